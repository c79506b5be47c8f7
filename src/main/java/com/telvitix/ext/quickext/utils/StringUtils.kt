/*
 * Joins path parts and reads a whole text file into a String. getStringFromFile opens the file and
 * hands the stream to convertStreamToString, which decodes it line by line with the platform
 * default charset. Each line gets a trailing "\n", so "\r\n" endings become "\n", a last line
 * without a break gains one, and an empty file yields "".
 */
package com.telvitix.ext.quickext.utils

import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.io.InputStreamReader

object StringUtils {

    fun combine(path1: String, path2: String): String {
        val file1 = File(path1)
        val file2 = File(file1, path2)
        // On a "/" separator filesystem, combine("a", "b/c") gives "a/b/c".
        return file2.path
    }

    /**
     * Reads the stream line by line, appending a newline after each line,
     * and closes the reader when done.
     */
    @Throws(Exception::class)
    private fun convertStreamToString(`is`: InputStream): String {
        val reader = BufferedReader(InputStreamReader(`is`))
        val sb = StringBuilder()
        var line: String?
        line = reader.readLine()
        while (line != null) {
            sb.append(line).append("\n")
            line = reader.readLine()
        }
        reader.close()
        return sb.toString()
    }

    @Throws(Exception::class)
    fun getStringFromFile(filePath: String): String {
        val fl = File(filePath)
        val fin = FileInputStream(fl)
        val ret: String
        try {
            // convertStreamToString closes its reader and, through it, fin, so the later close
            // calls on fin are repeat closes, which FileInputStream accepts without effect.
            ret = convertStreamToString(fin)
        } catch (e: Throwable) {
            fin.close()
            throw e
        }
        //Make sure you close all streams.
        fin.close()
        return ret
    }
}
