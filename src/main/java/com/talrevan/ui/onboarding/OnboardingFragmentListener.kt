/*
 * Callbacks the onboarding fragments use to drive the hosting activity and read its fingerprint.
 */
package com.talrevan.ui.onboarding

interface OnboardingFragmentListener {

    fun onIntroFinished()

    fun finishAndGoMain()

    fun onAlreadyAccount()

    fun provideFingerprint(): String?
}
