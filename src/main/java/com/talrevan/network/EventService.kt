/*
 * Stores analytics events in Realm and uploads them in batches from a background service.
 * addEventToSend stores an event, raises a shared counter and starts the service, while onCreate
 * seeds that counter from the stored rows. The first start sends anything pending, and then a
 * 30-second timer asks shouldSendData whether to send again. Each send groups every stored event
 * by name into one JSON object for EventManager. On success it deletes the sent rows and lowers
 * the counter.
 */
package com.talrevan.network

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.talrevan.TalrevanApp
import com.talrevan.datamanagers.EventManager
import com.talrevan.models.Event
import com.talrevan.network.talrevan.TalrevanApiHelper
import com.talrevan.toolbox.logging.TalrevanLog
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import io.realm.Realm
import org.json.JSONObject
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class EventService : Service() {
    /**
     * Set to 1 before each upload and back to 0 inside the removal transaction after a
     * successful send, or when the send fails.
     */
    @Volatile
    private var isRunning = 0
    /**
     * Start of the wait window. It is reset when the timer starts and on each approved send, so
     * the five minutes count from the last send.
     */
    private var startTime = 0L
    @JvmField
    @Inject
    var eventManager: EventManager? = null

    private var subscriptionSendEvent: Disposable? = null

    override fun onCreate() {
        super.onCreate()
        (application as TalrevanApp).component.inject(this)
        init()
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        if (isRunning == 1) {
            return Service.START_NOT_STICKY
        }
        if (subscriptionSendEvent == null) {
            // Pending events go out at once on the first start, skipping the 25-event and
            // five-minute thresholds.
            if (itemCount > 0) {
                isRunning = 1
                sendEvents()
            }
            startTime = System.currentTimeMillis()
            // Ticks every 30 seconds, and ticks that arrive while the subscriber is still busy are
            // dropped.
            subscriptionSendEvent =
                Flowable.interval(30000, TimeUnit.MILLISECONDS)
                    .filter { shouldSendData(it) }
                    .onBackpressureDrop()
                    .subscribe({
                        isRunning = 1
                        sendEvents()
                    }, { TalrevanLog.addLog(it) })
        }
        return Service.START_NOT_STICKY
    }


    private fun sendEvents() {
        Realm.getDefaultInstance().use { realm ->
            val events = realm.where(Event::class.java).findAll()
            // copyFromRealm gives unmanaged copies, so the list stays usable in the callbacks
            // after use closes this Realm.
            val eventList = ArrayList<Event>(realm.copyFromRealm(events))

            eventManager?.sendEvents(createJson(eventList))?.subscribe({
                removeEventsRealm(eventList)
            }, {
                isRunning = 0

                if (it is TalrevanApiHelper.RXHttpException) {

                    // A 204 is logged as No Content. Other API error codes leave no log entry,
                    // while non-HTTP errors are logged whole.
                    if (it.talrevanApiError.httpCode == 204) {
                        TalrevanLog.addLog("No Content: 204")
                    }
                } else {
                    TalrevanLog.addLog(it)
                }
            })
        }
    }

    // Sends once there are pending events and either enough are queued or enough time has passed.
    private fun shouldSendData(tick: Long): Boolean {
        val now = System.currentTimeMillis()
        val timePassed = now - startTime
        val queuedCount = itemCount
        // Example: with 3 events queued, a tick 300000 ms after startTime sends. With 25 queued,
        // the first tick sends regardless of time.
        val shouldSend = isRunning == 0 && queuedCount > 0 && (queuedCount >= 25 || timePassed >= 300000)
        if (shouldSend) {
            startTime = now
        }
        return shouldSend
    }

    private fun unsubscribe() {
        subscriptionSendEvent?.dispose()
        subscriptionSendEvent = null
    }


    override fun onDestroy() {
        unsubscribe()
        super.onDestroy()
    }

    private fun removeEventsRealm(eventList: List<Event>) {
        Realm.getDefaultInstance().use { realm ->
            realm.executeTransactionAsync { realmRemove ->
                eventList.forEach {
                    // Deletes by eventId, so events stored after the snapshot stay queued. The
                    // counter drops once per sent event even if its row is already gone.
                    realmRemove.where(Event::class.java).equalTo("eventId", it.getEventID()).findFirst()?.deleteFromRealm()
                    subtractItemCount()
                }
                isRunning = 0
            }
        }
    }

    //Create event json based on 'name'.
    private fun createJson(eventList: List<Event>): JsonObject {
        // Example: (view, {a:1}), (view, {a:2}) and (tap, {}) become {view:[{a:1},{a:2}],
        // tap:[{}]}. Each data string must parse as a JSON object, or asJsonObject throws.
        val jsonRoot = JsonObject()
        eventList.forEach {
            if (jsonRoot.has(it.getName())) {
                jsonRoot.getAsJsonArray(it.getName()).add(JsonParser().parse(it.getData()).asJsonObject)
            } else {
                jsonRoot.add(it.getName(), JsonArray())
                jsonRoot.getAsJsonArray(it.getName()).add(JsonParser().parse(it.getData()).asJsonObject)
            }
        }
        return jsonRoot
    }

    companion object {
        private val TAG = EventService::class.java.simpleName
        @Volatile
        private var itemCount = 0L
        fun addEventToSend(context: Context, name: String, dataJson: JSONObject) {
            try {
                Realm.getDefaultInstance().use { realm ->
                    realm.executeTransactionAsync { realmAdd -> realmAdd.copyToRealm(Event(name, dataJson.toString())) }
                    // The counter rises when the insert is queued, not when it commits. All
                    // counter updates lock on the companion object.
                    synchronized(EventService) { itemCount++ }
                }
            } catch (e: Exception) {
            }
            try {
                // Failures of storing or of starting the service are swallowed, so callers never
                // see an exception.
                context.startService(Intent(context, EventService::class.java))
            } catch (e: Exception) {
            }
        }
    }

    private fun subtractItemCount() {
        synchronized(EventService) { itemCount = if (itemCount >= 1) itemCount - 1 else 0 }
    }

    private fun setItemCount(count: Long) {
        synchronized(EventService) { itemCount = count }
    }

    private fun init() {
        // Counts rows left from earlier runs toward the 25-event threshold.
        Realm.getDefaultInstance().use { realm -> setItemCount(realm.where(Event::class.java).count()) }
    }
}
