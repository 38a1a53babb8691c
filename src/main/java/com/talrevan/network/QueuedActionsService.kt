/*
 * Holds user actions in an in-memory queue and sends them to the server from a background thread.
 * addAction builds a QueuedAction with a random id and its data items, then starts this service
 * only when the context is the foreground TalrevanApp. onStartCommand first looks for a queued
 * action that is the opposite of the incoming one; if it finds a match, both cancel out. Otherwise
 * the action is queued, and a consumer thread is started unless the companion flag isRunning says
 * one is already active. The consumer makes one pass over the queue and drops items that succeed,
 * that fail with HTTP 400, or that have no known request.
 */
package com.talrevan.network

import android.annotation.SuppressLint
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import com.talrevan.TalrevanApp
import com.talrevan.datamanagers.PlatformManager
import com.talrevan.datamanagers.UserManager
import com.talrevan.models.QueuedAction
import com.talrevan.network.talrevan.TalrevanApiHelper
import com.talrevan.toolbox.logging.TalrevanLog
import io.reactivex.Completable
import java.util.UUID
import java.util.concurrent.ConcurrentLinkedQueue
import javax.inject.Inject
import timber.log.Timber

class QueuedActionsService : Service() {
    @Inject @JvmField var platformManager: PlatformManager? = null
    @Inject @JvmField var userManager: UserManager? = null

    private val actionQueue = ConcurrentLinkedQueue<QueuedAction>()

    @SuppressLint("CheckResult")
    override fun onCreate() {
        super.onCreate()
        Timber.d("QueuedActionService created")
        (application as TalrevanApp).component.inject(this)
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    @SuppressLint("CheckResult")
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Timber.d("QueuedActionService started")
        // A null intent carries no action, so the service does nothing.
        if (intent == null) return START_NOT_STICKY
        // The number of leading data items that must match for a cancellation; it is 1 when the
        // extra is missing.
        var idSize = intent.getIntExtra("idSize", 1)
        val queuedActionToAdd = intent.getParcelableExtra<QueuedAction>("action")
        if (queuedActionToAdd != null) {

            //Make sure we don't already have the opposite action queued
            val oppositeQueuedAction = getOppositeQueuedAction(queuedActionToAdd.action)
            var actionToRemove: QueuedAction? = null
            oppositeQueuedAction?.let {
                for (queuedAction in actionQueue) {
                    // Example: queued "uploadFailed" with data [a, b] and incoming
                    // "revokeUploadFailed" with [a, c] at idSize 1. Both sizes are 2 and 1 <= 2,
                    // and getData(0) is a in both, so the queued action is removed.
                    if (queuedAction.action == it && queuedActionToAdd.data?.size == queuedAction.data?.size && idSize <= (queuedActionToAdd.data?.size ?: 0)) {
                        var match = true
                        for (i in 0 until idSize) {
                            if (queuedAction.getData(i) == null || queuedAction.getData(i) != queuedActionToAdd.getData(i)) {
                                match = false
                                break
                            }
                        }
                        if (match) {
                            actionToRemove = queuedAction
                            break
                        }
                    }
                }
            }
            if (actionToRemove != null) {
                actionQueue.remove(actionToRemove)
                // Neither action is sent, and no consumer thread is started for this call.
                return START_NOT_STICKY
            }
            //No opposite action, proceed with queuing up this action.
            actionQueue.add(queuedActionToAdd)
        }

        // isRunning lives in the companion, so it is shared by every service instance in the
        // process.
        if (!isRunning) {
            isRunning = true
            //Start the queue consumer thread
            val thread = Thread {
                sendQueuedActions()
            }
            thread.start()
        }
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()
        Timber.d("QueuedActionService destroyed")
    }

    @SuppressLint("CheckResult")
    private fun sendQueuedActions() {
        isRunning = true
        // The iterator of ConcurrentLinkedQueue is weakly consistent, so removing items inside
        // this loop does not throw. Items added meanwhile may or may not be visited.
        for (queuedAction in actionQueue) {
            val completable: Completable? = when (queuedAction.action) {
                "uploadFailed" -> platformManager!!.notificationUploadFailed(queuedAction.getData(1))
                else -> null
            }
            if (completable == null) {
                TalrevanLog.addLog("No request action :" + queuedAction.action)
                actionQueue.remove(queuedAction)
                continue
            }
            try {
                completable.subscribe({
                    Timber.d("QueuedAction sent successfully")
                    actionQueue.remove(queuedAction)
                }) { throwable ->
                    if (throwable is TalrevanApiHelper.RXHttpException && throwable.talrevanApiError.httpCode == 400) {
                        Timber.d("QueuedAction sent with error 400, removing.")
                        actionQueue.remove(queuedAction)
                    }
                    TalrevanLog.addLog(throwable)
                }
            } catch (exception: Exception) {
                TalrevanLog.addLog(exception)
            }

        }
        // Clearing the flag lets the next onStartCommand start a new consumer.
        isRunning = false
    }

    /**
     * Only "revokeUploadFailed" has an opposite; every other action returns null and is never
     * cancelled.
     */
    private fun getOppositeQueuedAction(action: String?): String? {
        when (action) {
            "revokeUploadFailed" -> return "uploadFailed"

        }
        return null
    }

    companion object {
        private var isRunning = false

        fun addAction(context: Context, action: String?, idSize: Int, vararg data: String?) {

            //Queue up the action to be consumed
            val queuedAction = QueuedAction()
            queuedAction.id = UUID.randomUUID().toString()
            queuedAction.action = action
            for (dataItem in data) {
                // A null data item throws NullPointerException here, before the intent is built.
                queuedAction.addData(dataItem!!)
            }
            val intent = Intent(context, QueuedActionsService::class.java)
            intent.putExtra("action", queuedAction)
            intent.putExtra("idSize", idSize)
            // When the app is in the background or the context is not TalrevanApp, the action is
            // dropped rather than queued.
            if (context is TalrevanApp && !context.isAppBackground) {
                context.startService(intent)
            }
        }
    }
}
