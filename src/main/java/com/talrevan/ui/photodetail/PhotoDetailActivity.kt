/*
 * Shows one photo full screen from a URL passed in the launch intent, with a top navigation bar
 * that hides itself when the user is idle and an optional download action. onCreate loads the
 * image with Glide and hides the progress bar once the drawable is ready. It also starts the
 * presenter's hide timer, and every later user interaction shows the bar again and restarts that
 * timer through the presenter. Downloads go through onClickDownload, which may first route through
 * the storage-permission launcher. The presenter is attached after injection in onCreate and
 * detached in onDestroy.
 */
package com.talrevan.ui.photodetail

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityOptionsCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.talrevan.databinding.ActivityPhotoDetailBinding
import com.talrevan.toolbox.PermissionsUtils
import com.talrevan.ui.base.BaseActivity
import javax.inject.Inject
import timber.log.Timber

class PhotoDetailActivity : BaseActivity(), PhotoDetailMvpView {

    /**
     * Read from EXTRA_PHOTO_URL in onCreate. It stays null if the intent lacks that extra, and
     * then a download attempt only logs an error.
     */
    private var photoUrl: String? = null

    /**
     * Null until activityComponent().inject runs in onCreate, which is why every use is a safe
     * call.
     */
    @JvmField
    @Inject
    var mPhotoDetailPresenter: PhotoDetailPresenter? = null

    lateinit var binding: ActivityPhotoDetailBinding

    /**
     * Registered as a field initializer so it exists before the activity starts, which the
     * Activity Result API requires. Its callback calls onClickDownload again, and that rechecks
     * the permission before downloading.
     */
    private val writePermissionLauncher: ActivityResultLauncher<String> =
            PermissionsUtils.registerPermissionRequest(this) { onClickDownload() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPhotoDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Injection must come before attachView; otherwise the presenter is still null and the
        // view is never attached.
        activityComponent().inject(this)
        mPhotoDetailPresenter?.attachView(this)

        // Must match the name callers give the shared element in the ActivityOptionsCompat passed
        // to start, so the entry transition can pair the two views.
        binding.photoView.transitionName = TRANSITION_NAME_PHOTO
        photoUrl= intent.getStringExtra(EXTRA_PHOTO_URL)

        binding.progressBar.visibility = View.VISIBLE

        binding.photoView.setOnClickListener  { onBackPressed() }

        Glide.with(this)
                .load(Uri.parse(photoUrl))
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                            exception: GlideException?,
                            myModel: Any,
                            target: Target<Drawable>,
                            isFirstResource: Boolean
                    ) = false

                    override fun onResourceReady(
                            resource: Drawable?,
                            myModel: Any,
                            target: Target<Drawable>,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                    ): Boolean {

                        // Returning false from both callbacks lets Glide still deliver its result
                        // to photoView itself.
                        binding.progressBar.visibility = View.GONE

                        return false
                    }
                })
                .into(binding.photoView)

        // Starts the first countdown, so the bar hides if the user does nothing after opening the
        // screen.
        mPhotoDetailPresenter?.subscribeUserInteraction()

        binding.navigationBar.setLeftIconClickListener { onBackPressed() }
        // A missing extra, or one stored as null by start, yields the default true, so the
        // download icon shows unless false was passed explicitly.
        binding.navigationBar.showRightIcon(intent.getBooleanExtra(EXTRA_ENABLE_DOWNLOAD, true))
        binding.navigationBar.setRightIconClickListener { onClickDownload() }
    }

    override fun onUserInteraction() {
        super.onUserInteraction()
        // Disposing and then resubscribing restarts the countdown from zero on each touch, so the
        // bar hides only after a full quiet period.
        mPhotoDetailPresenter?.unsubscribeUserInteraction()
        showTopBar(true)
        mPhotoDetailPresenter?.subscribeUserInteraction()
    }

    override fun showTopBar(show: Boolean) {
        binding.navigationBar.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun onClickDownload() {
        val url = photoUrl
        if (url != null) {
            // Below API 29 the write-external-storage permission is checked and requested first;
            // from API 29 on, the download is queued without asking.
            if (Build.VERSION.SDK_INT < 29) {
                if (!PermissionsUtils.hasWriteExternalStoragePermission(this)) {
                    PermissionsUtils.askWriteExternalStoragePermission(writePermissionLauncher)
                    return
                }
            }

            mPhotoDetailPresenter?.downloadImage(url)

        } else {
            Timber.e("photoUrl null")
        }
    }

    override fun onDestroy() {
        // Cancels any pending hide timer before detaching, so no timer fires after this point.
        mPhotoDetailPresenter?.unsubscribeUserInteraction()
        mPhotoDetailPresenter?.detachView()
        super.onDestroy()
    }

    companion object {

        private const val EXTRA_PHOTO_URL = "EXTRA_PHOTO_URL"
        private const val EXTRA_ENABLE_DOWNLOAD = "EXTRA_ENABLE_DOWNLOAD"

        const val TRANSITION_NAME_PHOTO = "TRANSITION_NAME_PHOTO"

        /**
         * activityOptions may be null, which gives a plain launch with no shared-element
         * transition.
         */
        fun start(
                context: Context,
                photoUrl: String,
                mayDownload: Boolean?,
                activityOptions: ActivityOptionsCompat?
        ) =
                context.startActivity(createIntent(context, photoUrl, mayDownload),
                        activityOptions?.toBundle())

        private fun createIntent(context: Context, photoUrl: String, mayDownload: Boolean?): Intent {
            val intent = Intent(context, PhotoDetailActivity::class.java)
            intent.putExtra(EXTRA_PHOTO_URL, photoUrl)
            intent.putExtra(EXTRA_ENABLE_DOWNLOAD, mayDownload)

            return intent
        }
    }
}
