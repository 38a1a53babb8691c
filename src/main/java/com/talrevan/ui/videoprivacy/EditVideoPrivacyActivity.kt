/*
 * Lets the user pick one of three privacy values for a video and returns it to the calling
 * fragment. startForResult sends the current value and a restriction flag as extras; onCreate
 * marks the matching option and disables options when restricted, and each option's click returns
 * its value under the same extra key with RESULT_OK. The navigation button closes without a
 * result, and every close slides the screen down to match the slide-up used on open.
 */
package com.talrevan.ui.videoprivacy

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.talrevan.app.R
import com.talrevan.databinding.ActivityEditVideoPrivacyStatusBinding

class EditVideoPrivacyActivity : AppCompatActivity() {

    private lateinit var binding: ActivityEditVideoPrivacyStatusBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Lets the layout extend under the status bar while keeping insets stable.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        binding = ActivityEditVideoPrivacyStatusBinding.inflate(layoutInflater)

        setContentView(binding.root)

        binding.navigationBar.setLeftIconClickListener { finish() }
        binding.privacyStatusPrivate.setOnClickListener { finishWithPrivacyValue("private") }
        binding.privacyStatusUnlisted.setOnClickListener { finishWithPrivacyValue("unlisted") }
        binding.privacyStatusPublic.setOnClickListener { finishWithPrivacyValue("public") }

        // A missing or null extra is treated as public; the restricted flag defaults to false.
        val privacyStatus = intent?.getStringExtra("extra_private_status") ?: "public"
        val isRestricted = intent?.getBooleanExtra("extra_restricted", false) ?: false

        // When restricted, only the current status and more open ones stay enabled: private allows
        // all three, unlisted allows unlisted and public, public allows only public. An
        // unrecognised value checks and disables nothing.
        when (privacyStatus) {
            "unlisted" -> {
                binding.privacyStatusPrivate.isChecked(false)
                binding.privacyStatusUnlisted.isChecked(true)
                binding.privacyStatusPublic.isChecked(false)
                if (isRestricted) {
                    binding.privacyStatusPrivate.isEnabled = false
                    binding.privacyStatusUnlisted.isEnabled = true
                    binding.privacyStatusPublic.isEnabled = true
                }
            }
            "private" -> {
                binding.privacyStatusPrivate.isChecked(true)
                binding.privacyStatusUnlisted.isChecked(false)
                binding.privacyStatusPublic.isChecked(false)
                if (isRestricted) {
                    binding.privacyStatusPrivate.isEnabled = true
                    binding.privacyStatusUnlisted.isEnabled = true
                    binding.privacyStatusPublic.isEnabled = true
                }
            }
            "public" -> {
                binding.privacyStatusPrivate.isChecked(false)
                binding.privacyStatusUnlisted.isChecked(false)
                binding.privacyStatusPublic.isChecked(true)
                if (isRestricted) {
                    binding.privacyStatusPrivate.isEnabled = false
                    binding.privacyStatusUnlisted.isEnabled = false
                    binding.privacyStatusPublic.isEnabled = true
                }
            }
        }
    }

    /**
     * Both the navigation button and an option click end here, so the exit animation runs for
     * each.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.exit_to_bottom)
    }

    private fun finishWithPrivacyValue(privacyValue: String) {
        setResult(RESULT_OK, Intent().putExtra("extra_private_status", privacyValue))
        finish()
    }

    companion object {

        /**
         * The request code comes back to the fragment's onActivityResult; the extra keys must
         * match those read in onCreate and written in finishWithPrivacyValue.
         */
        @JvmStatic
        fun startForResult(
            fragment: Fragment,
            privacyStatus: String?,
            isRestricted: Boolean,
            requestCode: Int
        ) {
            val intent = Intent(fragment.context, EditVideoPrivacyActivity::class.java).apply {
                putExtra("extra_private_status", privacyStatus)
                putExtra("extra_restricted", isRestricted)
            }
            fragment.startActivityForResult(intent, requestCode)
            fragment.activity?.overridePendingTransition(R.anim.enter_from_bottom, 0)
        }
    }
}
