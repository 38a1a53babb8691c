/*
 * Realm-persisted record of a named event with a free-form data string. Realm uses the no-argument
 * constructor, while the two-argument constructor stamps a fresh id from System.nanoTime().
 */
package com.talrevan.models

import com.google.gson.annotations.Expose
import io.realm.RealmObject

/**
 * Simple class for keeping track of named events stored in Realm.
 */
open class Event(): RealmObject() {
    /**
     * Carries no Expose annotation, so Expose-only Gson serialization leaves it out; it stays 0
     * unless set.
     */
    private var eventId = 0L

    @Expose
    private var name: String? = null

    @Expose
    private var data: String? = null

    constructor(name: String?, data: String?) : this() {
        eventId = System.nanoTime()
        this.name = name
        this.data = data
    }

    fun getEventID(): Long {
        return eventId
    }
    fun setEventID(eventID: Long) {
        this.eventId = eventID
    }

    fun getName(): String? {
        return name
    }
    fun setName(name: String?) {
        this.name = name
    }

    fun getData(): String? {
        return data
    }
    fun setData(data: String?) {
        this.data = data
    }
}
