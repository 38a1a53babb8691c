/*
 * Presenter for the onboarding activity. It receives a ContentManager by injection but defines no
 * behavior of its own.
 */
package com.talrevan.ui.onboarding

import com.talrevan.datamanagers.ContentManager
import com.talrevan.ui.base.BasePresenter
import javax.inject.Inject

class OnboardingActivityPresenter @Inject constructor(
    private val contentManager: ContentManager
) : BasePresenter<Any>() {


}
