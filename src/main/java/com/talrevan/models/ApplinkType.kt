/*
 * Groups four string constants, each prefixed applink_, for telling link types apart.
 */
package com.talrevan.models

object ApplinkType {
    const val KEAK = "applink_keak"
    const val BEAT = "applink_beat"
    const val BATTLE = "applink_battle"
    const val PROFILE = "applink_profile"
}
