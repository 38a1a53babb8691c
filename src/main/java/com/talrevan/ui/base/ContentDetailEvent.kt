/*
 * Immutable event holding a type code, a content id and an optional value.
 */
package com.talrevan.ui.base

data class ContentDetailEvent(
    val event: Int,
    val eventContentId: String, val value: Int? = null
)
