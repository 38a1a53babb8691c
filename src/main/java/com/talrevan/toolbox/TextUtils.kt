/*
 * Converts Realm string lists into plain strings and lists, and finds hashtags in text. A hashtag
 * is '#' followed by one or more letters or digits, so an underscore or punctuation ends it.
 */
package com.talrevan.toolbox

import com.talrevan.models.RealmString

import io.realm.RealmList

import java.util.ArrayList
import java.util.regex.Pattern

object TextUtils {

    private val HASHTAG_PATTERN = Pattern.compile("#([0-9\\p{L}]+)", 0)
    private val AT_PATTERN = Pattern.compile("@(\\w+)")


    fun realmListToString(realmList: RealmList<RealmString>?): String {
        // Values are joined with bare commas, e.g. [a, b] gives "a,b"; a null or empty list gives
        // "not available".
        if (realmList.isNullOrEmpty()) return "not available"
        val stringBuilder = StringBuilder().append(realmList!![0]!!.value)
        for (x in 1 until realmList.size) {
            stringBuilder.append(",")
            stringBuilder.append(realmList[x]!!.value)
        }

        return stringBuilder.toString()
    }

    fun containHashTag(text: String?): Boolean {
        return if (text != null) {
            HASHTAG_PATTERN.matcher(text).find()
        } else false

    }

    fun realmListToList(realmList: RealmList<RealmString>?): List<String> {
        return realmList?.mapNotNull { realmString -> realmString.value }
                ?: ArrayList();

    }

    fun findHashtags(text: String?): String {
        val hashTags = StringBuilder()
        // Null text is treated as empty. "Hi #rap and #beat2!" gives "rap,beat2", and text with no
        // match gives an empty string.
        val hashTagsMatcher = HASHTAG_PATTERN.matcher(text ?: "")
        while (hashTagsMatcher.find()) {
            hashTags.append(hashTagsMatcher.group(1))
            hashTags.append(",")
        }
        if (!android.text.TextUtils.isEmpty(hashTags)) {
            hashTags.deleteCharAt(hashTags.length - 1) // remove the last ","
        }
        return hashTags.toString()
    }
}
