/*
 * Wraps Android runtime permission requests and checks for contacts, camera, studio audio/video,
 * storage and notifications. Callers first register a launcher with one of the register functions,
 * which fixes the action to run on grant, and later pass that launcher to the matching ask
 * function. A denied request ends in a two-button popup whose positive button opens this app's
 * system settings page. The has functions only read the current grant state and never prompt the
 * user.
 */
package com.talrevan.toolbox

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.talrevan.app.R
import com.talrevan.keakrcomponents.dialog.PopupClickListener
import com.talrevan.keakrcomponents.dialog.PopupTwoButton
import com.talrevan.ui.studio.NewStudioActivity

object PermissionsUtils {

    /**
     * The activity keeps the returned launcher. Registration must happen before the activity
     * reaches STARTED, so call this during creation. On grant the action runs; on denial the
     * general popup is shown instead.
     */
    fun registerPermissionRequest(
        activity: ComponentActivity,
        action: () -> Unit,
    ): ActivityResultLauncher<String> {
        return activity.registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            if (isGranted) {
                action()
            } else {
                showDialogOnGeneralPermissionDenied(activity)
            }
        }
    }

    /**
     * Behaves like the activity variant, but the denial popup uses fragment.context. If the
     * fragment is detached when the result arrives, that context is null and no popup appears.
     */
    fun registerPermissionRequest(
        fragment: Fragment,
        action: () -> Unit,
    ): ActivityResultLauncher<String> {
        return fragment.registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            if (isGranted) {
                action()
            } else {
                showDialogOnGeneralPermissionDenied(fragment.context)
            }
        }
    }

    /**
     * The callback runs the action only if every entry in the result map is true. The first false
     * entry shows the studio popup and ends the callback. For example, {CAMERA=true,
     * RECORD_AUDIO=false} gives one popup and no action, while an empty map runs the action.
     */
    fun registerStudioPermissionsRequest(
        activity: ComponentActivity,
        action: () -> Unit,
    ): ActivityResultLauncher<Array<String>> {
        return activity.registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { map ->
            map.entries.forEach { permissionEntry ->
                if (!permissionEntry.value) {
                    showDialogOnStudioPermissionDenied(activity)
                    // The label exits the whole result lambda, not just one forEach step. This
                    // keeps a second denied entry from stacking another popup and keeps the action
                    // from running.
                    return@registerForActivityResult
                }
            }
            action()
        }
    }

    fun registerStudioPermissionsRequest(
        fragment: Fragment,
        action: () -> Unit,
    ): ActivityResultLauncher<Array<String>> {
        return fragment.registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { map ->
            map.entries.forEach { permissionEntry ->
                if (!permissionEntry.value) {
                    showDialogOnStudioPermissionDenied(fragment.context)
                    return@registerForActivityResult
                }
            }
            action()
        }
    }


    /**
     * The non-null assertion throws NullPointerException for a null context. True means the
     * permission is granted right now.
     */
    fun hasContactsReadPermissions(context: Context?): Boolean {
        return ContextCompat.checkSelfPermission(
            context!!,
            Manifest.permission.READ_CONTACTS
        ) == PackageManager.PERMISSION_GRANTED
    }

    fun askContactsReadPermission(launcher: ActivityResultLauncher<String>) {
        launcher.launch(Manifest.permission.READ_CONTACTS)
    }


    /**
     * All three permissions must be granted. The && chain stops at the first one that is missing.
     */
    fun hasStudioPermissions(context: Context?): Boolean {
        return (ContextCompat.checkSelfPermission(
            context!!,
            Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.RECORD_AUDIO
        ) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.MODIFY_AUDIO_SETTINGS
        ) == PackageManager.PERMISSION_GRANTED)
    }

    /**
     * Requests the same three permissions that hasStudioPermissions checks. Pass a launcher from
     * registerStudioPermissionsRequest so the callback sees all three results.
     */
    fun askStudioPermissions(launcher: ActivityResultLauncher<Array<String>>) {
        launcher.launch(
            arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.MODIFY_AUDIO_SETTINGS
            )
        )
    }


    fun hasCameraPermission(context: Context?): Boolean {
        return ContextCompat.checkSelfPermission(
            context!!,
            Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED
    }

    fun askCameraPermission(launcher: ActivityResultLauncher<String>) {
        launcher.launch(Manifest.permission.CAMERA)
    }


    fun hasWriteExternalStoragePermission(context: Context?): Boolean {
        return ContextCompat.checkSelfPermission(
            context!!,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
    }

    fun askWriteExternalStoragePermission(launcher: ActivityResultLauncher<String>) {
        launcher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }
    fun askNotificationPermission(launcher:  ActivityResultLauncher<String>){
        launcher.launch(Manifest.permission.POST_NOTIFICATIONS)
    }
    /**
     * Returns true when the system advises showing a rationale, which happens after an earlier
     * denial that was not permanent.
     */
    fun shouldShowNotificationPermissionRequest(activity: Activity) : Boolean
    = activity.shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)


    /**
     * Both positive-button paths open the settings page. Dismissing this popup also finishes the
     * host, but only when it is a NewStudioActivity. The popup is shown only when the context is
     * an AppCompatActivity; any other context shows nothing.
     */
    private fun showDialogOnStudioPermissionDenied(context: Context?) {
        context?.let { nnContext ->
            val title = nnContext.getString(R.string.permissions_denied_dialog_title)
            val content = nnContext.getString(R.string.permission_denied_dialog_content)
            val positiveButton = nnContext.getString(R.string.permission_denied_dialog_positive_button)
            val negativeButton = nnContext.getString(R.string.permission_denied_dialog_negative_button)
            PopupTwoButton.newInstance(
                R.drawable.styleguide_illustration_info,
                title,
                content,
                positiveButton,
                negativeButton
            ).apply {
                setOnClickListener(object : PopupClickListener {
                    override fun onPositiveClicked() {
                        goToAppDetailsSettings(nnContext)
                    }
                })
                setOnDismissListener {
                    (context as? NewStudioActivity)?.finish()
                }
            }.run {
                context.let { nContext ->
                    (nContext as? AppCompatActivity)?.supportFragmentManager?.apply {
                        // Showing a dialog fragment after the manager has saved its state throws
                        // IllegalStateException, so in that case the popup is skipped.
                        if (!isStateSaved) {
                            show(this, this@run.tag)
                        }
                    }
                }
            }
        }
    }

    /**
     * Uses the same title and buttons as the studio popup, with the general content text. There is
     * no dismiss handler, so the host stays open.
     */
    private fun showDialogOnGeneralPermissionDenied(context: Context?) {
        context?.let { nnContext ->
            val title = nnContext.getString(R.string.permissions_denied_dialog_title)
            val content = nnContext.getString(R.string.permission_denied_dialog_general_content)
            val positiveButton = nnContext.getString(R.string.permission_denied_dialog_positive_button)
            val negativeButton = nnContext.getString(R.string.permission_denied_dialog_negative_button)
            PopupTwoButton.newInstance(
                R.drawable.styleguide_illustration_info,
                title,
                content,
                positiveButton,
                negativeButton
            ).apply {
                setOnClickListener(object : PopupClickListener {
                    override fun onPositiveClicked() {
                        goToAppDetailsSettings(nnContext)
                    }
                })
            }.run {
                context.let { nContext ->
                    (nContext as? AppCompatActivity)?.supportFragmentManager?.apply {
                        if (!isStateSaved) {
                            show(this, this@run.tag)
                        }
                    }
                }
            }
        }
    }

    fun goToAppDetailsSettings(context: Context) {
        Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        ).apply {
            // The new-task flag lets startActivity work when the context is not an Activity.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // The "package" scheme with this app's package name makes the settings screen open on
            // this app's own details page.
            data = Uri.fromParts(
                "package",
                context.packageName,
                null
            )
            context.startActivity(this)
        }
    }
}
