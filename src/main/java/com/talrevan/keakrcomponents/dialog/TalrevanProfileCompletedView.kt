/*
 * Full-screen, non-cancelable dialog that shows an avatar, a title and a subtitle, and can be
 * built directly or through Builder. onCreate inflates the binding, fills the views and starts a
 * timer that dismisses the dialog after 4000 ms. A tap on the container dismisses it sooner. When
 * the window detaches, pending timer callbacks are removed, so the delayed dismiss does not run
 * after that.
 */
package com.talrevan.keakrcomponents.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.ViewGroup
import android.view.Window
import com.talrevan.keakrcomponents.R
import com.talrevan.keakrcomponents.databinding.TalrevanProfileDialogCompletedViewBinding
import com.talrevan.keakrcomponents.images.avatar.Avatar

class TalrevanProfileCompletedView(
    context: Context,
    private val avatarUrl: String?,
    private val title: String?,
    private val subtitle: String?
) : Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen) {

    /**
     * build() needs context to have been set, because the !! throws otherwise. The avatar URL,
     * title and subtitle may stay null.
     */
    data class Builder(
        private var context: Context? = null,
        private var avatarUrl: String? = null,
        private var title: String? = null,
        private var subtitle: String? = null
    ) {

        fun context(context: Context) = apply { this.context = context }
        fun avatarUrl(avatarUrl: String) = apply { this.avatarUrl = avatarUrl }
        fun title(title: String) = apply { this.title = title }
        fun subtitle(subtitle: String) = apply { this.subtitle = subtitle }

        fun build(): TalrevanProfileCompletedView {
            return TalrevanProfileCompletedView(context!!, avatarUrl, title, subtitle)
        }
    }

    lateinit var binding: TalrevanProfileDialogCompletedViewBinding

    private var dismissHandler: Handler? = null

    init {
        // The dialog has no cancel path except the timer or a tap on the container.
        setCancelable(false) // Disable back button to cancel the view
        // The Dialog constructor has already created the window, so the animation style can be set
        // here, before the dialog is shown.
        window?.attributes?.windowAnimations = R.style.DialogAnimation
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = TalrevanProfileDialogCompletedViewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        binding.apply {
            avatarView.loadAvatar(Avatar(avatarUrl))
            titleView.text = title
            subtitleView.text = subtitle
            // The 4-second countdown starts each time onCreate runs.
            autoDismiss()

            containerView.setOnClickListener { dismiss() }
        }
    }

    private fun autoDismiss() {
        // Handler() binds to the looper of the thread running onCreate.
        dismissHandler = Handler().also { it.postDelayed({ dismiss() }, 4000) }
    }

    override fun onDetachedFromWindow() {
        // A null token removes every pending callback and message on this handler, including the
        // delayed dismiss.
        dismissHandler?.removeCallbacksAndMessages(null)
        dismissHandler = null
        super.onDetachedFromWindow()
    }
}
