/*
 * Reads a whole text asset into one string with lines joined by newlines, so carriage-return
 * endings become plain newlines and a trailing newline is dropped.
 */
package com.telvitix.ext.quickext.utils

import android.content.Context

object FileHelper {
    fun getAssetData(context: Context, fileName: String): String {
        val buf = StringBuilder()
        context.assets.open(fileName).bufferedReader().use { reader ->
            reader.lineSequence().forEachIndexed { index, s ->
                when (index) {
                    0 -> buf.append(s)
                    else -> buf.append("\n").append(s)
                }
            }
        }
        return buf.toString()
    }
}
