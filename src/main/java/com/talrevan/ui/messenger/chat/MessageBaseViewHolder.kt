/*
 * Base row holder that injects its own MessagePresenter and hands rendering to it: bind attaches
 * the view and then binds the message, and unBind detaches it. Each display method here does
 * nothing, so subclasses override only what their layout shows. It also opens tapped pictures,
 * starts audio playback and asks for confirmation before an audio download.
 */
package com.talrevan.ui.messenger.chat

import android.app.Activity
import android.net.Uri
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityOptionsCompat
import com.talrevan.app.R
import com.talrevan.keakrcomponents.dialog.PopupClickListener
import com.talrevan.keakrcomponents.dialog.PopupTwoButton
import com.talrevan.models.messenger.Message
import com.talrevan.ui.base.BaseActivity
import com.talrevan.ui.photodetail.PhotoDetailActivity
import com.talrevan.ui.widgets.AudioPlayerManager
import javax.inject.Inject
import androidx.recyclerview.widget.RecyclerView

abstract class MessageBaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), MessageBaseMvpView {

    @JvmField
    @Inject
    var mPresenter: MessagePresenter? = null

    /**
     * Whether the next message comes from the same sender; it is reset on each bind and subclasses
     * may read it.
     */
    var isNextSame: Boolean = true
        private set

    /**
     * Subclasses supply the spacer view that is hidden when the previous message has the same
     * sender.
     */
    protected abstract val previousMargin: View

    interface InteractionListener {
        fun onAudioInPlayingChanged()
    }

    init {
        (itemView.context as BaseActivity).activityComponent().inject(this)
    }

    fun bind(message: Message?, previousTimestamp: Long, audioPlayerManager: AudioPlayerManager?, shouldShowPreviousMargin: Boolean, shouldShowNextMargin: Boolean) {
        isNextSame = shouldShowNextMargin
        // attachView comes before bind so the presenter can call back into this view; a null
        // message throws at the !!.
        mPresenter?.attachView(this)
        mPresenter?.bind(message!!, previousTimestamp, audioPlayerManager)
        // The flag works in reverse: a matching previous sender gives GONE, so runs of messages
        // from one member sit closer together.
        previousMargin.visibility = if (shouldShowPreviousMargin) View.GONE else View.VISIBLE
    }

    fun unBind() {
        mPresenter?.detachView()
    }

    fun onClickMessagePicture(view: View) {
        val option: ActivityOptionsCompat
        option = ActivityOptionsCompat.makeSceneTransitionAnimation(view.context as Activity, view, "TRANSITION_NAME_PHOTO")
        // The photo address is read from the view's tag stored under R.id.photo_view.
        PhotoDetailActivity.start(view.context, view.getTag(R.id.photo_view).toString(), true, option)
    }

    fun playSound() {
        mPresenter?.playAudio()
    }

    fun onClickDownload() {
        val popup = PopupTwoButton.newInstance(R.drawable.styleguide_illustration_info, itemView.context.getString(
                R.string.messenger_audio_download),
                "", itemView.context.getString(R.string.common_yes),
                itemView.context.getString(R.string.common_cancel))
        // Only the positive button acts: it shows a toast and then asks the presenter to download.
        popup.setOnClickListener(object : PopupClickListener {
            override fun onPositiveClicked() {
                Toast.makeText(itemView.context, R.string.messenger_save_in_progress, Toast.LENGTH_SHORT).show()
                mPresenter?.downloadAudio()
            }
        })
        val activity = itemView.context as? AppCompatActivity
        if (activity != null) {
            val manager = activity.supportFragmentManager
            // Showing a fragment after the state is saved throws IllegalStateException, so the
            // popup is skipped then, and also when the context is not an AppCompatActivity.
            if (!manager.isStateSaved) {
                popup.show(manager, popup.tag)
            }
        }

    }

    override fun getAudioViewCallbacks(): AudioPlayerManager.ViewsCallbacks? {
        // With null, the row has no audio view callbacks unless a subclass overrides this.
        return null
    }

    override fun displayMessage(message: String?) {

    }

    override fun displayDate(isNewDate: Boolean, date: String?) {

    }

    override fun displayTime(time: String?) {

    }

    override fun displayAvatarFromUrl(displayAvatar: Boolean, imageUrl: String, imageSmallUrl: String) {

    }

    override fun displayContentPicture(contentPictureUrl: Uri?) {

    }

    override fun displayAsInProgress(displayAsInProgress: Boolean) {

    }

    override fun showAudioInfoView(isInList: Boolean) {

    }

    override fun showAudioPlayerView(isReady: Boolean) {

    }

    override fun displayAudioDuration(duration: Long) {

    }

    override fun displayAudioMessageLayout() {

    }

    override fun needToLoadAvatar(): Boolean {
        // Avatars load only in subclasses that return true here.
        return false
    }
}
