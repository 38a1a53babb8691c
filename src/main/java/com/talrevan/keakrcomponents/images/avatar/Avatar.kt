/*
 * Holds one avatar image address; a null smallUrl is allowed.
 */
package com.talrevan.keakrcomponents.images.avatar

data class Avatar(
    val smallUrl: String?
)
