package com.talrevan.toolbox

import android.content.Context
import android.content.SharedPreferences

/**
 * One shared preferences store, set up once by [Builder.build]. Each put is applied at once in
 * memory; commit() and apply() write the store to disk, synchronously or not.
 */
object Prefs {

    private lateinit var prefs: SharedPreferences
    private lateinit var editor: SharedPreferences.Editor

    fun contains(key: String) = prefs.contains(key)
    fun getString(key: String, defValue: String?): String? = prefs.getString(key, defValue)
    fun getBoolean(key: String, defValue: Boolean) = prefs.getBoolean(key, defValue)
    fun getInt(key: String, defValue: Int) = prefs.getInt(key, defValue)
    fun getLong(key: String, defValue: Long) = prefs.getLong(key, defValue)

    fun putString(key: String, value: String?) = editor.putString(key, value).apply()
    fun putBoolean(key: String, value: Boolean) = editor.putBoolean(key, value).apply()
    fun putInt(key: String, value: Int) = editor.putInt(key, value).apply()
    fun putLong(key: String, value: Long) = editor.putLong(key, value).apply()

    /** Pending until the next commit() or apply(). */
    fun remove(key: String): SharedPreferences.Editor = editor.remove(key)
    fun clear(): SharedPreferences.Editor = editor.clear()

    fun commit() = editor.commit()
    fun apply() = editor.apply()

    class Builder {
        private var context: Context? = null
        private var mode = Context.MODE_PRIVATE
        private var prefsName: String? = null
        private var useDefault = false

        fun setContext(context: Context) = apply { this.context = context }
        fun setMode(mode: Int) = apply { this.mode = mode }
        fun setPrefsName(prefsName: String) = apply { this.prefsName = prefsName }
        fun setUseDefaultSharedPreference(useDefault: Boolean) = apply { this.useDefault = useDefault }

        fun build() {
            val context = requireNotNull(context) { "Prefs.Builder needs a context" }
            // The default store is the one PreferenceManager uses: "<package>_preferences".
            val name = if (useDefault || prefsName == null) context.packageName + "_preferences" else prefsName
            prefs = context.getSharedPreferences(name, mode)
            editor = prefs.edit()
        }
    }
}
