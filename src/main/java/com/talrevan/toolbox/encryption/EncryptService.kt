/*
 * Encrypts credentials off the main thread, since IntentService handles queued intents one at a
 * time on a worker thread. Each startService overload puts one model into an Intent under its own
 * extra key. onHandleIntent checks every key that is present, casts the parcelable back to its
 * type and passes it to the matching EncryptionUtils.encrypt overload.
 */
package com.talrevan.toolbox.encryption

import android.app.IntentService
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import com.talrevan.models.UserSignUp
import com.talrevan.models.authen.UpdateUserIdentity
import com.talrevan.models.authen.UserSignIn

class EncryptService: IntentService("EncryptService") {

    companion object {
        fun startService(context: Context, userSignIn: UserSignIn) {
            val intent = Intent(context, EncryptService::class.java).apply {
                // This key must match the one onHandleIntent checks, or the model is never
                // encrypted.
                putExtra("intent_data_signin", userSignIn)
            }

            context.startService(intent)
        }
        fun startService(context: Context, userSignUp: UserSignUp) {
            val intent = Intent(context, EncryptService::class.java).apply {
                putExtra("intent_data_signup", userSignUp)
            }

            context.startService(intent)
        }

        fun startService(context: Context, userIdentity: UpdateUserIdentity) {
            val intent = Intent(context, EncryptService::class.java).apply {
                putExtra("intent_data_update_identity", userIdentity)
            }

            context.startService(intent)
        }
    }

    override fun onHandleIntent(intent: Intent?) {
        intent?.run {
            // The safe cast skips an extra whose parcelable has a different type. The three checks
            // are independent, so one intent carrying several keys would have each model
            // encrypted, in this order.
            if (hasExtra("intent_data_signin")) (getParcelableExtra<Parcelable>("intent_data_signin") as? UserSignIn)?.let {
                EncryptionUtils.encrypt(it)
            }
            if (hasExtra("intent_data_signup")) (getParcelableExtra<Parcelable>("intent_data_signup") as? UserSignUp)?.let {
                EncryptionUtils.encrypt(it)
            }
            if (hasExtra("intent_data_update_identity")) (getParcelableExtra<Parcelable>("intent_data_update_identity") as? UpdateUserIdentity)?.let {
                EncryptionUtils.encrypt(it)
            }
        }
    }
}
