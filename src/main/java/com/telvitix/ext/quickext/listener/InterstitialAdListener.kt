/*
 * A callback that is invoked when an interstitial ad is closed.
 */
package com.telvitix.ext.quickext.listener

interface InterstitialAdListener {
    fun adClosed()
}
