/*
 * Wraps a private SharedPreferences file named after the app package and stores String, Int and
 * Boolean values under string keys. getSetting picks its getter from the default's type. When a
 * key is missing, getSetting writes the default back through addOrUpdateSetting, so later reads
 * find it. Writes use apply, so they are saved asynchronously.
 */
package com.telvitix.ext.quickext.env

import android.content.Context
import android.content.SharedPreferences

class SettingService(context: Context) {

    private var context: Context = context
    private val initVector: String = "${context.packageName}123!@#"
    private val passPhrase: String = "YOUR_PASS_PHRASE"
    private val salt: ByteArray = "QWERTY1sdfg".toByteArray(Charsets.UTF_8)
    private val keysize: Int = 256
    /**
     * For package com.a, the file name is com.a.settings.
     */
    private val settings: String = "${context.packageName}.settings"
    private val preferences: SharedPreferences =
        context.getSharedPreferences(settings, Context.MODE_PRIVATE)

    /**
     * Callers can read or write any type directly through this object, without the empty-key
     * checks below.
     */
    fun getPreferences(): SharedPreferences {
        return preferences
    }

    /**
     * Remove data with key
     */
    fun removeSetting(key: String) {
        val editor = preferences.edit()
        editor.remove(key)
        editor.apply()
    }

    /**
     * Only String, Int and Boolean values are written. For any other type, or for null, the editor
     * is applied with nothing changed. An empty key throws NullPointerException.
     */
    fun <T> addOrUpdateSetting(key: String, value: T) {
        if (key.isEmpty()) {
            throw NullPointerException("addOrUpdateSetting: key")
        }
        val editor = preferences.edit()
        if (value is String) {
            editor.putString(key, value)
        }
        if (value is Int) {
            editor.putInt(key, value)
        }
        if (value is Boolean) {
            editor.putBoolean(key, value)
        }
        editor.apply()
    }

    /**
     * The runtime type of defaultValue decides which typed getter reads the stored value, so
     * getSetting("count", 5) reads an Int.
     */
    fun <T> getSetting(key: String, defaultValue: T): T {
        if (key.isEmpty()) {
            throw NullPointerException("getSetting: key")
        }
        if (preferences.contains(key)) {
            if (defaultValue is Int) {
                return preferences.getInt(key, defaultValue) as T
            }
            if (defaultValue is String) {
                return preferences.getString(key, defaultValue) as T
            }
            if (defaultValue is Boolean) {
                return preferences.getBoolean(key, defaultValue) as T
            }
            // A default of any other type, such as a Long, falls back to reading the stored value
            // as a String with an empty default.
            val value = preferences.getString(key, "")
            return value as T
        } else {
            // On a fresh file, getSetting("count", 5) stores 5 and returns it, so the next call
            // finds the key. A null default is returned without being written.
            if (defaultValue != null) {
                addOrUpdateSetting(key, defaultValue)
            }
        }
        return defaultValue
    }

    /**
     * Returns the text unchanged
     * @param plainText Text to encrypt
     * @return The same string
     */
    private fun encrypt(plainText: String): String {
        return plainText
    }

    /**
     * Returns the text unchanged
     * @param encryptText  Text to decrypt
     * @return The same string
     */
    private fun decrypt(encryptText: String): String {
        return encryptText
    }
}
