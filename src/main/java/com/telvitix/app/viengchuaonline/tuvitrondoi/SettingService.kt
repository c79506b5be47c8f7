/*
 * Wraps one private SharedPreferences file named after the package plus ".settings", storing and
 * reading String, Int and Boolean values. getSetting picks the typed getter from the type of the
 * default. When the key is absent it writes the default back, so the first read also saves it.
 * Writes go through apply, which queues them instead of committing synchronously.
 */
package com.telvitix.app.viengchuaonline.tuvitrondoi

import android.content.Context
import android.content.SharedPreferences

class SettingService(context: Context) {
    private var context: Context = context
    private val initVector = context.packageName + "123!@#"
    private val passPhrase = "PASSPHRASE_PLACEHOLDER"
    private val salt = "SALT_PLACEHOLDER".toByteArray()
    private val keysize = 256

    private var settings = context.packageName + ".settings"

    private var preferences: SharedPreferences = context.getSharedPreferences(
        settings, Context.MODE_PRIVATE)

    fun getPreferences(): SharedPreferences {
        return preferences
    }

    fun removeSetting(key: String) {
        val editor = preferences.edit()
        editor.remove(key)
        editor.apply()
    }

    /**
     * A value of any other type is skipped, and the editor is still applied with no change.
     */
    fun <T> addOrUpdateSetting(key: String, value: T) {
        if (key.isEmpty()) throw NullPointerException("addOrUpdateSetting: key")

        val editor = preferences.edit()

        if (value is String) editor.putString(key, value)
        if (value is Int) editor.putInt(key, value)
        if (value is Boolean) editor.putBoolean(key, value)

        editor.apply()
    }

    fun  <T> getSetting(key: String, defaultValue: T?) : T? {
        if (key.isEmpty()) throw NullPointerException("getSetting: key")

        if (!preferences.contains(key)) {
            // A null default is returned without writing anything.
            if (defaultValue != null)
                this.addOrUpdateSetting(key, defaultValue)

            return defaultValue
        }

        // Example: a key stored as Int 3, read with default 0, returns 3; if the stored type
        // differs from the default's type, the typed SharedPreferences getter throws
        // ClassCastException.
        if (defaultValue is Int) return preferences.getInt(key, defaultValue) as T?
        if (defaultValue is String) return preferences.getString(key, defaultValue) as T?
        if (defaultValue is Boolean) return preferences.getBoolean(key, defaultValue) as T?

        return preferences.getString(key, "") as T?
    }

    private fun encrypt(plainText: String): String {
        return plainText;
    }

    private fun decrypt(encryptText: String): String{
        return encryptText;
    }
}
