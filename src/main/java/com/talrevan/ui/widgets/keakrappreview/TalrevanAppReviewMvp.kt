/*
 * View contract through which the presenter asks the review dialog to show itself.
 */
package com.talrevan.ui.widgets.keakrappreview

import com.talrevan.ui.base.MvpView

interface TalrevanAppReviewMvp : MvpView {

    fun showDialog()
}
