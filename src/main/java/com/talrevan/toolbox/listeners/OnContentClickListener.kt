/*
 * Callback interface with one method that receives an Int position.
 */
package com.talrevan.toolbox.listeners

interface OnContentClickListener {
    fun onContentClick(position: Int)
}
