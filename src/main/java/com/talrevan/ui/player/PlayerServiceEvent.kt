/*
 * Pairs an integer event code with an optional payload, which defaults to null.
 */
package com.talrevan.ui.player

data class PlayerServiceEvent(val event: Int, val data: Any? = null)
