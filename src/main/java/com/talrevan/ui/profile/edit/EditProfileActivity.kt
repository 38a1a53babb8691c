/*
 * Shows a profile passed in the launching intent as an editable form and lets the user save
 * changes or leave with a warning. The form has an avatar, name, age, city, bio, link fields and
 * skill chips built from the fixed category codes. onCreate fills the views, hands the profile to
 * the injected presenter and optionally scrolls to a section. Each onResume then forwards
 * debounced text streams to the presenter, which keeps the original profile, judges changes and
 * calls back through the EditProfileMvpView methods. The hasChanged flag and the save button stay
 * in step through onEditUpdate and validUserName, while hasChanged() recomputes the real state
 * from the presenter and the chip selection.
 */
package com.talrevan.ui.profile.edit

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.jakewharton.rxbinding3.view.RxView
import com.jakewharton.rxbinding3.widget.RxTextView
import com.talrevan.app.R
import com.talrevan.databinding.ActivityEditProfileBinding
import com.talrevan.datamanagers.UserManager
import com.talrevan.keakrcomponents.buttons.small.TalrevanSmallActivatableButton
import com.talrevan.keakrcomponents.buttons.small.TalrevanSmallPrimaryButton
import com.talrevan.keakrcomponents.dialog.PopupClickListener
import com.talrevan.keakrcomponents.dialog.PopupDismissListener
import com.talrevan.keakrcomponents.dialog.PopupOneButton
import com.talrevan.keakrcomponents.dialog.PopupTwoButton
import com.talrevan.keakrcomponents.forms.TalrevanLinkTextFormField
import com.talrevan.keakrcomponents.textviews.TalrevanTextView
import com.talrevan.models.Profile
import com.talrevan.toolbox.PermissionsUtils
import com.talrevan.toolbox.ViewUtils
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.actionmenu.ActionMenu
import com.talrevan.ui.base.BaseActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.File
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import org.joda.time.LocalDate
import org.joda.time.Years

class EditProfileActivity : BaseActivity(), EditProfileMvpView {

    /**
     * Order matters: each chip stores its index into this array as its view tag, and
     * updateProfileAndQuit and hasChanged() map tags back through it. Reordering or inserting
     * entries changes which code an existing chip saves. The codes are compared with the profile's
     * categories and turned into labels by UserManager.getCategoryName.
     */
    private var categories = arrayOf(
        "RAPR",
        "BEATMAKR",
        "SINGR",
        "SLAMR",
        "DANCR",
        "BEATBOXR",
        "DJ",
        "CLIQR"
    )

    /**
     * Cached copy of hasChanged(), written only by onEditUpdate and validUserName. onBackPressed
     * reads this cached value, so it reflects the form as of the last updateUI or name validation,
     * not the current keystroke.
     */
    private var hasChanged: Boolean = false

    /**
     * Field injection needs a mutable JVM field. It stays null until activityComponent().inject
     * runs in onCreate, which is why every use goes through ?.
     */
    @JvmField
    @Inject
    var presenter: EditProfilePresenter? = null

    /**
     * Registered while the activity is constructed, because result launchers must be registered
     * before the activity is started. When PermissionsUtils invokes the callback, it opens the
     * camera through the presenter.
     */
    private val cameraPermissionLauncher: ActivityResultLauncher<String> = PermissionsUtils.registerPermissionRequest(this) {
        presenter?.takePicture(this)
    }
    private lateinit var binding: ActivityEditProfileBinding

    //region Activity Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding is assigned before injection and attachView, since every view callback
        // dereferences the lateinit binding.
        binding = ActivityEditProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        activityComponent().inject(this)
        presenter?.attachView(this)

        TalrevanLog.addLog("Opened : ${EditProfileActivity::class.java.simpleName}")

        // Saving starts disabled and is switched on only through onEditUpdate or validUserName
        // once something differs.
        binding.navigationBar.enableLinkButton(false)

        binding.navigationBar.setLinkButtonClickListener {
            updateProfileAndQuit()
        }

        binding.navigationBar.setLeftIconClickListener {
            onBackPressed()
        }

        binding.talrevanAvatarViewEditProfile.setOnClickListener {
            changeProfileImage()
        }
        binding.talrevanShadowIconEditProfileEdit.setOnClickListener {
            changeProfileImage()
        }

        // The extras come from the companion show() methods. Without "user" the form stays empty
        // and the presenter receives no profile.
        if (intent.hasExtra("user")) {
            val profile = intent.getParcelableExtra<Profile?>("user")
            val section = intent.getStringExtra("section")
            // The views are filled here, before bindListeners subscribes in onResume, so these
            // programmatic texts are already in place when the text streams start.
            showUserInfo(profile!!)
            presenter?.bindProfile(profile)
            presenter?.logEditProfileOpen()
            if (section != null) {
                scrollToView(section)
            }
        }
    }

    /**
     * "bio" and "city" share the info header, and any other key falls back to it too.
     */
    private fun scrollToView(section: String) {
        val viewToScroll = when(section) {
            "images" -> findViewById<View>(R.id.talrevanShadowIconEditProfileEdit)
            "bio", "city" -> findViewById<View>(R.id.talrevanSectionTitleInfo)
            "network" -> findViewById<View>(R.id.talrevanSectionTitleLinks)
            "skills" -> findViewById<View>(R.id.talrevanSectionTitleSkills)
            else -> findViewById<View>(R.id.talrevanSectionTitleInfo)
        }

        // Posting defers the scroll until after layout. A direct scroll in onCreate would read top
        // as 0 because the views are not measured yet.
        binding.editProfileScrollView.post {
            binding.editProfileScrollView.scrollTo(0, viewToScroll.top)
        }
    }

    /**
     * With no unsaved change the screen closes at once. Otherwise the user must confirm, and only
     * the popup's negative button finishes the activity.
     */
    override fun onBackPressed() {
        if (hasChanged) {
            val popup = PopupTwoButton.newInstance(
                R.drawable.styleguide_illustration_info,
                getString(R.string.profile_edit_warning_title),
                getString(R.string.profile_edit_warning_message),
                getString(R.string.profile_edit_warning_stay),
                getString(R.string.profile_edit_warning_close)
            )
            popup.setOnClickListener(object : PopupClickListener {
                override fun onNegativeClicked(): Boolean {
                    finish()
                    return super.onNegativeClicked()
                }
            })
            // Showing a dialog fragment after state is saved throws, so in that case the back
            // press is dropped and the screen stays open.
            if (supportFragmentManager.isStateSaved) {
                return
            }
            popup.show(supportFragmentManager, popup.tag)
        } else {
            finish()
        }
    }

    /**
     * Keeps the cached flag and the save button consistent and is the single path used by
     * updateUI.
     */
    fun onEditUpdate(value: Boolean) {
        hasChanged = value
        binding.navigationBar.enableLinkButton(value)
    }

    /**
     * Every exit (back, popup, quit) passes through here, so the slide-down exit always pairs with
     * the enter_from_bottom used in show().
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.exit_to_bottom)
    }
    //endregion

    //region Lifecycle
    override fun onResume() {
        super.onResume()

        // Runs on every resume, including the return from camera or gallery, so the streams are
        // subscribed again each time. bindToLifecycle ties each subscription to the activity
        // lifecycle so earlier ones end.
        binding.talrevanAvatarViewEditProfile.postDelayed({
            bindListeners()
        }, 100)
    }

    override fun onDestroy() {
        presenter?.detachView()
        super.onDestroy()
    }
    //endregion

    //region Listeners setup
    private fun bindListeners() {
        // Each stream emits only after typing pauses for 300 ms, so typing "abc" quickly yields a
        // single "abc". debounce emits on RxJava's computation scheduler, so observeOn moves
        // results back to the main thread before the presenter touches views.
        presenter?.bindNameChange(
            RxTextView.textChanges(binding.fieldNameEditProfile.fieldEditText)
                .debounce(300, TimeUnit.MILLISECONDS)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
        )
        presenter?.bindAgeChange(
            RxTextView.textChanges(binding.fieldBirthDayEditProfile.fieldEditText)
                .debounce(300, TimeUnit.MILLISECONDS)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
        )
        presenter?.bindTownChange(
            RxTextView.textChanges(binding.fieldTownProfile.fieldEditText)
                .debounce(300, TimeUnit.MILLISECONDS)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
        )
        presenter?.bindBioChange(
            RxTextView.textChanges(binding.fieldBioEditProfile.fieldEditText)
                .debounce(300, TimeUnit.MILLISECONDS)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
        )
        presenter?.bindTiktokChange(
            RxTextView.textChanges(binding.talrevanLinkTextFormFieldTiktok.linkEditText)
                .debounce(300, TimeUnit.MILLISECONDS)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
        )
        presenter?.bindFacebookChange(
            RxTextView.textChanges(binding.talrevanLinkTextFormFieldFacebook.linkEditText)
                .debounce(300, TimeUnit.MILLISECONDS)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
        )
        presenter?.bindTwitterChange(
            RxTextView.textChanges(binding.talrevanLinkTextFormFieldTwitter.linkEditText)
                .debounce(300, TimeUnit.MILLISECONDS)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
        )
        presenter?.bindYoutubeChange(
            RxTextView.textChanges(binding.talrevanLinkTextFormFieldYoutube.linkEditText)
                .debounce(300, TimeUnit.MILLISECONDS)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
        )
        presenter?.bindInstagramChange(
            RxTextView.textChanges(binding.talrevanLinkTextFormFieldInstagram.linkEditText)
                .debounce(300, TimeUnit.MILLISECONDS)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
        )
        presenter?.bindSnapchatChange(
            RxTextView.textChanges(binding.talrevanLinkTextFormFieldSnapchat.linkEditText)
                .debounce(300, TimeUnit.MILLISECONDS)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
        )
        presenter?.bindSoundcloudChange(
            RxTextView.textChanges(binding.talrevanLinkTextFormFieldSoundcloud.linkEditText)
                .debounce(300, TimeUnit.MILLISECONDS)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
        )
        presenter?.bindWebsiteChange(
            RxTextView.textChanges(binding.talrevanLinkTextFormFieldLink.linkEditText)
                .debounce(300, TimeUnit.MILLISECONDS)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
        )
        presenter?.bindAppleMusicChange(
            RxTextView.textChanges(binding.talrevanLinkTextFormFieldApple.linkEditText)
                .debounce(300, TimeUnit.MILLISECONDS)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
        )
        presenter?.bindSpotifyChange(
            RxTextView.textChanges(binding.talrevanLinkTextFormFieldSpotify.linkEditText)
                .debounce(300, TimeUnit.MILLISECONDS)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
        )


        // Every focus gain or loss re-reads the field's current text: non-empty text gives the
        // DEFAULT state and empty text gives INACTIVE. The error handler is empty, so stream
        // errors are dropped silently.
        RxView.focusChanges(binding.talrevanLinkTextFormFieldTiktok.linkEditText)
            .compose(bindToLifecycle())
            .subscribe({
                updateTiktokIcon(!TextUtils.isEmpty(binding.talrevanLinkTextFormFieldTiktok.linkText))
            }, {
            })

        RxView.focusChanges(binding.talrevanLinkTextFormFieldFacebook.linkEditText)
            .compose(bindToLifecycle())
            .subscribe({
                updateFacebookIcon(!TextUtils.isEmpty(binding.talrevanLinkTextFormFieldFacebook.linkText))
            }, {
            })

        RxView.focusChanges(binding.talrevanLinkTextFormFieldTwitter.linkEditText)
            .compose(bindToLifecycle())
            .subscribe({
                updateTwitterIcon(!TextUtils.isEmpty(binding.talrevanLinkTextFormFieldTwitter.linkText))
            }, {
            })

        RxView.focusChanges(binding.talrevanLinkTextFormFieldYoutube.linkEditText)
            .compose(bindToLifecycle())
            .subscribe({
                updateYoutubeIcon(!TextUtils.isEmpty(binding.talrevanLinkTextFormFieldYoutube.linkText))
            }, {
            })

        RxView.focusChanges(binding.talrevanLinkTextFormFieldInstagram.linkEditText)
            .compose(bindToLifecycle())
            .subscribe({
                updateInstagramIcon(!TextUtils.isEmpty(binding.talrevanLinkTextFormFieldInstagram.linkText))
            }, {
            })

        RxView.focusChanges(binding.talrevanLinkTextFormFieldSnapchat.linkEditText)
            .compose(bindToLifecycle())
            .subscribe({
                updateSnapchatIcon(!TextUtils.isEmpty(binding.talrevanLinkTextFormFieldSnapchat.linkText))
            }, {
            })

        RxView.focusChanges(binding.talrevanLinkTextFormFieldSoundcloud.linkEditText)
            .compose(bindToLifecycle())
            .subscribe({
                updateSoundcloudChangeIcon(!TextUtils.isEmpty(binding.talrevanLinkTextFormFieldSoundcloud.linkText))
            }, {
            })

        RxView.focusChanges(binding.talrevanLinkTextFormFieldLink.linkEditText)
            .compose(bindToLifecycle())
            .subscribe({
                updateWebsiteIcon(!TextUtils.isEmpty(binding.talrevanLinkTextFormFieldLink.linkText))
            }, {
            })

        RxView.focusChanges(binding.talrevanLinkTextFormFieldApple.linkEditText)
            .compose(bindToLifecycle())
            .subscribe({
                updateAppleMusicIcon(!TextUtils.isEmpty(binding.talrevanLinkTextFormFieldApple.linkText))
            }, {
            })

        RxView.focusChanges(binding.talrevanLinkTextFormFieldSpotify.linkEditText)
            .compose(bindToLifecycle())
            .subscribe({
                updateSpotifyIcon(!TextUtils.isEmpty(binding.talrevanLinkTextFormFieldSpotify.linkText))
            }, {
            })
    }
    //endregion

    //region User info setup
    private fun showUserInfo(profile: Profile) {
        // The avatar is loaded from the profile's full and small picture URLs, with ViewUtils
        // choosing how to use them.
        ViewUtils.loadCircularProfileImage(
            this,
            binding.talrevanAvatarViewEditProfile,
            profile.pictureUrl,
            profile.smallPictureUrl
        )
        //Name
        binding.fieldNameEditProfile.setFieldText(profile.username)

        //Dob

        binding.fieldBirthDayEditProfile.setInputType(InputType.TYPE_CLASS_NUMBER)
        // Age is shown as whole completed years. For example, someone whose 24th birthday is
        // tomorrow shows 23. A null birth date leaves the field empty.
        if (profile.birthDate != null) {
            val age = Years.yearsBetween(
                LocalDate.fromDateFields(profile.birthDate),
                LocalDate()
            ).years
            // The field therefore holds an age, not a date, which is why its input type is
            // numeric.
            binding.fieldBirthDayEditProfile.setFieldText(age.toString())
        }

        //City
        binding.fieldTownProfile.setFieldText(profile.city ?: "")

        //Bio
        binding.fieldBioEditProfile.setFieldText(profile.biography ?: "")


        //Social Networks
        if(!profile.socialLinks?.tikTok.isNullOrEmpty()) {
            binding.talrevanLinkTextFormFieldTiktok.setLinkText(profile.socialLinks?.tikTok!!)
            binding.talrevanLinkTextFormFieldTiktok.setState(TalrevanLinkTextFormField.State.DEFAULT)
        }
        if(!profile.socialLinks?.facebook.isNullOrEmpty()) {
            binding.talrevanLinkTextFormFieldFacebook.setLinkText(profile.socialLinks?.facebook!!)
            binding.talrevanLinkTextFormFieldFacebook.setState(TalrevanLinkTextFormField.State.DEFAULT)
        }
        if(!profile.socialLinks?.twitter.isNullOrEmpty()) {
            binding.talrevanLinkTextFormFieldTwitter.setLinkText(profile.socialLinks?.twitter!!)
            binding.talrevanLinkTextFormFieldTwitter.setState(TalrevanLinkTextFormField.State.DEFAULT)
        }
        if(!profile.socialLinks?.youtube.isNullOrEmpty()) {
            binding.talrevanLinkTextFormFieldYoutube.setLinkText(profile.socialLinks?.youtube!!)
            binding.talrevanLinkTextFormFieldYoutube.setState(TalrevanLinkTextFormField.State.DEFAULT)
        }
        if(!profile.socialLinks?.instagram.isNullOrEmpty()) {
            binding.talrevanLinkTextFormFieldInstagram.setLinkText(profile.socialLinks?.instagram!!)
            binding.talrevanLinkTextFormFieldInstagram.setState(TalrevanLinkTextFormField.State.DEFAULT)
        }
        if(!profile.socialLinks?.snapchat.isNullOrEmpty()) {
            binding.talrevanLinkTextFormFieldSnapchat.setLinkText(profile.socialLinks?.snapchat!!)
            binding.talrevanLinkTextFormFieldSnapchat.setState(TalrevanLinkTextFormField.State.DEFAULT)
        }
        if(!profile.socialLinks?.soundcloud.isNullOrEmpty()) {
            binding.talrevanLinkTextFormFieldSoundcloud.setLinkText(profile.socialLinks?.soundcloud!!)
            binding.talrevanLinkTextFormFieldSoundcloud.setState(TalrevanLinkTextFormField.State.DEFAULT)
        }
        if(!profile.socialLinks?.website.isNullOrEmpty()) {
            binding.talrevanLinkTextFormFieldLink.setLinkText(profile.socialLinks?.website!!)
            binding.talrevanLinkTextFormFieldLink.setState(TalrevanLinkTextFormField.State.DEFAULT)
        }
        if(!profile.socialLinks?.appleMusic.isNullOrEmpty()) {
            binding.talrevanLinkTextFormFieldApple.setLinkText(profile.socialLinks?.appleMusic!!)
            binding.talrevanLinkTextFormFieldApple.setState(TalrevanLinkTextFormField.State.DEFAULT)
        }
        if(!profile.socialLinks?.spotify.isNullOrEmpty()) {
            binding.talrevanLinkTextFormFieldSpotify.setLinkText(profile.socialLinks?.spotify!!)
            binding.talrevanLinkTextFormFieldSpotify.setState(TalrevanLinkTextFormField.State.DEFAULT)
        }

        //skills
        setProfileSkills(profile)
    }

    /**
     * One chip is created per category code, whether or not the profile has it, and the profile's
     * codes only decide the initial selection.
     */
    private fun setProfileSkills(profile: Profile) {
        //Check selected categories
        val profileCategories = com.talrevan.toolbox.TextUtils.realmListToList(profile.categories)
        for (i in categories.indices) {
            val inflater = LayoutInflater.from(this)
            // attachToRoot is false so the tag, label and listener are set before addView attaches
            // the chip.
            val view: View = inflater.inflate(
                R.layout.widget_editprofile_category,
                binding.skillsFexlayout, false
            )
            // The index tag is the only link from a chip back to its code, as read by
            // updateProfileAndQuit and hasChanged().
            view.tag = i
            val button =
                view.findViewById<TalrevanSmallPrimaryButton>(R.id.btnEditProfileCategory)
            button.setText(UserManager.getCategoryName(this, categories[i]))
            if (profileCategories.contains(categories[i])) {
                view.isSelected = true
                button.setActive(true)
            } else {
                view.isSelected = false
                button.setActive(false)
            }

            // Deselecting is ignored unless at least one other chip is already selected, so the
            // last selected skill can never be cleared.
            view.setOnClickListener { v: View ->
                var selectedCount = 0
                // Counts selected chips other than the tapped one. It walks every child of the
                // layout, so the layout must hold only these chips.
                for (j in 0 until binding.skillsFexlayout.childCount) {
                    val cat = binding.skillsFexlayout.getChildAt(j)
                    if (cat.isSelected && v != cat) {
                        selectedCount++
                    }
                }
                if (selectedCount < 1 && v.isSelected) {
                    return@setOnClickListener
                }
                val categoryButton: TalrevanSmallActivatableButton =
                    v.findViewById<TalrevanSmallPrimaryButton>(R.id.btnEditProfileCategory)
                if (v.isSelected) {
                    categoryButton.setActive(false)
                    v.isSelected = false
                } else {
                    categoryButton.setActive(true)
                    v.isSelected = true
                }
                // Recomputes hasChanged() after each toggle, so restoring the original selection
                // disables saving again.
                updateUI()
            }
            binding.skillsFexlayout.addView(view)
        }
    }
    //endregion

    fun updateProfileAndQuit() {
        // Collects the codes of the selected chips in layout order, which matches array order
        // because chips are added by index.
        val selectedCategories = ArrayList<String>()
        for (i in 0 until binding.skillsFexlayout.childCount) {
            val cat = binding.skillsFexlayout.getChildAt(i)
            if (cat.isSelected) {
                selectedCategories.add(categories[cat.tag as Int])
            }
        }
        // Only the chip codes are passed here; text and photo edits already reached the presenter
        // through the bound streams and image callbacks.
        presenter?.updateProfile(selectedCategories)
    }

    override fun updateUI() {
        onEditUpdate(hasChanged())
    }

    override fun checkingUserName() {
        // The spinner stays visible until validUserName hides it.
        binding.fieldNameEditProfile.showProgress(true)
    }

    /**
     * Sets the changed flag from hasChanged(). An invalid name disables saving but keeps the
     * back-press warning.
     */
    override fun validUserName(isValid: Boolean) {
        binding.fieldNameEditProfile.showProgress(false)
        hasChanged = hasChanged()
        binding.navigationBar.enableLinkButton(isValid && hasChanged)
        if (isValid) {
            binding.fieldNameEditProfile.hideErrorMessage()
        } else {
            binding.fieldNameEditProfile.showErrorMessage(
                getString(R.string.profile_edit_username_error)
            )
        }
    }

    /**
     * The scroll is posted so the field's top is read after the error text has been laid out,
     * bringing the message into view.
     */
    override fun showMinimumAgeError() {
        binding.fieldBirthDayEditProfile.showErrorMessage(getString(R.string.landing_profilesignup_minimum_age_message))
        binding.editProfileScrollView.post {
            binding.editProfileScrollView.scrollTo(0, binding.fieldBirthDayEditProfile.top)
        }
    }

    /**
     * Dismissing the alert by any means records that it was shown and then repeats the save. If
     * state is already saved, nothing is shown and neither step runs.
     */
    override fun showParentControlAlert() {
        val popup = PopupOneButton.newInstance(
            R.drawable.styleguide_illustration_info,
            getString(R.string.signup_age_alert_title_text),
            getString(R.string.signup_age_alert_main_text),
            getString(R.string.landing_profilesignup_minimum_age_understand)
        )
        popup.setOnDismissListener(object : PopupDismissListener {
            override fun onDismiss() {
                presenter?.parentControlShown()
                updateProfileAndQuit()
            }
        })
        if (supportFragmentManager.isStateSaved) {
            return
        }
        popup.show(supportFragmentManager, PopupOneButton.TAG)
    }

    override fun showPictureLoadError() {
        Toast.makeText(this, R.string.profile_edit_picture_invalid, Toast.LENGTH_SHORT).show()
    }

    override fun hideBirthDateError() {
        binding.fieldBirthDayEditProfile.hideErrorMessage()
    }

    /**
     * The form counts as changed when the presenter reports changed data or a new photo, or when
     * any chip's selection differs from the profile as held by the presenter.
     */
    fun hasChanged(): Boolean {
        val profileCategories =
            com.talrevan.toolbox.TextUtils.realmListToList(presenter?.profile?.categories)
        var categoriesSelected = false
        // The loop stops at the first mismatch. For example, with profile {"DJ"}, also selecting
        // the chip for "DANCR" returns true, while selecting and then clearing it returns false.
        for (i in 0 until binding.skillsFexlayout.childCount) {
            val cat = binding.skillsFexlayout.getChildAt(i)
            val globalCategory = categories[cat.tag as Int]
            val selected = profileCategories.contains(globalCategory)
            if (cat.isSelected != selected) {
                categoriesSelected = true
                break
            }
        }
        return presenter?.hasDataChanged() == true || categoriesSelected || presenter?.hasPhotoUpdated() == true
    }

    /**
     * Builds a two-item action sheet: gallery goes straight to the presenter, and camera first
     * checks permission.
     */
    fun changeProfileImage() {
        val menu = ActionMenu()
        val style = TalrevanTextView.TextColor.WHITE
        menu.addItem(
            getString(R.string.profile_edit_menu_choose_galley),
            R.drawable.styleguide_icon_24_px_action_picture,
            style, object : ActionMenu.ActionMenuItemListener {
                override fun onItemClick() {
                    presenter?.chooseFromGalery(this@EditProfileActivity)
                }
            }
        )
        menu.addItem(
            getString(R.string.profile_edit_menu_choose_camera),
            R.drawable.styleguide_icon_24_px_action_camera,
            style, object : ActionMenu.ActionMenuItemListener {
                override fun onItemClick() {
                   // With permission already granted the camera opens at once. Otherwise the
                   // launcher requests it and its callback opens the camera afterwards.
                   if (PermissionsUtils.hasCameraPermission(this@EditProfileActivity)){
                       presenter?.takePicture(this@EditProfileActivity)
                   } else {
                       PermissionsUtils.askCameraPermission(cameraPermissionLauncher)
                   }
                }
            }
        )
        menu.show(supportFragmentManager, null)
    }

    override fun showProfilePicture(imageUri: Uri) {
        // The image is read from the URI's path as a local file and cropped to a circle, with a
        // placeholder while it loads. When the path is null nothing happens, including no
        // updateUI.
        if (imageUri.path != null) {
            val file = File(imageUri.path!!)
            Glide.with(this)
                .load(file)
                .apply(
                    RequestOptions()
                        .circleCrop()
                        .placeholder(R.drawable.default_profile_small)
                )
                .into(binding.talrevanAvatarViewEditProfile)
            // Re-evaluates changes because hasPhotoUpdated() may now be true.
            updateUI()
        }
    }

    override fun showProgress(active: Boolean) {
        // GONE rather than INVISIBLE, so the hidden bar takes no layout space.
        binding.progressBar.visibility = if (active) View.VISIBLE else View.GONE
    }

    override fun quit() {
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The camera case passes no intent data, so the presenter uses its own record of the
        // capture. The gallery case passes data so the presenter can read the chosen image.
        if (requestCode == EditProfilePresenter.PICK_IMAGE_FROM_CAMERA && resultCode == RESULT_OK) {
            presenter?.showNewProfileImage()
        } else if (requestCode == EditProfilePresenter.PICK_IMAGE_FROM_FILE && resultCode == RESULT_OK) {
            presenter?.showNewProfileImage(data)
        }
        // This runs after every result, including cancelled ones and unrelated request codes.
        presenter?.generateDominantColorFromPicture(this)
    }

    fun updateTiktokIcon(filled: Boolean) {
        // Each icon helper maps filled to DEFAULT and empty to INACTIVE for one link field. They
        // are called from the focus listeners in bindListeners.
        binding.talrevanLinkTextFormFieldTiktok.setState(if (filled) TalrevanLinkTextFormField.State.DEFAULT else TalrevanLinkTextFormField.State.INACTIVE)
    }

    fun updateFacebookIcon(filled: Boolean) {
        binding.talrevanLinkTextFormFieldFacebook.setState(if (filled) TalrevanLinkTextFormField.State.DEFAULT else TalrevanLinkTextFormField.State.INACTIVE)
    }

    fun updateTwitterIcon(filled: Boolean) {
        binding.talrevanLinkTextFormFieldTwitter.setState(if (filled) TalrevanLinkTextFormField.State.DEFAULT else TalrevanLinkTextFormField.State.INACTIVE)
    }

    fun updateYoutubeIcon(filled: Boolean) {
        binding.talrevanLinkTextFormFieldYoutube.setState(if (filled) TalrevanLinkTextFormField.State.DEFAULT else TalrevanLinkTextFormField.State.INACTIVE)
    }

    fun updateInstagramIcon(filled: Boolean) {
        binding.talrevanLinkTextFormFieldInstagram.setState(if (filled) TalrevanLinkTextFormField.State.DEFAULT else TalrevanLinkTextFormField.State.INACTIVE)
    }

    fun updateSnapchatIcon(filled: Boolean) {
        binding.talrevanLinkTextFormFieldSnapchat.setState(if (filled) TalrevanLinkTextFormField.State.DEFAULT else TalrevanLinkTextFormField.State.INACTIVE)
    }

    fun updateSoundcloudChangeIcon(filled: Boolean) {
        binding.talrevanLinkTextFormFieldSoundcloud.setState(if (filled) TalrevanLinkTextFormField.State.DEFAULT else TalrevanLinkTextFormField.State.INACTIVE)
    }

    fun updateWebsiteIcon(filled: Boolean) {
        binding.talrevanLinkTextFormFieldLink.setState(if (filled) TalrevanLinkTextFormField.State.DEFAULT else TalrevanLinkTextFormField.State.INACTIVE)
    }

    fun updateAppleMusicIcon(filled: Boolean) {
        binding.talrevanLinkTextFormFieldApple.setState(if (filled) TalrevanLinkTextFormField.State.DEFAULT else TalrevanLinkTextFormField.State.INACTIVE)
    }

    fun updateSpotifyIcon(filled: Boolean) {
        binding.talrevanLinkTextFormFieldSpotify.setState(if (filled) TalrevanLinkTextFormField.State.DEFAULT else TalrevanLinkTextFormField.State.INACTIVE)
    }


    companion object {
        /**
         * The profile travels as the "user" extra. A null activity skips both the start and the
         * animation through ?.
         */
        fun show(user: Profile?, activity: Activity?) {
            val intent = Intent(activity, EditProfileActivity::class.java)
            intent.putExtra("user", user)
            activity?.startActivity(intent)
            activity?.overridePendingTransition(R.anim.enter_from_bottom, 0)
        }

        /**
         * This overload also sends "section" for scrollToView. A null section is stored as a null
         * extra, getStringExtra then returns null, and no scroll happens.
         */
        fun show(user: Profile?, activity: Activity?, section: String?) {
            val intent = Intent(activity, EditProfileActivity::class.java)
            intent.putExtra("user", user)
            intent.putExtra("section", section)
            activity?.startActivity(intent)
            activity?.overridePendingTransition(R.anim.enter_from_bottom, 0)
        }
    }
}
