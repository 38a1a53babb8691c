/*
 * Shows one media item that is still pending, uploading or failed, driven by
 * MediaProcessingPresenter through the MediaProcessingMvpView callbacks. The host calls bind,
 * which attaches this view and hands the presenter the type and id. The presenter then calls
 * onMediaProcessingLoaded to start video playback, and one of loadPendingView, loadUploadingView
 * or loadFailedView to set the retry button and menu state. Retry opens RePublishActivity, and the
 * more menu offers a confirmed delete. Closing goes through closeActivity, and the host must
 * forward onPause and onResume to the video.
 */
package com.talrevan.ui.widgets.feedcontentview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity

import com.talrevan.app.R
import com.talrevan.databinding.WidgetMediaProgressItemBinding
import com.talrevan.datamanagers.KeaksManager
import com.talrevan.keakrcomponents.dialog.PopupClickListener
import com.talrevan.keakrcomponents.dialog.PopupTwoButton
import com.talrevan.keakrcomponents.textviews.TalrevanTextView
import com.talrevan.models.MediaProcessing
import com.talrevan.models.MediaProcessingKeak
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.actionmenu.ActionMenu
import com.talrevan.ui.base.BaseActivity
import com.talrevan.ui.mediaprocessing.MediaProcessingDetailActivity
import com.talrevan.ui.mediaprocessing.MediaProcessingMvpView
import com.talrevan.ui.mediaprocessing.MediaProcessingPresenter
import com.talrevan.ui.profile.republishnew.RePublishActivity
import com.yqritc.scalablevideoview.ScalableType

import java.io.IOException

import javax.inject.Inject

class MediaProcessingItemView : FrameLayout, MediaProcessingMvpView {
    companion object {
        /**
         * Request code used only when the host is MediaProcessingDetailActivity, so that host can
         * match the result of the republish screen it started.
         */
        private val REQUEST_EDIT_VIDEO = 213
        /**
         * Result code set on the host by every closeActivity call, including after a delete and
         * after a load error.
         */
        val EVENT_KEAK_UPLOAD_CANCELED = 5
    }
    /* =================
     * Constructors
     * ================= */

    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : super(context, attrs, defStyle)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Both fields are filled only by the injection in init; when the context is not a BaseActivity
     * they stay uninitialized, and any access throws UninitializedPropertyAccessException.
     */
    @Inject lateinit var keaksManager: KeaksManager
    @Inject lateinit var mPresenter: MediaProcessingPresenter

    /**
     * Inflated and attached during construction; because it is declared above the init block, it
     * exists before init() wires the child listeners.
     */
    private val binding: WidgetMediaProgressItemBinding = WidgetMediaProgressItemBinding.inflate(LayoutInflater.from(context), this, true)

    private fun init() {
        // Injection is skipped in edit mode, the layout preview, where no activity component is
        // available.
        if (!isInEditMode) {
            (context as? BaseActivity)?.activityComponent()?.inject(this)
        }

        binding.navigationBar.setLeftIconClickListener { closeActivity() }
        binding.navigationBar.setRightIconClickListener { moreAction(it) }
        binding.keakVideoView.setOnClickListener { onVideoClick() }
        binding.retryButton.setOnClickListener { onRetryClick() }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Undoes the attachView made in bind.
        mPresenter.detachView()
    }

    override fun errorLoadingMediaProcessing() {
        closeActivity()
    }

    /**
     * The result code and finish apply only when the host is MediaProcessingDetailActivity; in any
     * other context this call does nothing.
     */
    internal fun closeActivity() {
        val activity = context as? MediaProcessingDetailActivity
        activity?.setResult(EVENT_KEAK_UPLOAD_CANCELED)
        (context as? MediaProcessingDetailActivity)?.finish()
    }

    /* =================
     * Setup
     * ================= */

    fun bind(type: MediaProcessing.Type?, id: String?) {
        // The view is attached before bind so that any callback issued from bind can reach it; a
        // null type throws NullPointerException at the !! first.
        mPresenter.attachView(this)
        mPresenter.bind(type!!, id)
    }

    override fun onMediaProcessingLoaded() {
        try {
            val item = mPresenter.mediaProcessing
            // Items converted from a battle play from their HLS URL, and every other item plays
            // its local file path; the chosen value must be non-null because !! throws
            // NullPointerException, which none of the catch clauses below handle.
            if (item is MediaProcessingKeak && item.isConvertBattleToKeak) {
                binding.keakVideoView.setDataSource(item.getHlsURL()!!)
            } else {
                binding.keakVideoView.setDataSource(item!!.localVideoPath!!)
            }

            binding.keakVideoView.setScalableType(ScalableType.CENTER_CROP)
            // Playback begins in the prepared callback, so the source and scale type must be set
            // before this call.
            binding.keakVideoView.prepareAsync { it.start() }

        } catch (e: IllegalArgumentException) {
            TalrevanLog.addLog(e)
        } catch (e: SecurityException) {
            TalrevanLog.addLog(e)
        } catch (e: IllegalStateException) {
            TalrevanLog.addLog(e)
        } catch (e: IOException) {
            TalrevanLog.addLog(e)
        }
    }

    /* =================
     * MediaProcessingMvpView
     * ================= */

    override fun loadPendingView() {
        // The pending and failed states look the same (menu enabled, progress hidden, retry
        // shown); only the button label differs.
        activateMore(true)
        binding.uploadingLayout.visibility = View.GONE
        binding.retryButton.visibility = View.VISIBLE

        binding.retryButton.text = context.getString(R.string.keak_send)
    }

    override fun loadUploadingView() {
        // While uploading, the more menu is disabled and retry is hidden, so delete and republish
        // cannot be started from this view.
        activateMore(false)
        binding.uploadingLayout.visibility = View.VISIBLE
        binding.retryButton.visibility = View.GONE
    }

    override fun loadFailedView() {
        activateMore(true)
        binding.uploadingLayout.visibility = View.GONE
        binding.retryButton.visibility = View.VISIBLE

        binding.retryButton.text = context.getString(R.string.keak_retry)
    }

    /* =================
     * View Methods
     * ================= */

    private fun activateMore(isActive: Boolean) {
        // The button is enabled and its icon swapped together, so the inactive icon always matches
        // a disabled button.
        binding.navigationBar.enableRightIcon(isActive)
        binding.navigationBar.setRightIcon(if (isActive)
            R.drawable.styleguide_icon_24_px_nav_more_default
        else
            R.drawable.styleguide_icon_24_px_nav_more_inactive)
    }

    private fun onRetryClick() {
        // An invalid item closes the screen instead of opening republish.
        if (mPresenter.isMediaProcessingValid()) {
            val intent = RePublishActivity.createIntent(context, mPresenter.mediaProcessing!!.id, mPresenter.mediaProcessing!!.type)
            // startActivityForResult exists only on an activity, so any other context falls back
            // to a plain start, and no result comes back.
            if (context is MediaProcessingDetailActivity) {
                (context as MediaProcessingDetailActivity).startActivityForResult(intent, REQUEST_EDIT_VIDEO)
            } else {
                context.startActivity(intent)
            }
        } else {
            closeActivity()
        }
    }

    fun moreAction(view: View?) {
        // Without a loaded item, no menu is shown and only a failure line is logged.
        if (mPresenter.mediaProcessing != null) {
            val ddMenu = ActionMenu()

            ddMenu.addItem(context.getString(R.string.common_delete), R.drawable.styleguide_icon_24_px_action_trash_alert,
                    TalrevanTextView.TextColor.PINK, object : ActionMenu.ActionMenuItemListener {
                override fun onItemClick() {

                    val deletePopup = PopupTwoButton.newInstance(R.drawable.styleguide_illustration_info,
                            context.getString(R.string.common_delete),
                            context.getString(R.string.confirm_keak_delete),
                            context.getString(R.string.common_yes),
                            context.getString(R.string.common_cancel))
                    deletePopup.setOnClickListener(object : PopupClickListener {
                        override fun onPositiveClicked() {
                            // Deletes the local record, then closes with
                            // EVENT_KEAK_UPLOAD_CANCELED as the result.
                            mPresenter.mediaProcessing!!.deleteLocalFromRealm()
                            closeActivity()
                        }
                    })
                    val fragmentManager = (context as? AppCompatActivity)?.supportFragmentManager
                    // Showing a dialog fragment after the activity has saved its state throws
                    // IllegalStateException, so in that case the popup is skipped; it is also
                    // skipped when the context is not an AppCompatActivity.
                    if (fragmentManager != null && !fragmentManager.isStateSaved) {
                        deletePopup.show(fragmentManager, deletePopup.tag)
                    }
                }
            })

            ddMenu.show(context)

            TalrevanLog.addLog("Clicked : more " + "(" + MediaProcessingItemView::class.java.simpleName + ")")
        } else {
            TalrevanLog.addLog("Clicked : more failed" + " (" + MediaProcessingItemView::class.java.simpleName + ")")
        }
    }

    fun onPause() {
        // The host must forward its lifecycle here; this view does not observe pause or resume on
        // its own.
        binding.keakVideoView.pause()
    }

    fun onResume() {
        binding.keakVideoView.start()
    }

    fun onVideoClick() {
        // Tapping the video switches between pause and play.
        if (binding.keakVideoView.isPlaying) {
            binding.keakVideoView.pause()
        } else {
            binding.keakVideoView.start()
        }
    }

    /**
     * Property initializers and init blocks run in declaration order, so binding is already
     * inflated when init() uses it.
     */
    init {
        init()
    }

}
