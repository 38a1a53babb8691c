/*
 * Callback interface whose single method takes no arguments and returns nothing.
 */
package com.talrevan.toolbox.listeners

interface OnInternetErrorListener {
    fun onInternetError()
}
