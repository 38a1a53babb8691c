/*
 * Encrypts UTF-8 text with RSA and PKCS#1 padding, so that the private key in the Android key
 * store can reverse it under the same alias in DeCryptor. Each encryptText call first generates a
 * 2048-bit key pair under the alias and then encrypts with that pair's public key. As a result,
 * only the pair made on the latest call for an alias matches the newest ciphertext.
 */
package com.talrevan.toolbox.encryption

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import java.security.Key
import java.security.KeyPairGenerator
import java.security.spec.RSAKeyGenParameterSpec
import javax.crypto.Cipher

class EnCryptor {
    fun encryptText(alias: String, textToEncrypt: String): ByteArray {
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        val key = getSecretKey(alias)
        cipher.init(Cipher.ENCRYPT_MODE, key)

        // A 2048-bit key with PKCS#1 padding takes at most 245 input bytes (256 minus 11) per
        // doFinal, so longer UTF-8 text throws here.
        return cipher.doFinal(textToEncrypt.toByteArray(Charsets.UTF_8))
    }

    // Generates a new RSA key pair in the Android key store under the alias and returns its public key
    private fun getSecretKey(alias: String): Key {
        return KeyPairGenerator.getInstance(
            KeyProperties.KEY_ALGORITHM_RSA,
            "AndroidKeyStore"
        ).apply {
            initialize(
                KeyGenParameterSpec.Builder(
                    alias,
                    KeyProperties.PURPOSE_DECRYPT or KeyProperties.PURPOSE_ENCRYPT
                )
                    .setAlgorithmParameterSpec(
                        RSAKeyGenParameterSpec(
                            2048,
                            RSAKeyGenParameterSpec.F4
                        )
                    )
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                    .setDigests(
                        KeyProperties.DIGEST_SHA256,
                        KeyProperties.DIGEST_SHA384,
                        KeyProperties.DIGEST_SHA512
                    )
                    .build()
            )
        }.genKeyPair().public
    }

    companion object
}
