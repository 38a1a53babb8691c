/*
 * Declares one callback that receives an integer page number.
 */
package com.talrevan.ui.main

interface OnReadyCallback {
    fun onReady(page: Int)
}
