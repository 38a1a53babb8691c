/*
 * String constants for profile roles, each value spelling its own name.
 */
package com.talrevan.models

object ProfileRoles {

    const val AMBASSADOR = "AMBASSADOR"

    const val DISCRETE = "DISCRETE"

    const val KEAKRSTAFF = "KEAKRSTAFF"

    const val OFFICIAL = "OFFICIAL"
}
