/*
 * Decides whether sending is allowed. On each text change it enables the send button only for
 * non-empty text, and does nothing while no view is attached.
 */
package com.talrevan.ui.livestream

import com.talrevan.ui.base.BasePresenter
import javax.inject.Inject

class FloatingInputPresenter @Inject constructor() : BasePresenter<FloatingInputMvpView>() {

    fun onCommentInputChanged(comment: String) {
        mvpView?.let { view ->
            val sendButtonNeedsToBeEnabled = comment.isNotEmpty()
            view.enableSendButton(sendButtonNeedsToBeEnabled)
        }

    }

}
