/*
 * Holds three constant strings naming beat licence tiers, inlined at compile time via const.
 */
package com.talrevan.models.financial

object CartItemType {
    const val BEAT_LICENCE_STARTER = "StarterBeatLicence"
    const val BEAT_LICENCE_PREMIUM = "PremiumBeatLicence"
    const val BEAT_LICENCE_EXCLU = "ExcluBeatLicence"
}
