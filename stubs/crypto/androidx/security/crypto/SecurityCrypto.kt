// Stand-in for androidx.security:security-crypto, which no registry here serves: plain, unencrypted
// SharedPreferences.
package androidx.security.crypto

import android.content.Context
import android.content.SharedPreferences

object MasterKeys {
    const val AES256_GCM_SPEC = "AES256_GCM"

    /**
     * Returns the spec itself; the library creates a keystore key and returns its alias.
     */
    fun getOrCreate(spec: String) = spec
}

object EncryptedSharedPreferences {
    enum class PrefKeyEncryptionScheme { AES256_SIV }
    enum class PrefValueEncryptionScheme { AES256_GCM }

    fun create(
        fileName: String,
        masterKeyAlias: String,
        context: Context,
        prefKeyEncryptionScheme: PrefKeyEncryptionScheme,
        prefValueEncryptionScheme: PrefValueEncryptionScheme,
    ): SharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE)
}
