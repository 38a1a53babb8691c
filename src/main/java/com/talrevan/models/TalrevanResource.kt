/*
 * Splits a "type/id" string into a resource type and an id when the object is built; empty input
 * is logged and leaves both fields null.
 */
package com.talrevan.models

import android.text.TextUtils
import androidx.annotation.StringDef
import com.talrevan.toolbox.logging.TalrevanLog

class TalrevanResource (resourceTypeAndId: String) {

    @Type
    var type: String? = null
    var id: String? = null

    /**
     * With SOURCE retention the allowed strings are checked only by lint, not at runtime, so type
     * holds whatever the first segment is.
     */
    @StringDef(TYPE_BATTLES, TYPE_BEATS, TYPE_KEAKS, TYPE_PLAYLISTS, TYPE_QUESTS, TYPE_TOPICS, TYPE_USERS)
    @Retention(AnnotationRetention.SOURCE)
    annotation class Type

    companion object {
        const val TYPE_BATTLES = "battles"
        const val TYPE_BEATS = "beats"
        const val TYPE_KEAKS = "keaks"
        const val TYPE_PLAYLISTS = "playlists"
        const val TYPE_QUESTS = "quests"
        const val TYPE_TOPICS = "topics"
        const val TYPE_USERS = "users"
    }

    init {
        if (TextUtils.isEmpty(resourceTypeAndId)) {
            TalrevanLog.addLog("Tried to create a TalrevanRessource for an empty resourceTypeAndId")
        } else {
            // limit = 2 splits at the first slash only, so "users/ab/cd" gives type "users" and id
            // "ab/cd".
            val array = resourceTypeAndId.split("/".toRegex(), limit = 2).toTypedArray()

            type = array[0]
            id = array[1]
        }
    }
}
