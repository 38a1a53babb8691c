/*
 * Wraps the Zendesk SDK singletons for app startup, user identity, push registration, the request
 * list screen and content reports. initZenDesk sets up Zendesk.INSTANCE with app and client ids
 * taken from string resources. setIdentity then attaches a JWT identity and is the only place here
 * that calls Support.INSTANCE.init, so it has to run after initZenDesk. report reads Support's
 * provider, picks a private builder by the runtime type of the report data, and submits the
 * resulting CreateRequest asynchronously, with every outcome written only to TalrevanLog.
 */
package com.talrevan.toolbox

import android.content.Context
import com.talrevan.app.R
import com.talrevan.datamanagers.PrefsManager
import com.talrevan.models.report.data.IReportData
import com.talrevan.models.report.data.ReportBattle
import com.talrevan.models.report.data.ReportBeat
import com.talrevan.models.report.data.ReportComment
import com.talrevan.models.report.data.ReportKeak
import com.talrevan.models.report.data.ReportProfile
import com.talrevan.models.report.reason.IReportReason
import com.talrevan.toolbox.logging.TalrevanLog
import com.zendesk.logger.Logger
import com.zendesk.service.ErrorResponse
import com.zendesk.service.ZendeskCallback
import zendesk.core.JwtIdentity
import zendesk.core.ProviderStore
import zendesk.core.PushRegistrationProvider
import zendesk.core.Zendesk
import zendesk.support.CreateRequest
import zendesk.support.CustomField
import zendesk.support.Request
import zendesk.support.Support
import zendesk.support.requestlist.RequestListActivity

object ZenDeskUtils {


    fun initZenDesk(ctx: Context) {
        Zendesk.INSTANCE.init(ctx, "https://support.example", ctx.getString(R.string.zendesk_app_id), ctx.getString(R.string.zendesk_client_id))
        // Turns on the SDK's own logging on every run, since nothing here checks a debug flag.
        Logger.setLoggable(true)
    }

    fun setIdentity() {
        // The access token is read from PrefsManager when this runs, so the identity reflects
        // whatever token is stored at that moment.
        val jwtIdentity: JwtIdentity =
            JwtIdentity(PrefsManager.getTalrevanAccessToken())
        Zendesk.INSTANCE.setIdentity(jwtIdentity)
        // Support is initialised against the already configured core instance. report relies on
        // this: it stops early when Support's provider is null.
        Support.INSTANCE.init(Zendesk.INSTANCE)
    }

    fun registerWithDeviceIdentifier(deviceIdentifier: String?) {
        // The run block logs and returns from registerWithDeviceIdentifier itself, so no
        // registration is attempted while Zendesk has no provider.
        val providerStore: ProviderStore = Zendesk.INSTANCE.provider() ?: run {
            TalrevanLog.addLog("Zendesk Support SDK is not initialized")
            return
        }
        val pushRegistrationProvider: PushRegistrationProvider = providerStore.pushRegistrationProvider()
        // Registration is asynchronous. Success and error are only logged, and the error entry
        // includes the reason and the raw response body.
        pushRegistrationProvider.registerWithDeviceIdentifier(deviceIdentifier!!, object : ZendeskCallback<String?>() {
            override fun onSuccess(result: String?) {
                TalrevanLog.addLog("Zendesk pushRegistrationProvider initialized")
            }
            override fun onError(errorResponse: ErrorResponse) {
                TalrevanLog.addLog("Zendesk pushRegistrationProvider error ", "${errorResponse.reason} ${errorResponse.responseBody}")
            }
        })
    }

    fun signOutFromNotifications() {
        // This is the same initialisation guard as above, written as an explicit check so the
        // second provider() read below is reached only after the first returned non-null.
        if (Zendesk.INSTANCE.provider() == null) {
            TalrevanLog.addLog("Zendesk Support SDK is not initialized")
            return
        }

        val providerStore = Zendesk.INSTANCE.provider()!!
        // The result is only logged, and the error entry leaves out the ErrorResponse details that
        // the other callbacks include.
        providerStore.pushRegistrationProvider().unregisterDevice(object : ZendeskCallback<Void>() {
            override fun onSuccess(result: Void?) {
                TalrevanLog.addLog("Zendesk Success unregistering to notifications")
            }

            override fun onError(error: ErrorResponse) {
                TalrevanLog.addLog("Zendesk Error unregistering to notifications")
            }
        })
    }


    fun startRequestActivity(context: Context?) {
        // Opens the SDK's list of the user's requests with the builder's default settings.
        val requestListBuilder = RequestListActivity.builder()
        requestListBuilder.show(context!!)
    }


    /**
     * An unknown or null data type produces no request, only a log entry. Success or failure is
     * never returned to the caller.
     */
    fun report(context: Context, data: IReportData?, reportReason: IReportReason) {

        val providerStore = Support.INSTANCE.provider()

        if (providerStore == null) {
            TalrevanLog.addLog("Report failed. Cannot get ProviderStore")
            return
        }

        // Dispatch uses runtime type checks, so a subtype of any listed report class takes that
        // branch, and null falls to else.
        val request = when (data) {
            is ReportKeak -> buildReportKeakRequest(context, data, reportReason)
            is ReportBattle -> buildReportBattleRequest(context, data, reportReason)
            is ReportBeat -> buildReportBeatRequest(context, data, reportReason)
            is ReportProfile -> buildReportUserRequest(context, data, reportReason)
            is ReportComment -> buildReportCommentRequest(context, data, reportReason)
            else -> null
        }

        if (request == null) {
            TalrevanLog.addLog("Report failed. Cannot build request")
            return
        }

        // Submission is asynchronous, so report returns before either callback runs.
        providerStore.requestProvider().createRequest(
                request, object : ZendeskCallback<Request>() {
            override fun onSuccess(result: Request?) {
                TalrevanLog.addLog("Report sent successfully")
            } // @param result The server's response

            override fun onError(error: ErrorResponse) {
                TalrevanLog.addLog("Report failed. ${error.reason} ${error.responseBody}")
            } // @param error information that indicates what caused the error
        })
    }

    /**
     * Unlike the other builders, this description format takes two arguments: the comment text and
     * the reason detail. The item field key follows contentType. A comment on a battle gets the
     * key that buildReportBattleRequest uses for battle.id, a keak comment gets the keak builder's
     * key, and any other type falls back to key 0.
     */
    private fun buildReportCommentRequest(context: Context, comment: ReportComment, reason: IReportReason): CreateRequest {
        val createRequest = CreateRequest()
        // Concatenating with the leading empty string leaves the formatted title unchanged.
        // authorUsername fills the title placeholder.
        createRequest.subject = "" + String.format(context.getString(R.string.report_comment_title), comment.authorUsername)
        createRequest.description = String.format(context.getString(R.string.report_comment_description_v2), comment.commentContent, reason.getZendeskDetail(context))
        // Every builder tags the request with report, a category, and the reason's own zendeskTag,
        // so the reason controls exactly one of the three tags.
        createRequest.tags = listOf("report", "comment", reason.zendeskTag)

        val commentIdField = CustomField(38780005L, comment.commentId)
        // The comment, profile, keak and beat builders all use this user id key, so those four
        // report kinds carry the reported user under the same field.
        val userIdField = CustomField(38627589L, comment.authorId)

        val itemIdField =  when (comment.contentType) {
            "keak" -> CustomField(38627609L, comment.mediaId)
            "battle" -> CustomField(42635409L, comment.mediaId)
            else -> CustomField(0L, comment.mediaId)
        }

        val appVersionField = CustomField(45277329L, "4.20.0")

        // Every builder puts the app version field last in its custom field list.
        createRequest.customFields = listOf(commentIdField, userIdField, itemIdField, appVersionField)
        return createRequest
    }

    private fun buildReportUserRequest(context: Context, profile: ReportProfile, reason: IReportReason): CreateRequest {
        val createRequest = CreateRequest()
        createRequest.subject = "" + String.format(context.getString(R.string.report_user_title), profile.username)
        // The description is formatted with only the reason detail and includes nothing from the
        // profile itself.
        createRequest.description = context.getString(R.string.report_description_v2, reason.getZendeskDetail(context))
        createRequest.tags = listOf("report", "user", reason.zendeskTag)

        val userIdField = CustomField(38627589L, profile.id)
        val appVersionField = CustomField(45277329L, "4.20.0")
        createRequest.customFields = listOf(userIdField, appVersionField)
        return createRequest
    }

    private fun buildReportKeakRequest(context: Context, keak: ReportKeak, reason: IReportReason): CreateRequest {
        val createRequest = CreateRequest()
        createRequest.subject = "" + String.format(context.getString(R.string.report_content_title), keak.title)
        createRequest.description = context.getString(R.string.report_description_v2, reason.getZendeskDetail(context))
        createRequest.tags = listOf("report", "content", reason.zendeskTag)

        val keakIdField = CustomField(38627609L, keak.id)
        val userIdField = CustomField(38627589L, keak.userId)
        val appVersionField = CustomField(45277329L, "4.20.0")
        createRequest.customFields = listOf(keakIdField, userIdField, appVersionField)
        return createRequest
    }

    /**
     * Battle reports carry no user id field, only the battle id and the app version.
     */
    private fun buildReportBattleRequest(context: Context, battle: ReportBattle, reason: IReportReason): CreateRequest {
        val createRequest = CreateRequest()
        createRequest.subject = "" + String.format(context.getString(R.string.report_content_title), battle.title)
        createRequest.description = context.getString(R.string.report_description_v2, reason.getZendeskDetail(context))
        createRequest.tags = listOf("report", "content", reason.zendeskTag)

        val battleIdField = CustomField(42635409L, battle.id)
        val appVersionField = CustomField(45277329L, "4.20.0")
        createRequest.customFields = listOf(battleIdField, appVersionField)
        return createRequest
    }

    /**
     * The title comes from a separate beat string resource. The beat id goes under the same field
     * key that the comment builder uses for commentId.
     */
    private fun buildReportBeatRequest(context: Context, beat: ReportBeat, reason: IReportReason): CreateRequest {
        val createRequest = CreateRequest()
        createRequest.subject = "" + String.format(context.getString(R.string.report_beat_title), beat.title)
        createRequest.description = context.getString(R.string.report_description_v2, reason.getZendeskDetail(context))
        createRequest.tags = listOf("report", "content", reason.zendeskTag)

        val beatIdField = CustomField(38780005L, beat.id)
        val userIdField = CustomField(38627589L, beat.userId)
        val appVersionField = CustomField(45277329L, "4.20.0")
        createRequest.customFields = listOf(beatIdField, userIdField, appVersionField)
        return createRequest
    }
}
