package com.telvitix.ext.quickext.utils

import android.util.Base64

object AlphaOmega {
    /**
     * Undoes a repeating-key XOR over Base64 text. On any failure, such as invalid Base64, the
     * input comes back unchanged. Callers cannot tell that from a real result.
     */
    fun decode(key: String, base64String: String):String {
        var output = base64String
        try {
            // Decode the Base64 string to a byte array
            val encodedBytes = Base64.decode(base64String, Base64.DEFAULT)
            // Convert the key string to a byte array
            val keyBytes = key.toByteArray(Charsets.UTF_8)
            // XOR each byte of the encoded text with the key
            val decodedBytes = xorWithKey(encodedBytes, keyBytes)
            // Convert the decoded byte array back to a string
            output = String(decodedBytes, Charsets.UTF_8)
        }catch (e:Exception){

        }
        return output
    }

    private fun xorWithKey(a: ByteArray, key: ByteArray): ByteArray {
        val out = ByteArray(a.size)
        for (i in a.indices) {
            // The key repeats. With a 3-byte key, index 3 uses key[0], because 3 % 3 = 0. An empty
            // key makes % divide by zero, and the catch returns the input.
            out[i] = (a[i].toInt() xor key[i % key.size].toInt()).toByte()
        }
        return out
    }
}
