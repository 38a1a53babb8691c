/*
 * Shows a curtain dialog offering an app update that the user may decline. The positive button
 * opens the app's Google Play page and leaves both the curtain and the activity open, while the
 * negative button only dismisses the curtain. The text colour and the negative button's theme
 * follow colorTheme.
 */
package com.talrevan.ui.updateapp

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.talrevan.app.R
import com.talrevan.databinding.FragmentCurtainUpdateAppOptionalBinding
import com.talrevan.keakrcomponents.dialog.TalrevanDefaultCurtainDialogFragment
import com.talrevan.keakrcomponents.textviews.TalrevanTextView
import com.talrevan.toolbox.GooglePlayUtils

class UpdateAppOptionalCurtain : TalrevanDefaultCurtainDialogFragment(R.layout.fragment_curtain_update_app_optional) {

    /**
     * Fixed at 0, so the main text is always white and the negative button receives theme 0.
     */
    override val colorTheme: Int get() {
        return 0
    }

    lateinit var binding: FragmentCurtainUpdateAppOptionalBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentCurtainUpdateAppOptionalBinding.bind(view)
        if (colorTheme == 0) {
            binding.updateAppCurtainMainText.setTextColor(TalrevanTextView.TextColor.WHITE)
        } else {
            binding.updateAppCurtainMainText.setTextColor(TalrevanTextView.TextColor.BLACK_DARK)
        }

        //BUTTONS
        binding.updateAppNegativeButton.setColorTheme(colorTheme)
        binding.updateAppNegativeButton.setActive(true)
        binding.updateAppNegativeButton.setOnClickListener {
            this.dismiss()
        }

        binding.updateAppPositiveButton.setOnClickListener {
            activity?.let {
                GooglePlayUtils.openAppOnGooglePlay(it)
            }
        }
    }

    companion object {
        fun display(fragmentManager: FragmentManager) {
            val popup = UpdateAppOptionalCurtain()
            // Skips showing once the manager has saved state, since a show then would throw.
            if (!fragmentManager.isStateSaved) {
                popup.show(fragmentManager, popup.tag)
            }
        }
    }

}
