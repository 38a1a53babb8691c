/*
 * Keeps the app's small persistent settings in one key-value store reached through the Prefs
 * helper: account tokens and ids, counters, volume levels, one-time hint flags, timestamps, raw
 * byte blobs and a short search history. init builds the Prefs configuration that every other
 * member then reads from and writes to. Most settings are a getter and setter pair sharing one
 * string key, and the getter supplies the default returned when the key is absent. Byte arrays are
 * kept as Base64 text and the search history as a JSON array string, so those pairs convert on
 * every call.
 */
package com.talrevan.datamanagers

import android.content.Context
import android.text.TextUtils
import android.util.Base64

import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.talrevan.toolbox.Prefs

import java.util.UUID

object PrefsManager {

    @JvmStatic
    fun init(context: Context) {
        // The store is private to the app and named after the package;
        // setUseDefaultSharedPreference(true) is passed along with that name, so the Prefs builder
        // decides which file backs the store.
        Prefs.Builder()
                .setContext(context)
                .setMode(Context.MODE_PRIVATE)
                .setPrefsName(context.packageName)
                .setUseDefaultSharedPreference(true)
                .build()

        // Old Prefs keys to clear from the disk
        if (Prefs.contains("isFirstDailyDelayAlert")) {
            // The outer apply is Kotlin's scope function with Prefs as receiver, while the bare
            // apply() inside resolves to Prefs's own apply member because the scope function needs
            // a block, so both remove and apply() act on Prefs.
            Prefs.apply {
                remove("isFirstDailyDelayAlert")
                apply()
            }
        }
    }

    @JvmStatic
    fun setBundledRealmLoaded(isLoaded: Boolean) {
        Prefs.putBoolean("isBundledRealmLoaded", isLoaded)
        // Writers in this first group end with Prefs.commit, while later ones such as
        // setIsFirstProfileOpen end with Prefs.apply.
        Prefs.commit()
    }

    @JvmStatic
    fun getDeviceId(): String {
        // The first call finds no deviceId, creates a random UUID string and puts it under that
        // key; the scope function apply returns that same string, so the caller gets the value
        // just stored and later reads return it instead of creating another.
        return Prefs.getString("deviceId", null) ?: run {
            UUID.randomUUID().toString().apply {
                Prefs.putString("deviceId", this)
            }
        }
    }

    @JvmStatic
    fun getTalrevanAccessToken(): String? {
        // Returns "" rather than null when unset. hasTalrevanAccessToken treats both null and empty
        // as having no token.
        return Prefs.getString("TalrevanAccessToken", "")
    }

    @JvmStatic
    fun setTalrevanAccessToken(talrevanAccessToken: String?) {
        Prefs.putString("TalrevanAccessToken", talrevanAccessToken)
        Prefs.commit()
    }

    @JvmStatic
    fun getTalrevanUserId(): String {
        // The default is non-null, so the !! turns the helper's nullable-typed result into a plain
        // String for callers; the other String getters with an empty default do the same.
        return Prefs.getString("TalrevanUserId", "")!!
    }

    @JvmStatic
    fun setTalrevanUserId(userId: String?) {
        Prefs.putString("TalrevanUserId", userId)
        Prefs.commit()
    }

    @JvmStatic
    fun getUserIdentityType(): String {
        return Prefs.getString("identityType", "")!!
    }

    @JvmStatic
    fun setUserIdentityType(identityType: String?) {
        Prefs.putString("identityType", identityType)
        Prefs.commit()
    }

    fun hasTalrevanAccessToken(): Boolean {
        return !TextUtils.isEmpty(getTalrevanAccessToken())
    }

    @JvmStatic
    fun getUnreadNotifCount(): Int {
        return Prefs.getInt("UnreadNotifCount", 0)
    }

    @JvmStatic
    fun setUnreadNotifCount(number: Int) {
        Prefs.putInt("UnreadNotifCount", number)
        Prefs.commit()
    }

    @JvmStatic
    fun getPreferredLatency(): Int {
        // Returns 0 until a latency has been saved.
        return Prefs.getInt("talrevanPreferredLatency", 0)
    }

    @JvmStatic
    fun setPreferredLatency(latency: Int) {
        Prefs.putInt("talrevanPreferredLatency", latency)
        Prefs.commit()
    }

    @JvmStatic
    fun setAvatarUrl(url: String?) {
        Prefs.putString("talrevanAvatarUrl", url)
        Prefs.commit()
    }

    @JvmStatic
    fun getChatMediaUploadUrl(): String {
        return Prefs.getString("chatMediaUploadUrl", "")!!
    }

    @JvmStatic
    fun setChatMediaUploadUrl(url: String?) {
        Prefs.putString("chatMediaUploadUrl", url)
        Prefs.commit()
    }

    @JvmStatic
    fun getCurrentConversationId(): String? {
        return Prefs.getString("convId", null)
    }

    @JvmStatic
    fun setCurrentConversationId(convId: String?) {
        Prefs.putString("convId", convId)
        Prefs.commit()
    }

    @JvmStatic
    fun getNumberOfTimesToDisplayLatencyDialog(): Int {
        // Defaults to 2 when nothing has been stored.
        return Prefs.getInt("latencyDialogShowNumber", 2)
    }

    @JvmStatic
    fun setNumberOfTimesToDisplayLatencyDialog(number: Int) {
        Prefs.putInt("latencyDialogShowNumber", number)
        Prefs.commit()
    }

    @JvmStatic
    fun acceptsBattles(): Boolean {
        // Battles count as accepted until the setter stores false.
        return Prefs.getBoolean("settingsAcceptsBattles", true)
    }

    @JvmStatic
    fun setAcceptsBattles(acceptsBattles: Boolean) {
        Prefs.putBoolean("settingsAcceptsBattles", acceptsBattles)
        Prefs.commit()
    }

    @JvmStatic
    fun isFirstProfileOpen(): Boolean {
        // First-time flags do not share a default: isFirstProfileOpen, isFirstTimeFeed,
        // isFirstTimeGame and isFirstTimeProfileAlert start false, while isFirstInStudio,
        // isFirstLandscapeShow, isFirstProfileQuest and the other isFirst flags start true, so
        // check the default before adding or reading one.
        return Prefs.getBoolean("isFirstProfileOpen", false)
    }

    @JvmStatic
    fun setIsFirstProfileOpen(isFirstProfileOpen: Boolean) {
        Prefs.putBoolean("isFirstProfileOpen", isFirstProfileOpen)
        Prefs.apply()
    }

    @JvmStatic
    fun hasUnreadMessage(): Boolean {
        return Prefs.getBoolean("hasUnreadMessage", false)
    }

    @JvmStatic
    fun setHasUnreadMessage(hasUnreadMessage: Boolean) {
        Prefs.putBoolean("hasUnreadMessage", hasUnreadMessage)
        Prefs.apply()
    }

    @JvmStatic
    fun getAppRatingTime(): String {
        return Prefs.getString("appRatingTime", "")!!
    }

    @JvmStatic
    fun setAppRatingTime(time: String?) {
        Prefs.putString("appRatingTime", time)
        Prefs.apply()
    }

    @JvmStatic
    fun isFirstInStudio(): Boolean {
        return Prefs.getBoolean("is_first_in_studio", true)
    }

    @JvmStatic
    fun setIsFirstInStudio(isFirstInStudio: Boolean) {
        Prefs.putBoolean("is_first_in_studio", isFirstInStudio)
        Prefs.apply()
    }

    @JvmStatic
    fun hasVoiceFeedback(): Boolean {
        return Prefs.getBoolean("has_voice_feedback", false)
    }

    /**
     * Shares its name with the getter above; the Boolean parameter is what makes this overload the
     * setter.
     */
    @JvmStatic
    fun hasVoiceFeedback(enabled: Boolean) {
        Prefs.putBoolean("has_voice_feedback", enabled)
        Prefs.apply()
    }

    @JvmStatic
    fun getSecuAData(): ByteArray {
        val data = Prefs.getString("secuadata", "")
        // Decoded with the same DEFAULT flag that setSecuAData uses for encoding, so the bytes
        // come back as they were stored.
        return Base64.decode(data, Base64.DEFAULT)
    }

    @JvmStatic
    fun setSecuAData(secuAData: ByteArray?) {
        // DEFAULT encoding wraps the output with line breaks, which decoding with DEFAULT accepts,
        // so the pair round-trips the bytes.
        val dataEncoded = Base64.encodeToString(secuAData, Base64.DEFAULT)
        Prefs.putString("secuadata", dataEncoded)
        Prefs.apply()
    }

    @JvmStatic
    fun getSecuBData(): ByteArray {
        val data = Prefs.getString("secubdata", "")
        return Base64.decode(data, Base64.DEFAULT)
    }

    @JvmStatic
    fun setSecuBData(secuBData: ByteArray?) {
        val dataEncoded = Base64.encodeToString(secuBData, Base64.DEFAULT)
        Prefs.putString("secubdata", dataEncoded)
        Prefs.apply()
    }

    @JvmStatic
    fun getFacebookToken(): String {
        return Prefs.getString("facebookToken", "")!!
    }

    @JvmStatic
    fun setFacebookToken(accessToken: String?) {
        Prefs.putString("facebookToken", accessToken)
        Prefs.apply()
    }

    /**
     * Preferred riddim volume in percentage
     */
    @JvmStatic
    fun getPreferredRiddimVolumeInPercentage(): Int {
        // Volume levels are percentages with different defaults: 50 for the riddim here and 33 for
        // the voice below.
        return Prefs.getInt("preferred_riddim_volume", 50)
    }

    /**
     * @param volumePercentage preferred riddim volume in percentage
     */
    @JvmStatic
    fun setPreferredRiddimVolumeInPercentage(volumePercentage: Int) {
        Prefs.putInt("preferred_riddim_volume", volumePercentage)
        Prefs.commit()
    }

    /**
     * Preferred voice volume in percentage
     */
    @JvmStatic
    fun getPreferredVoiceVolumeInPercentage(): Int {
        return Prefs.getInt("preferred_voice_volume", 33)
    }

    /**
     * @param volumePercentage preferred voice volume in percentage
     */
    @JvmStatic
    fun setPreferredVoiceVolumeInPercentage(volumePercentage: Int) {
        Prefs.putInt("preferred_voice_volume", volumePercentage)
        Prefs.commit()
    }

    /**
     * Check if the landscape screen is shown for the first time
     */
    @JvmStatic
    fun getIsFirstLandscapeShow(): Boolean {
        return Prefs.getBoolean("isFirstLandscapeShow", true)
    }

    /**
     * Set whether the landscape screen is still to be shown for the first time
     */
    @JvmStatic
    fun setIsFirstLandscapeShow(isFirstLandscape: Boolean) {
        Prefs.putBoolean("isFirstLandscapeShow", isFirstLandscape)
        Prefs.apply()
    }

    @JvmStatic
    fun isSystemNotificationEnabled(): Boolean {
        return Prefs.getBoolean("systemNotificationEnabled", true)
    }

    /**
     * Enable / disable system notifications
     */
    @JvmStatic
    fun setSystemNotificationEnabled(isEnabled: Boolean) {
        Prefs.putBoolean("systemNotificationEnabled", isEnabled)
        Prefs.apply()
    }

    /**
     * Get last application log upload time
     *
     * @return Last log upload timestamp
     */
    @JvmStatic
    fun getLastLogUploadTime(): Long {
        // Returns 0 when no upload time has been saved.
        return Prefs.getLong("lastLogUploadTime", 0)
    }

    /**
     * Set last application log upload time
     *
     * @param time Last log upload timestamp
     */
    @JvmStatic
    fun setLastLogUploadTime(time: Long) {
        Prefs.putLong("lastLogUploadTime", time)
        Prefs.apply()
    }

    // return List of String
    @JvmStatic
    fun getSearchHistories(): MutableList<String> {
        var histories = mutableListOf<String>()
        // Parses the stored JSON text with a default of "[]", so an unset history gives an empty
        // list; each element is read with asString, in the order saveToSearchHistory wrote them,
        // newest first.
        JsonParser().parse(
            Prefs.getString(
                "searchHistories", "[]"
            )
        ).asJsonArray.forEach {
            histories.add(it.asString)
        }
        return histories
    }

    @JvmStatic
    fun clearSearchHistory() {
        Prefs.remove("searchHistories")
        Prefs.apply()
    }

    @JvmStatic
    fun saveToSearchHistory(searchText: String) {
        // The whole list is read, edited and written back, which keeps the newest entry at index
        // 0.
        var rawArray = getSearchHistories()
        // Removing the text first moves a repeated search to the front instead of listing it
        // twice; for [a,b,c,d], saving c gives [c,a,b,d].
        rawArray.remove(searchText)
        rawArray.add(0, searchText)
        // Keep only the 4 most recent searches
        if (rawArray.size >= 4) {
            // Drops everything past index 3: from [a,b,c,d], saving e gives [e,a,b,c,d], and this
            // trims it to [e,a,b,c]; at exactly 4 entries subList(4, 4) is empty, so nothing is
            // removed.
            rawArray.subList(4, rawArray.size).clear()
        }
        // The list is rebuilt as a Gson JsonArray so that toString yields the JSON array text
        // getSearchHistories parses.
        val tags = JsonArray()
        rawArray.forEach { tags.add(it) }
        Prefs.putString(
            "searchHistories",
            tags.toString()
        )
        Prefs.apply()
    }

    @JvmStatic
    fun hasAnonymousAccount(): Boolean {
        return Prefs.getBoolean("hasAnonymousAccount", false)
    }

    @JvmStatic
    fun setHasAnonymousAccount(has: Boolean) {
        Prefs.putBoolean("hasAnonymousAccount", has)
        Prefs.apply()
    }

    @JvmStatic
    fun isFirstTimeFeed(): Boolean {
        return Prefs.getBoolean("isFirstTimeFeed", false)
    }

    @JvmStatic
    fun setFirstTimeFeed(status: Boolean) {
        Prefs.putBoolean("isFirstTimeFeed", status)
        Prefs.apply()
    }

    @JvmStatic
    fun isFirstTimeGame(): Boolean {
        return Prefs.getBoolean("isFirstTimeGame", false)
    }

    @JvmStatic
    fun setFirstTimeGame(status: Boolean) {
        Prefs.putBoolean("isFirstTimeGame", status)
        Prefs.apply()
    }

    @JvmStatic
    fun isFirstTimeProfileAlert(): Boolean {
        return Prefs.getBoolean("isFirstTimeProfileAlert", false)
    }

    @JvmStatic
    fun setFirstTimeProfileAlert(status: Boolean) {
        Prefs.putBoolean("isFirstTimeProfileAlert", status)
        Prefs.apply()
    }

    @JvmStatic
    fun isBackgroundPlayActivated(): Boolean {
        return Prefs.getBoolean("activateBackgroundPlayer", true)
    }

    @JvmStatic
    fun setBackgroundPlayActivated(status: Boolean) {
        Prefs.putBoolean("activateBackgroundPlayer", status)
        Prefs.apply()
    }

    @JvmStatic
    fun isFirstProfileQuest(): Boolean {
        return Prefs.getBoolean("isFirstProfileQuest", true)
    }

    @JvmStatic
    fun setFirstProfileQuestCreation(status: Boolean) {
        Prefs.putBoolean("isFirstProfileQuest", status)
        Prefs.apply()
    }

    @JvmStatic
    fun setFirstStudioExtract(status: Boolean) {
        Prefs.putBoolean("isFirstStudioExtract", status)
        Prefs.apply()
    }

    @JvmStatic
    fun isFirstStudioExtract(): Boolean {
        return Prefs.getBoolean("isFirstStudioExtract", true)
    }

    @JvmStatic
    fun setFirstFeedSwitchTab(status: Boolean) {
        Prefs.putBoolean("isFirstFeedSwitchTab", status)
        Prefs.apply()
    }

    @JvmStatic
    fun isFirstFeedSwitchTab(): Boolean {
        return Prefs.getBoolean("isFirstFeedSwitchTab", true)
    }

    @JvmStatic
    fun setFirstDailyLogin(status: Boolean) {
        Prefs.putBoolean("isFirstDailyLogin", status)
        Prefs.apply()
    }

    @JvmStatic
    fun isFirstDailyLogin(): Boolean {
        return Prefs.getBoolean("isFirstDailyLogin", true)
    }

    @JvmStatic
    fun setFirstDailyReminderAlert(status: Boolean) {
        Prefs.putBoolean("isFirstDailyReminderAlert", status)
        Prefs.apply()
    }

    @JvmStatic
    fun isFirstDailyReminderAlert(): Boolean {
        return Prefs.getBoolean("isFirstDailyReminderAlert", true)
    }

    @JvmStatic
    fun getNeverShowCopyrightPop(): Boolean {
        return Prefs.getBoolean("neverShowCopyrightPop", false)
    }

    @JvmStatic
    fun setNeverShowCopyrightPop(status: Boolean) {
        Prefs.putBoolean("neverShowCopyrightPop", status)
        Prefs.apply()
    }

    @JvmStatic
    fun setFirstGameTab(status: Boolean) {
        Prefs.putBoolean("isFirstGameTab", status)
        Prefs.apply()
    }

    @JvmStatic
    fun isFirstGameTab(): Boolean {
        return Prefs.getBoolean("isFirstGameTab", true)
    }

    fun setFirstLiveChat(status: Boolean) {
        Prefs.putBoolean("isFirstLiveChat", status)
        Prefs.apply()
    }

    fun isFirstLiveChat(): Boolean {
        return Prefs.getBoolean("isFirstLiveChat", true)
    }

    fun getDailyLoginDelay(): Int {
        // Read with 3 when nothing is stored; this object has no matching setter.
        return Prefs.getInt(
            "dailyLoginDelay", 3
        )
    }

    /**
     * In milliseconds
     */
    fun setLastDailyLoginActivation(activationTime: Long) {
        // Paired with getLastDailyLoginActivationInMillis, which returns 0 until a time has been
        // set.
        Prefs.putLong("lastDailyLoginActivation", activationTime)
        Prefs.apply()
    }

    /**
     * In milliseconds
     */
    fun getLastDailyLoginActivationInMillis(): Long {
        return Prefs.getLong(
            "lastDailyLoginActivation", 0
        )
    }

    fun setNotifAlertShown(status: Boolean) {
        Prefs.putBoolean("isNotifAlertShown", status)
        Prefs.apply()
    }

    fun isNotifAlertShown(): Boolean {
        return Prefs.getBoolean("isNotifAlertShown", false)
    }
}
