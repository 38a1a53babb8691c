/*
 * Decrypts bytes with the private half of an RSA key pair kept in the Android key store and
 * returns the plaintext as UTF-8 text. The store is loaded once at construction, and each
 * decryptData call looks up the alias and runs a new RSA PKCS#1 cipher.
 */
package com.talrevan.toolbox.encryption

import java.security.Key
import java.security.KeyStore
import javax.crypto.Cipher

class DeCryptor {
    private lateinit var keyStore: KeyStore

    init {
        initKeyStore()
    }

    private fun initKeyStore() {
        keyStore = KeyStore.getInstance("AndroidKeyStore")
        keyStore.run {
            load(null)
        }
    }

    fun decryptData(alias: String, encryptedData: ByteArray): String {
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        val key = getSecretKey(alias)
        cipher.init(Cipher.DECRYPT_MODE, key)

        return String(cipher.doFinal(encryptedData), Charsets.UTF_8)
    }

    private fun getSecretKey(alias: String): Key {
        // If the alias is missing (getEntry returns null) or holds another entry type, the cast
        // throws instead of returning a key.
        return keyStore.getEntry(alias, null).let {
            return (it as KeyStore.PrivateKeyEntry).privateKey
        }
    }

    companion object
}
