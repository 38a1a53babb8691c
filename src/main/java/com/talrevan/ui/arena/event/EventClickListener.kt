/*
 * Callback for taps on an event card, given the prize money id.
 */
package com.talrevan.ui.arena.event

interface EventClickListener{
  fun onClickPrizeMoney(id: String)
}
