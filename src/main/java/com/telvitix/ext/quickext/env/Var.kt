/*
 * Holds shared flags and string constants. DISABLE_ADS and IS_DEBUG are mutable and can change at
 * runtime.
 */
package com.telvitix.ext.quickext.env

object Var {
    var DISABLE_ADS = false
    var IS_DEBUG = true
    val subSplit = "/"
    val split = "~"
    val prefAd = "ca-com.example.app-pub-0000000000000000"

    const val CREDIT_ACTIVITY_FULL_CREDIT_KEY = "Credit_Text_Key"
    const val CREDIT_ACTIVITY_VERSION_KEY = "Credit_Version_Key"
}
