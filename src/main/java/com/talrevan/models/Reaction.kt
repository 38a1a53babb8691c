/*
 * Holds a reaction's code, type, optional count and whether the issuer reacted, and maps the five
 * known codes to icon drawables.
 */
package com.talrevan.models

import com.google.gson.annotations.Expose
import com.talrevan.app.R

data class Reaction(
    @Expose val code: String,
    @Expose val type: String,
    @Expose var count: Int? = null,
    @Expose var issuerReacted: Boolean? = null
) {
    companion object {
        const val TYPE_TALREVAN = "talrevan"
        const val CODE_MUSIC = "music"
        const val CODE_LIKE = "like"
        const val CODE_HEART = "heart"
        const val CODE_FIRE = "fire"
        const val CODE_FUNNY = "funny"

        /**
         * Any code not matched here yields -1, e.g. "wow" gives -1, so check the result before
         * using it as a drawable id.
         */
        fun reactionCodeToResId(code: String): Int {
            return when (code) {
                CODE_MUSIC -> R.drawable.styleguide_icon_20_px_misc_music
                CODE_LIKE -> R.drawable.styleguide_icon_20_px_misc_like
                CODE_HEART -> R.drawable.styleguide_icon_20_px_misc_heart
                CODE_FIRE -> R.drawable.styleguide_icon_20_px_misc_fire
                CODE_FUNNY -> R.drawable.styleguide_icon_20_px_misc_smile

                else -> -1
            }
        }

    }

    /**
     * Count and issuerReacted are ignored, so reactions with equal code and type are equal; a
     * non-Reaction argument falls back to identity equality.
     */
    override fun equals(other: Any?): Boolean {
        return (other as? Reaction)?.let { code == it.code && type == it.type } ?: super.equals(other)
    }

    override fun hashCode(): Int {
        return 31 * code.hashCode() + type.hashCode()
    }

}
