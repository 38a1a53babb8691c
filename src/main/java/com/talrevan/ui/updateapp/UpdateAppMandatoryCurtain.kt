/*
 * Shows a curtain dialog telling the user an update is required. Its one button opens the app's
 * Google Play page through GooglePlayUtils and then finishes the host activity. Cancelling the
 * dialog finishes the activity too, so both the button and cancelling close the screen behind it.
 */
package com.talrevan.ui.updateapp

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.talrevan.app.R
import com.talrevan.databinding.FragmentCurtainUpdateAppMandatoryBinding
import com.talrevan.keakrcomponents.dialog.TalrevanDefaultCurtainDialogFragment
import com.talrevan.keakrcomponents.textviews.TalrevanTextView
import com.talrevan.toolbox.GooglePlayUtils

class UpdateAppMandatoryCurtain : TalrevanDefaultCurtainDialogFragment(R.layout.fragment_curtain_update_app_mandatory) {

    /**
     * Fixed at 0, so onViewCreated always takes the white-text branch.
     */
    override val colorTheme: Int get() {
        return 0
    }

    lateinit var binding: FragmentCurtainUpdateAppMandatoryBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentCurtainUpdateAppMandatoryBinding.bind(view)
        if (colorTheme == 0) {
            binding.updateAppCurtainText1.setTextColor(TalrevanTextView.TextColor.WHITE)
            binding.updateAppCurtainText2.setTextColor(TalrevanTextView.TextColor.WHITE)
        } else {
            binding.updateAppCurtainText1.setTextColor(TalrevanTextView.TextColor.BLACK_DARK)
            binding.updateAppCurtainText2.setTextColor(TalrevanTextView.TextColor.BLACK_DARK)
        }

        //BUTTON
        binding.updateAppPositiveButton.setOnClickListener {
            activity?.let {
                GooglePlayUtils.openAppOnGooglePlay(it)
                // The update is mandatory, so the app's activity is always closed
                it.finish()
            }
        }
    }

    /**
     * Runs when the dialog is cancelled, such as by the back key, so leaving without the button
     * still closes the activity.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        activity?.finish()
    }

    companion object {
        fun display(fragmentManager: FragmentManager) {
            val popup = UpdateAppMandatoryCurtain()
            // Showing after the manager has saved its state would throw, so the curtain is skipped
            // in that case.
            if (!fragmentManager.isStateSaved) {
                popup.show(fragmentManager, popup.tag)
            }
        }
    }

}
