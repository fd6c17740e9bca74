/*
 * String store over SharedPreferences; apply updates memory at once and writes to disk in the
 * background.
 */
package i

import android.content.SharedPreferences

class SharedPrefsStorage(private val prefs: SharedPreferences) {
    fun getString(key: String): String? = prefs.getString(key, null)

    fun putString(key: String, value: String) = prefs.edit().putString(key, value).apply()

    fun remove(key: String) = prefs.edit().remove(key).apply()
}
