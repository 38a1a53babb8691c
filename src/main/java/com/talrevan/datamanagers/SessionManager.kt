/*
 * Tracks one app session with the backend. onSessionStart builds a Session holding the locale,
 * timezone offset and start time, posts it on the io scheduler, and only on success stores it on
 * the main thread with the server's id. onSessionEnd clears the stored session and posts its id;
 * isSessionAlive and the elapsed time read the same field. Because the field is set
 * asynchronously, onSessionEnd does nothing before the start post returns, and a failed start
 * leaves no session.
 */
package com.talrevan.datamanagers

import android.text.TextUtils
import com.talrevan.models.Session
import com.talrevan.network.talrevan.TalrevanApiHelper
import com.talrevan.network.talrevan.TalrevanService
import com.talrevan.toolbox.logging.TalrevanLog
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SessionManager @Inject constructor(
        private val mTalrevanApiHelper: TalrevanApiHelper,
        private val mTalrevanService: TalrevanService) {

    /**
     * The only shared state: null until a start post succeeds, and null again once onSessionEnd
     * runs.
     */
    private var session: Session? = null

    fun onSessionStart() {
        val mSession = createNewSession()
        postStartedSession(mSession)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            // Only the id is taken from the response, so the locale and start time
                            // stay as they were built locally.
                            mSession.sessionId = it.sessionId
                            session = mSession
                        },
                        TalrevanLog::addLog
                )
    }

    fun onSessionEnd() {
        if (session == null) return

        val sessionId = session?.sessionId
                ?: return

        // With an empty id the session is kept and nothing is posted.
        if (!TextUtils.isEmpty(sessionId)) {
            // Cleared before posting, so isSessionAlive turns false at once; a failed end post is
            // only logged and the session is not restored.
            session = null
            postEndedSession(sessionId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            {},
                            TalrevanLog::addLog
                    )
        }
    }

    /**
     * Wall-clock milliseconds since start: started at 1000 and read at 61000 gives 60000; 0 with
     * no session.
     */
    fun getSessionStartTimeElapsedTime(): Long = session?.run {
        System.currentTimeMillis() - sessionStartTime
    } ?: 0

    private fun createNewSession() = Session().apply {
        locale = Locale.getDefault().toString()
        versionNumber = 599.toString()
        // The offset is taken at the current instant, so it includes daylight saving; 19800000 ms
        // becomes 330 minutes, truncated.
        timezoneOffset = TimeUnit.MILLISECONDS.toMinutes(TimeZone.getDefault().getOffset(System.currentTimeMillis()).toLong()).toInt()
        sessionStartTime = System.currentTimeMillis()
    }

    private fun postStartedSession(session: Session): Maybe<Session> {
        return mTalrevanApiHelper.call(mTalrevanService.postSessionStart(session))
    }

    private fun postEndedSession(sessionId: String): Completable {
        // fromMaybe completes whether the Maybe succeeds or is empty, dropping any value.
        return Completable.fromMaybe(mTalrevanApiHelper.call(
            mTalrevanService.postSessionEnd(sessionId))
        )
    }

    val isSessionAlive: Boolean
        get() = session != null

}
