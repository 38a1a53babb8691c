/*
 * Callback the presenter invokes to resume the hashtag action after authentication.
 */
package com.talrevan.ui.tagdetail

import com.talrevan.ui.base.MvpView

interface TagDetailMvpView : MvpView {
    fun continueKeakHashtag()
}
