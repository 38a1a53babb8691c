/*
 * Collects a support report and sends it as a Zendesk request, with the app's log file and any
 * picked files attached. Files picked through the Belvedere dialog upload as soon as they return
 * in onActivityResult. The shared uploadRequestsInProgress counter keeps a blocking progress
 * dialog open until each of those uploads has answered. The send button first uploads the internal
 * log file, then calls sendZendeskRequest whether that upload succeeded or not. The request
 * carries every token gathered in attachmentsUploaded, and the screen closes only when the request
 * succeeds.
 */
package com.talrevan.ui.zendesk

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.jakewharton.rxbinding3.widget.RxTextView
import com.talrevan.app.R
import com.talrevan.databinding.ActivityZendeskBinding
import com.talrevan.toolbox.DeviceUtils
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.base.BaseActivity
import com.zendesk.service.ErrorResponse
import com.zendesk.service.ZendeskCallback

import zendesk.belvedere.Belvedere
import zendesk.belvedere.BelvedereUi
import zendesk.belvedere.Callback
import zendesk.belvedere.MediaResult
import zendesk.support.CreateRequest
import zendesk.support.CustomField
import zendesk.support.Request
import zendesk.support.Support
import zendesk.support.UploadProvider
import zendesk.support.UploadResponse

class ZendeskActivity : BaseActivity() {

    private lateinit var binding: ActivityZendeskBinding

    private var progressDialog: ProgressDialog? = null

    /**
     * Stays null when the Support provider is null. onSendClick checks for this, but the
     * picked-file upload path uses it with !!.
     */
    private var uploadProvider: UploadProvider? = null
    /**
     * Read when the activity is constructed. It can be null, so each use goes through a safe call.
     */
    private val provider = Support.INSTANCE.provider()
    /**
     * Upload tokens from picked files and from the latest log upload. sendZendeskRequest attaches
     * this list to the request as it stands at that moment.
     */
    internal val attachmentsUploaded = ArrayList<String>()
    // Number of attachment uploads started but not yet answered
    internal var uploadRequestsInProgress = 0
    // Token of the log file uploaded by the latest send
    private var logToken: String? = null

    /**
     * The secondary (attachment) icon gets a click listener but is then hidden, so it cannot be
     * tapped yet.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityZendeskBinding.inflate(layoutInflater)
        setContentView(binding.root)
        uploadProvider = provider?.uploadProvider()
        binding.navigationBar.setLeftIconClickListener(View.OnClickListener { finish() })
        binding.navigationBar.setRightIconClickListener(View.OnClickListener (::onSendClick))
        binding.navigationBar.setRightSecondaryIconClickListener(View.OnClickListener { onAddAttachmentClick() })
        binding.navigationBar.showRightSecondaryIcon(false)
        // textChanges emits the current text on subscribe. So the send icon starts disabled while
        // the field is empty and turns on with the first typed character.
        val editTextObservable = RxTextView.textChanges(binding.zendeskReportEdittext)
        editTextObservable.compose(bindToLifecycle()).
        subscribe({ charSequence ->
                    if(charSequence.isNotEmpty()){
                        binding.navigationBar.enableRightIcon(true)
                        binding.navigationBar.setRightIcon(R.drawable.styleguide_icon_24_px_action_send_default)
                    }else{
                        binding.navigationBar.enableRightIcon(false)
                        binding.navigationBar.setRightIcon(R.drawable.styleguide_icon_24_px_action_send_inactive)
                    }
                },{ t: Throwable -> TalrevanLog.addLog(t) })
    }

    /**
     * Offers document and camera sources in one dialog. The chosen files come back through
     * onActivityResult.
     */
    fun onAddAttachmentClick() {
        val belvedere = Belvedere.from(this)
        val fromPicker = belvedere.document().build()
        val intent = belvedere.camera().build()
        BelvedereUi.showDialog(supportFragmentManager, fromPicker, intent)
    }

    /**
     * The button stays unclickable while the log upload runs, which blocks double sends. Each
     * callback path makes it clickable again.
     */
    fun onSendClick(button : View ) {
        button.isClickable = false
        binding.zendeskLoader.visibility = View.VISIBLE
        DeviceUtils.hideSoftKeyboard(this)
        // Writes the log data out before internalLogFile is read, so the uploaded file holds the
        // latest entries. A null file throws at the next line.
        TalrevanLog.writeDataToFile()
        if(uploadProvider!=null){
            val file = TalrevanLog.internalLogFile!!
            uploadProvider?.uploadAttachment("TalrevanLog.log", file, "text/*",object : ZendeskCallback<UploadResponse>() {
                override fun onSuccess(uploadResponse: UploadResponse) {
                    TalrevanLog.addLog("File Attached to Zendesk ")
                    // On a repeated send, the old log token is swapped out so only one log is
                    // attached. Example: the first send yields token A and its request fails; the
                    // second send yields B, and the list goes from [A] to [B].
                    logToken?.let { attachmentsUploaded.remove(it) }
                    logToken = uploadResponse.token
                    attachmentsUploaded.add(uploadResponse.token)
                    sendZendeskRequest()
                    button.isClickable = true
                }
                // A failed log upload does not stop the report; the request is created with
                // whatever tokens are already in the list.
                override fun onError(error: ErrorResponse) {
                    button.isClickable = true
                    sendZendeskRequest()
                    binding.zendeskLoader.visibility = View.INVISIBLE
                    TalrevanLog.addLog(Exception(" ZendeskUploadError " + error.reason + " isHttpError " + error.isHTTPError))
                }
            })
        }else{
            // Without an upload provider, the request is sent with no log file.
            TalrevanLog.addLog(Exception(" Zendesk uploadProvider null" ))
            sendZendeskRequest()
            button.isClickable = true
        }
    }

    /**
     * Builds a request from the typed text, device details, a fixed subject, one custom field and
     * the token list. On success the screen closes. On error the loader hides and the screen stays
     * open, so the user can send again.
     */
    private fun sendZendeskRequest() {
        val createRequest = CreateRequest()
        // %n is the platform line separator. Example: "App froze %n ------------------ %n Android
        // %n <make> : <model> %n API : 33 %n Version : 599 TalrevanLog.log".
        val description = String.format("%s %n ------------------ %n Android %n %s : %s %n API : %s %n Version : %s %s",
                binding.zendeskReportEdittext.text.toString(), Build.MANUFACTURER, Build.MODEL, Build.VERSION.SDK_INT, 599, "TalrevanLog.log"
        )
        createRequest.description = description
        createRequest.subject = "TalrevanLog.log"
        val customFields = listOf(CustomField(45277329L, "4.20.0"))
        createRequest.customFields = customFields
        createRequest.attachments = attachmentsUploaded
        provider?.requestProvider()?.createRequest(createRequest, object : ZendeskCallback<Request>() {
            override fun onSuccess(request: Request?) {
                finish()
            }
            override fun onError(errorResponse: ErrorResponse) {
                binding.zendeskLoader.visibility = View.INVISIBLE
                TalrevanLog.addLog(Exception(" ZendeskRequestError " + errorResponse.reason  + " isHttpError " + errorResponse.isHTTPError))
            }
        })
    }

    /**
     * Belvedere turns the activity result into files. Nothing happens on an empty or null result.
     */
    override fun onActivityResult(requestCode : Int,resultCode : Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Belvedere.from(this)
                .getFilesFromActivityOnResult(requestCode, resultCode, data, object : Callback<List<MediaResult>>() {
                    override fun success(result: List<MediaResult>?) {
                        if (result != null && result.isNotEmpty()) {
                            // The dialog cannot be cancelled, so it stays up until
                            // checkUploadRequestsInProgress sees the counter back at zero.
                            progressDialog(getString(R.string.zendesk_upload_dialog_text)).show()
                            for (mediaResult in result) {
                                val file = mediaResult.file
                                if (file==null) {
                                    TalrevanLog.addLog(Exception(" Zendesk file null" ))
                                }else {
                                    // Counted once per started upload, before the call is made. The
                                    // callbacks count it back down.
                                    uploadRequestsInProgress++
                                    uploadProvider!!.uploadAttachment(file.name, file, getMimeType(applicationContext, mediaResult.uri) ?: "application/octet-stream",
                                            object : ZendeskCallback<UploadResponse>() {
                                                override fun onSuccess(result: UploadResponse?) {
                                                    // Only responses that carry an attachment add a
                                                    // token and a visible file name. A response without
                                                    // one still counts the upload as finished.
                                                    if ((result != null) && result.attachment != null) {
                                                        attachmentsUploaded.add(result.token)
                                                        addAttachmentViewItem(file.name)
                                                    }
                                                    uploadRequestsInProgress--
                                                    checkUploadRequestsInProgress()
                                                }
                                                override fun onError(error: ErrorResponse) {
                                                    uploadRequestsInProgress--
                                                    checkUploadRequestsInProgress()
                                                    TalrevanLog.addLog(Exception(error.reason + " isHttpError " + error.isHTTPError))
                                                }
                                            })
                                }
                            }
                            // Dismisses the dialog when no upload was started.
                            checkUploadRequestsInProgress()
                        }
                    }
                })
    }

    /**
     * Shows each uploaded file as a plain text label in the flex layout. No label is added for a
     * failed upload.
     */
    internal fun addAttachmentViewItem(filename: String) {
        val attachmentView = TextView(this)
        attachmentView.text = filename
        binding.zendeskFlexLayout.addView(attachmentView)
    }

    /**
     * Example: two files raise the counter to 2. The first callback lowers it to 1 and the dialog
     * stays; the second brings it to 0 and the dialog is dismissed.
     */
    internal fun checkUploadRequestsInProgress() {
        if (noUploadRequestsInProgress() && progressDialog().isShowing) {
            progressDialog().dismiss()
        }
    }

    private fun noUploadRequestsInProgress(): Boolean {
        return uploadRequestsInProgress == 0
    }

    /**
     * Created lazily and then reused, so every call works on the same dialog instance.
     */
    private fun progressDialog(): ProgressDialog {
        if (progressDialog == null) {
            progressDialog = ProgressDialog(this, android.R.style.Theme_DeviceDefault_Light_Dialog)
            progressDialog!!.isIndeterminate = true
            progressDialog!!.setCancelable(false)
        }

        return progressDialog as ProgressDialog
    }

    /**
     * Sets the message on the shared dialog and returns it; the caller decides when to show it.
     */
    private fun progressDialog(message: String): ProgressDialog {
        progressDialog().setMessage(message)
        return progressDialog()
    }

    /**
     * Plays the exit animation that mirrors the enter animation used in startZendeskActivity. It
     * runs for the back icon and after a successful request.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right)
    }

    companion object {

        /**
         * The caller's activity supplies both the context for the intent and the transition
         * animation.
         */
        fun startZendeskActivity(contextActivity: Activity) {
            val zendeskIntent = Intent(contextActivity, ZendeskActivity::class.java)
            contextActivity.startActivity(zendeskIntent)
            contextActivity.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)

        }

        /**
         * A null uri gives "application/octet-stream". getType can still return null for a known
         * uri, and the caller then falls back to the same type.
         */
        private fun getMimeType(context: Context, uri: Uri?): String? {
            return if (uri != null) context.contentResolver.getType(uri) else "application/octet-stream"
        }

    }

}
