/*
 * Builds the generic system-error popup with a problem illustration, an error title and
 * description, and a retry button. `newInstance` returns a plain `PopupOneButton` made by the
 * parent factory, not a `SystemErrorDialog` instance.
 */
package com.talrevan.ui.dialog

import android.content.Context
import com.talrevan.app.R
import com.talrevan.keakrcomponents.dialog.PopupOneButton

class SystemErrorDialog : PopupOneButton() {

    companion object {

        private val TAG = SystemErrorDialog::class.java.simpleName

        fun newInstance(context: Context): PopupOneButton {
            val title = context.getString(R.string.dialog_system_error_title)
            val message = context.getString(R.string.dialog_system_error_description)
            val buttonLabel = context.getString(R.string.common_retry)
            return PopupOneButton.newInstance(
                R.drawable.styleguide_illustration_problem,
                title,
                message,
                buttonLabel
            )
        }
    }
}
