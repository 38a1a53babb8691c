/*
 * Callback run once the intro loader's fade-out has fully finished.
 */
package com.talrevan.ui.widgets.keakrintroloader

interface OnTalrevanLoaderComplete {
    fun onAnimationEnd()
}
