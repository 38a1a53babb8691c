/*
 * View contract that lets the photo presenter show or hide the top bar.
 */
package com.talrevan.ui.photodetail

import com.talrevan.ui.base.MvpView

interface PhotoDetailMvpView: MvpView {

    fun showTopBar(show: Boolean)

}
