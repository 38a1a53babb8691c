/*
 * Short-lived feedback dialog with an icon and a message that animates in, stays for about two
 * seconds and then dismisses itself. The static show helpers build the dialog through newInstance,
 * attach an optional dismiss listener, and show it only when a FragmentManager is given. onCreate
 * applies FeedbackDialogStyle without a title, and onViewCreated fills a wrap-sized
 * TalrevanPopupFeedback and starts the animation on the root view.
 */
package com.talrevan.keakrcomponents.dialog

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.talrevan.keakrcomponents.R
import com.talrevan.keakrcomponents.databinding.WidgetPopupHolderBinding
import com.talrevan.keakrcomponents.popups.TalrevanPopupFeedback

class PopupFeedback : BasePopup() {

    companion object {

        private val TAG = PopupFeedback::class.java.simpleName

        fun newInstance(icon: Int, content: String): PopupFeedback {
            val popup = PopupFeedback()

            val args = Bundle()
            args.putInt("arg_icon", icon)
            args.putString("arg_content", content)
            popup.arguments = args

            return popup
        }

        fun show(icon: Int, content: String, fragmentManager: FragmentManager?) {
            show(icon, content, fragmentManager, null)
        }

        /**
         * A null fragmentManager makes this a silent no-op: no popup is created and the listener
         * is never attached.
         */
        fun show(icon: Int, content: String, fragmentManager: FragmentManager?, listener: PopupDismissListener?) {
            fragmentManager?.let {
                val popup = newInstance(icon, content)
                popup.setPopupDismissListener(listener)
                popup.show(it, popup.tag)
            }
        }
    }

    private var binding: WidgetPopupHolderBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.FeedbackDialogStyle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = WidgetPopupHolderBinding.bind(view)
        val talrevanPopup = TalrevanPopupFeedback(view.context)
        talrevanPopup.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        arguments?.let { args ->
            talrevanPopup.setIcon(args.getInt("arg_icon"))
            talrevanPopup.setText(args.getString("arg_content") ?: "")
            // The animation runs only when arguments exist; without them the view keeps full
            // opacity and never dismisses itself.
            startAnimation(view)
        }
        binding?.let {
            it.talrevanPopupHolder?.let { holder ->
                holder.addView(talrevanPopup)
            }
        }
    }

    // Fades and scales the popup in, then fades it out after a delay and dismisses it
    private fun startAnimation(view: View) {
        view.apply {
            alpha = 0f
            scaleX = 0.8f
            scaleY = 0.8f

            // Timeline: 200 ms fade and scale from alpha 0 and scale 0.8 up to 1, a 2000 ms wait,
            // then a 200 ms fade to alpha 0, so about 2400 ms in total. The scale stays at 1
            // during the fade-out.
            animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(200).withEndAction {
                animate().setStartDelay(2000).alpha(0f).setDuration(200).withEndAction {
                    // fragmentManager is null once the fragment is detached, for example when it
                    // was already closed, so dismissal is skipped then. Allowing state loss avoids
                    // a failure if the host state was saved meanwhile.
                    if (fragmentManager != null) dismissAllowingStateLoss()
                }
            }
        }
    }

}
