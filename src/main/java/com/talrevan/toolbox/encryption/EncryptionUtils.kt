/*
 * Encrypts the email address and password from a native sign-up, sign-in or identity update,
 * stores both ciphertexts through PrefsManager, and hashes phone numbers. All three encrypt
 * overloads handle only identityType "native": the email goes under key alias "secua" and the
 * password under "secub". Any exception, including one from a null field hit by !!, is logged
 * rather than thrown.
 */
package com.talrevan.toolbox.encryption

import com.talrevan.datamanagers.PrefsManager
import com.talrevan.models.UserSignUp
import com.talrevan.models.authen.UpdateUserIdentity
import com.talrevan.models.authen.UserSignIn
import com.talrevan.toolbox.logging.TalrevanLog
import java.security.MessageDigest

class EncryptionUtils {
    companion object {
        fun encrypt(userSignUp: UserSignUp) {
            val cryptor = EnCryptor()
            try {
                if ("native" == userSignUp.identityType) {
                    // Each encryptText call regenerates the key pair for its alias, so the stored
                    // bytes always match the newest pair. If the password step throws, the email
                    // data has already been written.
                    PrefsManager.setSecuAData(cryptor.encryptText("secua", userSignUp.emailAddress!!))
                    PrefsManager.setSecuBData(cryptor.encryptText("secub", userSignUp.password!!))
                }

            } catch (e: Exception){
                TalrevanLog.addLog(e)
            }
        }

        fun encrypt(userSignIn: UserSignIn) {
            val cryptor = EnCryptor()
            try {
                if ("native" == userSignIn.identityType) {
                    PrefsManager.setSecuAData(cryptor.encryptText("secua", userSignIn.emailAddress!!))
                    PrefsManager.setSecuBData(cryptor.encryptText("secub", userSignIn.password!!))
                }

            } catch (e: Exception){
                TalrevanLog.addLog(e)
            }
        }

        fun encrypt(updateUserIdentity: UpdateUserIdentity) {
            val cryptor = EnCryptor()
            try {
                if ("native" == updateUserIdentity.identityType) {
                    PrefsManager.setSecuAData(cryptor.encryptText("secua", updateUserIdentity.emailAddress!!))
                    PrefsManager.setSecuBData(cryptor.encryptText("secub", updateUserIdentity.password!!))
                }

            } catch (e: Exception){
                TalrevanLog.addLog(e)
            }
        }

        // SHA-256 of the salted phone number, as lowercase hex
        fun encodePhoneNumber(formattedPhoneNumber: String): String {
            val hiddenPart1 = "PHONE_SALT_PREFIX_PLACEHOLDER"
            val hiddenPart2 = "PHONE_SALT_SUFFIX_PLACEHOLDER"
            // For example, "5551234" is hashed as prefix + "5551234" + suffix. toByteArray uses
            // UTF-8, and each of the 32 digest bytes formats as two hex digits, including negative
            // bytes such as -1, which becomes "ff". This gives 64 characters.
            val realData = "$hiddenPart1$formattedPhoneNumber$hiddenPart2"

            val digest: MessageDigest = MessageDigest.getInstance("SHA-256")
            val hash = digest.digest(realData.toByteArray())
            return hash.joinToString("") { "%02x".format(it) }
        }
    }
}
