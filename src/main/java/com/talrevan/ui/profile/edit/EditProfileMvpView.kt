/*
 * Declares the screen callbacks for profile editing: username checks, birth-date errors, progress,
 * picture display and leaving.
 */
package com.talrevan.ui.profile.edit

import android.net.Uri
import com.talrevan.ui.base.MvpView

interface EditProfileMvpView : MvpView {
    fun updateUI()
    fun checkingUserName()
    fun validUserName(isValidName: Boolean)
    fun showParentControlAlert()
    fun hideBirthDateError()
    fun showMinimumAgeError()
    fun showPictureLoadError()
    fun quit()
    fun showProgress(isProgress: Boolean)
    fun showProfilePicture(imageUri: Uri)
}
