/*
 * Runs the edit-profile screen by keeping an untouched copy of the loaded profile and a
 * ProfileUpdate draft that bindProfile fills first. Every other method dereferences profile with
 * !!, so bindProfile must be called before them. Each bind*Change subscription writes one field of
 * the draft and asks the view to refresh, and hasDataChanged compares the draft with the copy.
 * Picture picking, the camera, thumbnail display and Palette colour extraction share photoFile and
 * newDominantColor, which updateProfile later reads. updateProfile then checks the age, asks for a
 * parental alert where needed, uploads the draft and closes the view on success.
 */
package com.talrevan.ui.profile.edit

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.text.TextUtils
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.palette.graphics.Palette
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.talrevan.app.R
import com.talrevan.datamanagers.AnalyticsManager
import com.talrevan.datamanagers.UserManager
import com.talrevan.models.Profile
import com.talrevan.models.ProfileUpdate
import com.talrevan.models.authen.UserExist
import com.talrevan.network.talrevan.TalrevanApiHelper
import com.talrevan.toolbox.FileUtils
import com.talrevan.toolbox.GraphicUtils
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.base.BasePresenter
import com.talrevan.ui.profile.ProfileEventBus
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.IOException
import javax.inject.Inject
import org.joda.time.LocalDate
import org.joda.time.Years

class EditProfilePresenter @Inject constructor(private val context: Context,
                                               private val userManager: UserManager,
                                               private val analyticsManager: AnalyticsManager) : BasePresenter<EditProfileMvpView>() {

    /**
     * Snapshot of the profile as it was loaded; only bindProfile assigns it, and hasDataChanged
     * compares the draft against it.
     */
    var profile: Profile? = null
        private set
    /**
     * Draft that the text subscriptions mutate in place and that updateProfile sends as is.
     */
    private val newProfile = ProfileUpdate()
    /**
     * Hex colour taken from the picture by Palette, or null when no palette was produced;
     * updateProfile copies it into the draft only when it is non-empty.
     */
    var newDominantColor: String? = null
    /**
     * Image that will be uploaded: the camera's temp file, or the local thumbnail made from a
     * gallery pick. Being non-null is what hasPhotoUpdated reports.
     */
    private var photoFile: File? = null
    /**
     * Last value parsed from the age field, or 0 when it was not a number; oldAge is the
     * whole-year age computed in bindProfile, and the two are compared to detect an age change.
     */
    private var age: Int = 0
    private var oldAge: Int = 0
    private var hasPhotoChanged = false
    /**
     * Cleared on every age edit, so a new age under 16 triggers the parental alert again.
     */
    private var hasParentControlShown: Boolean = false

    /**
     * Throws if profile is null. It copies each editable field into the draft so that an untouched
     * form compares equal in hasDataChanged.
     */
    fun bindProfile(profile: Profile?) {
        this.profile = profile
        newProfile.username = profile!!.username
        if (profile.birthDate != null) {
            // Whole years only: someone 23 years and 11 months old gives 23.
            oldAge = Years.yearsBetween(LocalDate.fromDateFields(profile.birthDate), LocalDate()).years
        }
        // The draft keeps only the age, stored as today minus oldAge at midnight. A profile
        // without a birth date leaves oldAge at 0, so the draft gets today's date.
        newProfile.birthDate = LocalDate.now().minusYears(oldAge).toDateTimeAtStartOfDay()
        newProfile.city = profile.city
        newProfile.biography = profile.biography
        // Safe calls: if the draft has no socialLinks object, these copies are skipped without
        // error.
        newProfile.socialLinks?.facebook = profile.socialLinks?.facebook
        newProfile.socialLinks?.tikTok = profile.socialLinks?.tikTok
        newProfile.socialLinks?.twitter = profile.socialLinks?.twitter
        newProfile.socialLinks?.youtube = profile.socialLinks?.youtube
        newProfile.socialLinks?.instagram = profile.socialLinks?.instagram
        newProfile.socialLinks?.snapchat = profile.socialLinks?.snapchat
        newProfile.socialLinks?.soundcloud = profile.socialLinks?.soundcloud
        newProfile.socialLinks?.website = profile.socialLinks?.website
        newProfile.socialLinks?.spotify = profile.socialLinks?.spotify
        newProfile.socialLinks?.appleMusic = profile.socialLinks?.appleMusic
    }

    /**
     * The draft username follows every keystroke, even an empty one, but the availability check
     * and refresh run only for non-empty text.
     */
    fun bindNameChange(observeName: Observable<CharSequence>) {
        observeName.subscribe({ charSequence ->
            newProfile.username = charSequence.toString()
            if (!TextUtils.isEmpty(charSequence.toString())) {
                checkUserName(charSequence.toString())
                updateUI()
            }
        }, { TalrevanLog.addLog(it) })
    }

    /**
     * The error and the parental flag are reset before validation so that each new value is judged
     * fresh.
     */
    fun bindAgeChange(observeAge: Observable<CharSequence>) {
        observeAge.subscribe({ charSequence ->
            mvpView?.hideBirthDateError()
            hasParentControlShown = false
            if (validateBirthDate(charSequence.toString())) {
                // Replaces only the year, keeping the month and day that bindProfile set. For
                // example, age 20 in year Y gives a birth year of Y-20. An invalid entry leaves
                // the draft date unchanged, yet age still holds the parsed value or 0.
                newProfile.birthDate = newProfile.birthDate!!.withYear(LocalDate().year().get() - age)
                        .withTimeAtStartOfDay()
            }
            updateUI()
        }, { TalrevanLog.addLog(it) })
    }

    /**
     * Has a side effect: age is set even when the result is false. "1" stores 1 and returns false,
     * "abc" stores 0 and returns false, and "30" stores 30 and returns true (range 2..98
     * inclusive).
     */
    fun validateBirthDate(ageString: String): Boolean {
        var ok = false
        try {
            age = Integer.parseInt(ageString)
            ok = age in 2..98
        } catch (e: NumberFormatException) {
            age = 0
        }

        return ok
    }

    fun bindTownChange(observeTown: Observable<CharSequence>) {
        observeTown.subscribe({ charSequence ->
            newProfile.city = charSequence.toString()
            updateUI()
        }, { TalrevanLog.addLog(it) })
    }

    fun bindBioChange(observeBio: Observable<CharSequence>) {
        observeBio.subscribe({ charSequence ->
            newProfile.biography = charSequence.toString()
            updateUI()
        }, { TalrevanLog.addLog(it) })
    }

    /**
     * Empty text is stored as null, so clearing a link matches a profile that never had one.
     */
    fun bindFacebookChange(observeFacebook: Observable<CharSequence>) {
        observeFacebook.subscribe({ charSequence ->
            newProfile.socialLinks?.facebook =  if (TextUtils.isEmpty(charSequence)) null else charSequence.toString()
            updateUI()
        }, { TalrevanLog.addLog(it) })
    }

    private fun updateUI() {
        mvpView?.updateUI()
    }

    fun bindTwitterChange(observeTwitter: Observable<CharSequence>) {
        observeTwitter.subscribe({ charSequence ->
            newProfile.socialLinks?.twitter = if (TextUtils.isEmpty(charSequence)) null else charSequence.toString()
            updateUI()
        }, { TalrevanLog.addLog(it) })
    }

    fun bindTiktokChange(observeTiktok: Observable<CharSequence>) {
        observeTiktok.subscribe({ charSequence ->
            newProfile.socialLinks?.tikTok = if (TextUtils.isEmpty(charSequence)) null else charSequence.toString()
            updateUI()
        }, { TalrevanLog.addLog(it) })
    }

    fun bindYoutubeChange(observeYoutube: Observable<CharSequence>) {
        observeYoutube.subscribe({ charSequence ->
            newProfile.socialLinks?.youtube = if (TextUtils.isEmpty(charSequence)) null else charSequence.toString()
            updateUI()
        }, { TalrevanLog.addLog(it) })
    }

    fun bindInstagramChange(observeInstagram: Observable<CharSequence>) {
        observeInstagram.subscribe({ charSequence ->
            newProfile.socialLinks?.instagram = if (TextUtils.isEmpty(charSequence)) null else charSequence.toString()
            updateUI()
        }, { TalrevanLog.addLog(it) })
    }

    fun bindSnapchatChange(observeSnapchat: Observable<CharSequence>) {
        observeSnapchat.subscribe({ charSequence ->
            newProfile.socialLinks?.snapchat = if (TextUtils.isEmpty(charSequence)) null else charSequence.toString()
            updateUI()
        }, { TalrevanLog.addLog(it) })
    }

    fun bindSoundcloudChange(observeSoundcloud: Observable<CharSequence>) {
        observeSoundcloud.subscribe({ charSequence ->
            newProfile.socialLinks?.soundcloud = if (TextUtils.isEmpty(charSequence)) null else charSequence.toString()
            updateUI()
        }, { TalrevanLog.addLog(it) })
    }

    fun bindWebsiteChange(observeWebsite: Observable<CharSequence>) {
        observeWebsite.subscribe({ charSequence ->
            newProfile.socialLinks?.website = if (TextUtils.isEmpty(charSequence)) null else charSequence.toString()
            updateUI()
        }, { TalrevanLog.addLog(it) })
    }

    fun bindAppleMusicChange(observeAppleMusic: Observable<CharSequence>) {
        observeAppleMusic.subscribe({ charSequence ->
            newProfile.socialLinks?.appleMusic = if (TextUtils.isEmpty(charSequence)) null else charSequence.toString()
            updateUI()
        }, { TalrevanLog.addLog(it) })
    }

    fun bindSpotifyChange(observeSpotify: Observable<CharSequence>) {
        observeSpotify.subscribe({ charSequence ->
            newProfile.socialLinks?.spotify = if (TextUtils.isEmpty(charSequence)) null else charSequence.toString()
            updateUI()
        }, { TalrevanLog.addLog(it) })
    }

    /**
     * Birth dates are not compared directly; a change means age differs from oldAge. The !! on
     * profile.socialLinks throws when the loaded profile has no links object.
     */
    fun hasDataChanged(): Boolean {
        return (profile!!.username != newProfile.username
                || (profile!!.birthDate == null && newProfile.birthDate != null)
                || (profile!!.birthDate != null && newProfile.birthDate != null && oldAge != age)
                || profile!!.city != newProfile.city
                || profile!!.biography != newProfile.biography
                || profile!!.socialLinks!!.tikTok != newProfile.socialLinks?.tikTok
                || profile!!.socialLinks!!.facebook != newProfile.socialLinks?.facebook
                || profile!!.socialLinks!!.twitter != newProfile.socialLinks?.twitter
                || profile!!.socialLinks!!.youtube != newProfile.socialLinks?.youtube
                || profile!!.socialLinks!!.instagram != newProfile.socialLinks?.instagram
                || profile!!.socialLinks!!.snapchat != newProfile.socialLinks?.snapchat
                || profile!!.socialLinks!!.soundcloud != newProfile.socialLinks?.soundcloud
                || profile!!.socialLinks!!.website != newProfile.socialLinks?.website
                || profile!!.socialLinks!!.spotify != newProfile.socialLinks?.spotify
                || profile!!.socialLinks!!.appleMusic != newProfile.socialLinks?.appleMusic)
    }

    /**
     * A name that differs from the current one only in letter case counts as valid without a
     * network call.
     */
    private fun checkUserName(newUserName: String) {
        if (profile!!.username.equals(newUserName, ignoreCase = true)) {
            mvpView?.validUserName(true)
            return
        }

        mvpView?.checkingUserName()
        val obsCheckUsername = userManager.checkUserExist(UserExist().apply { this.username = newUserName })
                .observeOn(AndroidSchedulers.mainThread())
        compositeDisposable.addAll(obsCheckUsername.subscribe({ isExisting: Boolean ->
            if (newUserName == newProfile.username) {
                mvpView?.validUserName(!isExisting)
            }
        }
        ) { e: Throwable? ->
            if (e is TalrevanApiHelper.RXHttpException && e.talrevanApiError.code == 114 && newUserName == newProfile.username) {
                mvpView?.validUserName(false)
            }
            TalrevanLog.addLog(e)
        })
    }

    /**
     * Checks run in order: a missing birth date, then the 13..98 range (stricter than the 2..98
     * accepted while typing), then the parental alert. Each failure returns before any network
     * call.
     */
    fun updateProfile(categories: List<String>?) {
        if (newProfile.birthDate == null) {
            mvpView?.showMinimumAgeError()
            return
        }
        if (age < 13 || age > 98) {
            //Return no matter what a valid age must be entered
            mvpView?.showMinimumAgeError()
            return
        }

        // For ages 13 to 15 the first call only shows the alert. After the view calls
        // parentControlShown, a second call passes; age 14 needs two calls, age 16 needs one.
        if (age <= 15 && !hasParentControlShown) {
            mvpView?.showParentControlAlert()
            return
        }

        newProfile.categories = categories
        if (!TextUtils.isEmpty(newDominantColor)) {
            newProfile.dominantColor = newDominantColor!!
        }

        // Logged before the request is sent, so it is recorded whether or not the upload succeeds.
        analyticsManager.logConfirmProfileEdit(newProfile, profile!!, hasPhotoChanged)

        mvpView?.showProgress(true)
        // No picture is sent when photoFile is unset or has length 0, which File.length() also
        // reports for a missing file, such as when a camera capture was abandoned.
        val obsUpdateProfile = userManager.updateProfile(newProfile, if (photoFile == null || photoFile!!.length() == 0L) null else Uri.fromFile(photoFile), context)
                .observeOn(AndroidSchedulers.mainThread())
        // On success, event 3 is posted to ProfileEventBus before the screen closes. On failure,
        // the progress indicator is hidden and the draft stays as it is so the user can retry.
        compositeDisposable.add(obsUpdateProfile.subscribe({
            ProfileEventBus.sendEvent(3)
            mvpView?.showProgress(false)
            mvpView?.quit()
        }) { e: Throwable? ->
            mvpView?.showProgress(false)
            TalrevanLog.addLog(e)
        })
    }

    /**
     * The picked image comes back to the activity's onActivityResult under PICK_IMAGE_FROM_FILE.
     */
    fun chooseFromGalery(activity: Activity) {
        val getPictureIntent = Intent(Intent.ACTION_GET_CONTENT)
        getPictureIntent.setDataAndType(MediaStore.Images.Media.INTERNAL_CONTENT_URI, "image/*")
        activity.startActivityForResult(getPictureIntent, PICK_IMAGE_FROM_FILE)
    }

    /**
     * photoFile is assigned before the camera starts, so hasPhotoUpdated is already true even if
     * the user cancels the capture.
     */
    fun takePicture(activity: Activity) {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        try {
            photoFile = FileUtils.createTmpImageFile(context, ".jpg")
        } catch (e: IOException) {
            TalrevanLog.addLog(e)
        }

        if (photoFile != null) {
            val authority = context.getString(R.string.fileprovider)
            // The camera app receives a FileProvider content URI for the app-private file, built
            // with the authority string from resources, and writes the capture into it.
            val photoURI = FileProvider.getUriForFile(activity, authority, photoFile!!)
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)

            try {
                activity.startActivityForResult(takePictureIntent, PICK_IMAGE_FROM_CAMERA)
            } catch (e: ActivityNotFoundException) {
                TalrevanLog.addLog(e)
            }

        }
    }

    /**
     * Camera path: builds a rotation-corrected thumbnail of at most 1024x1024 on the io scheduler,
     * only to display it; photoFile keeps pointing at the full capture used for upload.
     */
    fun showNewProfileImage() {
        if (photoFile == null) {
            mvpView?.showPictureLoadError()
            return
        }

        val obsResizePhoto = Maybe.just(true)
                .subscribeOn(Schedulers.io())
        // RxJava rejects a null from map, so a null thumbnail goes to the error handler, which
        // logs it.
        obsResizePhoto.map { _: Boolean? -> GraphicUtils.createThumbnailWithCorrectRotation(Uri.fromFile(photoFile), 1024, 1024, context) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ uri: Uri? ->
                    if (uri != null) {
                        hasPhotoChanged = true
                        mvpView?.showProfilePicture(uri)
                    }
                }) { throwable: Throwable? ->
                    TalrevanLog.addLog(throwable)
                }
    }

    /**
     * Gallery path: the picked content URI is resized the same way, and photoFile is then pointed
     * at the thumbnail's path, so the upload and the colour extraction use that local copy.
     */
    fun showNewProfileImage(data: Intent?) {
        if (data?.data == null) {
            mvpView?.showPictureLoadError()
            return
        }

        val obsResizePhoto = Maybe.just(true)
                .subscribeOn(Schedulers.io())
        obsResizePhoto.map { _: Boolean? ->
                    GraphicUtils.createThumbnailWithCorrectRotation(data.data, 1024, 1024, context)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ uri: Uri? ->
                    if (uri != null) {
                        hasPhotoChanged = true
                        photoFile = File(uri.path)
                        mvpView?.showProfilePicture(uri)
                    }
                }) { throwable: Throwable? ->
                    TalrevanLog.addLog(throwable)
                }
    }

    /**
     * Returns at once when there is no photo. Glide decodes photoFile as a centre-cropped bitmap,
     * and Palette then runs asynchronously, so newDominantColor is set only some time after this
     * call returns.
     */
    fun generateDominantColorFromPicture(context: Context?) {
        if (!hasPhotoUpdated()) {
            return
        }
        Glide.with(context!!)
                .asBitmap()
                .load(photoFile)
                .apply(RequestOptions().centerCrop())
                .into(object : SimpleTarget<Bitmap?>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
                        val defaultColor = ContextCompat.getColor(context, R.color.background_app)
                        Palette.from(resource).generate { palette ->
                            val colorPalette = if (palette != null)
                                        "#" + Integer.toHexString(palette.getDarkMutedColor(defaultColor))

                                    else
                                        null
                            newDominantColor = colorPalette
                        }
                    }
                })
    }

    fun hasPhotoUpdated(): Boolean {
        return photoFile != null
    }

    fun logEditProfileOpen() {
        analyticsManager.logProfileEditOpen()
    }

    /**
     * The view calls this after the parental alert so that the next updateProfile call passes the
     * under-16 check.
     */
    fun parentControlShown() {
        hasParentControlShown = true
    }

    /**
     * Request codes that tell a gallery result apart from a camera result in the activity.
     */
    companion object {
        const val PICK_IMAGE_FROM_FILE = 443
        const val PICK_IMAGE_FROM_CAMERA = 442
    }

}
