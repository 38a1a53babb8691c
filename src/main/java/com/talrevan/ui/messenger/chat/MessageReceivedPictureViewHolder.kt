/*
 * Row view for a received picture message. The presenter calls displayContentPicture with the
 * image URI, and the image is loaded with Glide into the picture view, capped at that view's
 * maximum size. Avatar display and taps follow the same rules as the received audio row: shown
 * only when isNextSame is false, and ignored for deleted profiles. Picture taps are wired in init
 * and pass the clicked view on.
 */
package com.talrevan.ui.messenger.chat

import android.net.Uri
import android.view.View
import com.bumptech.glide.Glide
import com.talrevan.app.R
import com.talrevan.databinding.ListitemMessagePictureReceivedBinding
import com.talrevan.keakrcomponents.images.avatar.Avatar
import com.talrevan.toolbox.logging.TalrevanLog

class MessageReceivedPictureViewHolder(itemView: View,
        private val chatMessageListener: ChatMessageListener?
) : MessageBaseViewHolder(itemView) {

        private val binding = ListitemMessagePictureReceivedBinding.bind(itemView)

        init {
                binding.listitemMessageProfileAvatar.setOnClickListener {
                        onClickAvatar()
                }
                binding.listitemMessagePicture.setOnClickListener { v: View ->
                        onClickMessagePicture(
                                v
                        )
                }
        }

        override val previousMargin: View get() {
                return binding.previousMargin
        }

        override fun displayTime(time: String?) {
                binding.listitemMessageTime.text = time
        }

        override fun displayDate(visible: Boolean, date: String?) {
                binding.listitemMessageDate.visibility = if (visible) View.VISIBLE else View.GONE
                binding.listitemMessageDate.text = date
        }

        /**
         * The presenter loads an avatar only when isNextSame is false.
         */
        override fun needToLoadAvatar(): Boolean {
            return !isNextSame
        }

        override fun displayAvatarFromUrl(visible: Boolean, imageUrl: String, imageSmallUrl: String) {
                if (!visible) {
                        binding.listitemMessageProfileAvatar.visibility = View.GONE
                } else {
                        binding.listitemMessageProfileAvatar.visibility = View.VISIBLE
                        binding.listitemMessageProfileAvatar.loadAvatar(Avatar(imageSmallUrl))
                }
        }

        private fun onClickAvatar() {
                // Nothing happens for a deleted profile. A null presenter or profile still reaches
                // the listener, with a possibly null id.
                if (mPresenter?.user?.profile?.isDeleted != true) {
                        chatMessageListener?.onProfileClickListener(mPresenter?.user?.id)
                }
        }

        override fun displayContentPicture(uri: Uri?) {
                binding.listitemMessagePicture.visibility = View.VISIBLE
                binding.listitemMessagePicture.setClipToOutline(true)
                // The URI string is stored under the R.id.photo_view key. A null uri is stored as
                // the text "null", because Kotlin's toString on a null reference returns that.
                binding.listitemMessagePicture.setTag(R.id.photo_view, uri.toString())
                try {
                        // Glide is asked to decode at the view's maxWidth by maxHeight. An
                        // IllegalArgumentException raised while starting the load is logged rather
                        // than propagated, which leaves the view visible but without the image.
                        Glide.with(itemView.context)
                            .load(uri)
                            .override(binding.listitemMessagePicture.maxWidth, binding.listitemMessagePicture.maxHeight)
                            .into(binding.listitemMessagePicture)
                } catch (e: IllegalArgumentException) {
                        TalrevanLog.addLog(e)
                }
        }

}
