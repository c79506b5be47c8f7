/*
 * Provides string helpers: a delegate to AlphaOmega.decode, XOR with a repeating key, and capture
 * of a stack trace as text.
 */
package com.telvitix.ext.quickext.utils

import java.io.PrintWriter
import java.io.StringWriter

object GeneralUtils {
    fun XorIt(key: String, input: String): String {
        return AlphaOmega.decode(key, input)
    }

    /**
     * Character i is XORed with key[i % key.length], so key "ab" covers a 3-char input as a, b, a;
     * applying it twice restores the input, and an empty key throws.
     */
    fun Xor(key: String, input: String): String {
        val out = StringBuilder()
        val c = input.toCharArray()
        for (i in c.indices) {
            out.append((c[i].code xor key[i % key.length].code).toChar())
        }
        return out.toString()
    }

    fun getStackTrace(throwable: Throwable): String {
        val sw = StringWriter()
        val pw = PrintWriter(sw, true)
        throwable.printStackTrace(pw)
        return sw.buffer.toString()
    }
}
