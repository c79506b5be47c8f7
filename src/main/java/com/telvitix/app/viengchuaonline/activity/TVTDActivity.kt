/*
 * Shows a fortune-reading screen. The user picks a zodiac index through selectedZodiac, a stem in
 * whichever of two radio groups that index's parity reveals, and a sex checkbox. The "Xem" button
 * turns these into an asset file name, decodes that file and slides the result WebView in over the
 * input form. Up and back navigation slide the result away again. Decoding reads an asset,
 * Base64-decodes it and XORs the bytes with a repeating key, and the companion object holds that
 * logic plus Ins, the most recently created instance.
 */
package com.telvitix.app.viengchuaonline.activity

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.util.Base64
import android.view.View
import android.view.animation.TranslateAnimation
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.RadioGroup
import android.widget.ScrollView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.telvitix.app.viengchuaonline.FullscreenAds
import com.telvitix.app.viengchuaonline.R
import com.telvitix.app.viengchuaonline.global.Global
import com.telvitix.ext.quickext.utils.AndroidUtils
import com.telvitix.app.viengchuaonline.tuvitrondoi.SettingService
import com.telvitix.app.viengchuaonline.tuvitrondoi.WebviewSystemDialog
import java.io.UnsupportedEncodingException

class TVTDActivity : AppCompatActivity() {
    private var resultScrollView: ScrollView? = null
    private var weakDevice = true
    /**
     * Used both as the slide length and as the delay before the input form is hidden, so the form
     * stays visible until the slide finishes.
     */
    private val animateDuration = 300L
    lateinit var pref: SettingService
    /**
     * Set to true only after loadTuViTronDoi has attached all its listeners.
     */
    var isLoadingTuViTronDoi = false
    var levelScene = 0
    /**
     * Position of the checked button inside the visible stem group, or -1 when none is checked;
     * loadTuViResult refuses to run while it is -1.
     */
    var tuviThienCanIndex = -1
    /**
     * Zodiac index passed to selectedZodiac, or -1 before any pick; its parity chooses which stem
     * group is shown.
     */
    var tuviDiaChiIndex = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tu_vi)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.tu_vi_tron_doi)
        // Overwritten by each new instance, so Ins refers to the latest one created.
        Ins = this
        pref = SettingService(this)
        findViewById<ImageButton>(R.id.btnBackFromTuVi).setOnClickListener {
            onBackPressed()
        }
        loadTuViTronDoi()
        FullscreenAds.Init(this)
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up closes the whole screen only from the input form; from the result it returns to the
        // form.
        if (findViewById<View>(R.id.tuViLayout).visibility == View.VISIBLE) {
            finish()
        } else {
            closeTuViResult()
        }
        return true
    }

    override fun onResume() {
        try {
            // Hides the keyboard one second after resuming; any exception while posting is
            // swallowed.
            Handler().postDelayed({
                hideSoftKeyboard(this)
            }, 1000)
        } catch (ex: Exception) {
        }
        super.onResume()
    }

    fun slideLeft(showView: View, hideView: View) {
        showView.visibility = View.VISIBLE
        // The shown view starts shifted right by the hidden view's width and ends at its place;
        // fillAfter keeps the final position.
        val slide = TranslateAnimation(hideView.width.toFloat(), 0F, 0F, 0F)
        slide.duration = animateDuration
        slide.fillAfter = true
        showView.startAnimation(slide)
    }

    fun slideRight(view: View) {
        val slide = TranslateAnimation(0F, view.width.toFloat(), 0F, 0F)
        slide.duration = animateDuration
        slide.fillAfter = false
        view.startAnimation(slide)
        // Visibility is set to GONE right after the animation starts, not when it ends.
        view.visibility = View.GONE
    }

    fun hideSoftKeyboard(activity: Activity) {
        val currentFocus = activity.currentFocus
        if (currentFocus != null) {
            val inputMethodManager = activity.applicationContext.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(currentFocus.windowToken, 0)
        }
    }

    fun loadTuViTronDoi() {
        // Male and female checkboxes are mutually exclusive
        findViewById<CheckBox>(R.id.chkTuViMaleSex).setOnCheckedChangeListener { chkObj, isChecked ->
            findViewById<CheckBox>(R.id.chkTuViFemaleSex).isChecked = !isChecked
        }
        findViewById<CheckBox>(R.id.chkTuViFemaleSex).setOnCheckedChangeListener { chkObj, isChecked ->
            findViewById<CheckBox>(R.id.chkTuViMaleSex).isChecked = !isChecked
        }

        findViewById<ImageButton>(R.id.btnBackFromTuVi).setOnClickListener {
            onBackPressed()
        }
        findViewById<Button>(R.id.btnXemTuVi).setOnClickListener {
            // The ad call is made before the result is built.
            FullscreenAds.Init(this).ShowFullscreenAd(this, Global.fullscreenAdInterval)
            loadTuViResult()
        }
        // After clearCheck() no button is found and the index becomes -1
        findViewById<RadioGroup>(R.id.radGroupAm).setOnCheckedChangeListener { group, checkedId ->
            tuviThienCanIndex = group.indexOfChild(group.findViewById(checkedId))
        }
        findViewById<RadioGroup>(R.id.radGroupDuong).setOnCheckedChangeListener { group, checkedId ->
            tuviThienCanIndex = group.indexOfChild(group.findViewById(checkedId))
        }
        // Marks that the input listeners are now wired.
        isLoadingTuViTronDoi = true
    }

    fun selectedZodiac(selectedId: Int) {
        tuviDiaChiIndex = selectedId
        try {
            // Even indexes reveal radGroupAm and odd ones reveal radGroupDuong, and any earlier
            // pick in the group being shown is cleared.
            if (selectedId % 2 == 0) {
                findViewById<RadioGroup>(R.id.radGroupAm).clearCheck()
                findViewById<RadioGroup>(R.id.radGroupAm).visibility = View.VISIBLE
                findViewById<RadioGroup>(R.id.radGroupDuong).visibility = View.GONE
            } else {
                findViewById<RadioGroup>(R.id.radGroupDuong).clearCheck()
                findViewById<RadioGroup>(R.id.radGroupAm).visibility = View.GONE
                findViewById<RadioGroup>(R.id.radGroupDuong).visibility = View.VISIBLE
            }
        } catch (ex: Exception) {
        }
    }

    private fun loadTuViResult() {
        // Both picks are required; the zodiac is checked first, so only one toast appears per
        // press.
        if (tuviDiaChiIndex == -1) {
            Toast.makeText(this, R.string.toast_dia_chi_check, Toast.LENGTH_SHORT).show()
            return
        }
        if (tuviThienCanIndex == -1) {
            Toast.makeText(this, R.string.toast_thien_can_check, Toast.LENGTH_SHORT).show()
            return
        }
        findViewById<FloatingActionButton>(R.id.btnGoToTuVi).setOnClickListener {
            onBackPressed()
        }
        findViewById<FloatingActionButton>(R.id.btnVote3).setOnClickListener {
            AndroidUtils.runAppOrOpenCHPlay(this, packageName, false)
        }
        findViewById<FloatingActionButton>(R.id.btnShareAppFromTuViResult).setOnClickListener {
            AndroidUtils.shareApp(this, resources.getString(R.string.share_app_msg, packageName))
        }

        // Integer division truncates, so a zodiac of 0 subtracts 0. Example: stem 0 and zodiac 7
        // gives 0 - 3 = -3, which the loop lifts to 2.
        var canIndex = (tuviThienCanIndex - ((tuviDiaChiIndex - 1) / 2))
        while (canIndex < 0) {
            canIndex += 5
        }
        // Twelve files per stem row. Example: stem 2 and zodiac 7 gives 2 * 12 + 7 = 31, so the
        // file is info/0/31.html, or info/0/31x.html when the female box is checked.
        val listIdx = canIndex * 12 + tuviDiaChiIndex
        val strListIdx = if (findViewById<CheckBox>(R.id.chkTuViFemaleSex).isChecked) "${listIdx}x" else listIdx.toString()
        val sData = getTuViTronDoiData(this, strListIdx)
        try {
            // The asset base URL lets relative links inside the decoded HTML resolve to app
            // assets, and the trailing breaks pad the bottom of the page.
            findViewById<WebView>(R.id.webViewResultData).loadDataWithBaseURL(
                    "file:///android_asset/", sData + "<br><br><br><br><br><br><br><br><br>", "text/html", "UTF-8", "")
        } catch (ex: IllegalArgumentException) {
            // An IllegalArgumentException from the WebView opens WebviewSystemDialog, and any
            // other exception shows an error toast instead.
            WebviewSystemDialog(this).show()
        } catch (ex: Exception) {
            Toast.makeText(this, R.string.toast_error_with_code, Toast.LENGTH_LONG).show()
        }

        val viewResultLayout = findViewById<View>(R.id.tuViResultLayout)
        val viewTuViLayout = findViewById<View>(R.id.tuViLayout)
        slideLeft(viewResultLayout, viewTuViLayout)
        // The form is hidden only after the slide duration, so it stays visible behind the
        // incoming result.
        Handler().postDelayed({
            findViewById<View>(R.id.tuViLayout).visibility = View.GONE
        }, animateDuration)
    }

    private fun closeTuViResult() {
        val viewResultLayout = findViewById<View>(R.id.tuViResultLayout)
        slideRight(viewResultLayout)
        // The form is made visible at once while the result slides out.
        findViewById<View>(R.id.tuViLayout).visibility = View.VISIBLE

        levelScene = 1
    }

    override fun onBackPressed() {
        // Back leaves the activity only from the form; from the result it calls closeTuViResult,
        // and otherwise it does nothing.
        if (findViewById<View>(R.id.tuViLayout).visibility == View.VISIBLE) {
            super.onBackPressed()
        } else {
            if (findViewById<View>(R.id.tuViResultLayout).visibility == View.VISIBLE) {
                closeTuViResult()
            }
        }
    }

    companion object {
        lateinit var Ins: TVTDActivity
        val myKey = "FiASDASXCZreDragons2210"
        val seconKey = "ASDASXCZ"
        val fakekey = "ASDASD"
        private val MMyKey = "AAAA"

        /**
         * Returns the raw asset text with lines joined by newline and no trailing newline; an
         * empty file gives an empty string.
         */
        fun getAssetDebugData(context: Context, fileName: String): String {
            return context.assets
                    .open(fileName)
                    .bufferedReader()
                    .useLines { lines ->
                        val builder = StringBuilder()

                        // The fold's boolean is true only for the first line, so a separator goes
                        // before every later line and never before the first.
                        lines.fold(true) { first, str ->
                            if (!first) builder.append('\n')
                            builder.append(str)
                            false
                        }

                        builder.toString()
                    }
        }

        fun getAssetData(context: Context, fileName: String): String {
            // Same line joining as getAssetDebugData, but the text is then decoded with myKey.
            return decode(myKey, context.assets
                    .open(fileName)
                    .bufferedReader()
                    .useLines { lines ->
                        val builder = StringBuilder()

                        lines.fold(true) { first, str ->
                            if (!first) builder.append('\n')
                            builder.append(str)
                            false
                        }

                        builder.toString()
                    })
        }

        fun getTuViTronDoiData(context: Context, file: String) = getAssetData(context, "info/0/${file}.html")
        fun getTuVi12DiaChiData(context: Context, file: String) = getAssetData(context, "info/1/${file}.html")

        private fun getDecodeData(content: String): String {
            return decode(MMyKey, content)
        }

        /**
         * Returns the input unchanged only when UnsupportedEncodingException is raised. Other
         * exceptions, such as one from bad Base64 input, are not caught here.
         */
        fun decode(key: String, base64String: String): String {
            var contentString = base64String
            try {
                // The key is taken as UTF-8 bytes, and Kotlin's String(ByteArray) reads the XOR
                // result as UTF-8.
                contentString = String(xorWithKey(Base64.decode(base64String, Base64.DEFAULT), key.toByteArray(charset("UTF-8"))))
            } catch (ignored: UnsupportedEncodingException) {
            }
            return contentString;
        }

        /**
         * The output has the same length as a, and the key repeats over it. With a 4-byte key,
         * byte 5 is XORed with key[1], because 5 % 4 = 1.
         */
        private fun xorWithKey(a: ByteArray, key: ByteArray): ByteArray {
            val out = ByteArray(a.size)
            for (i in a.indices) {
                out[i] = (a[i].toInt() xor key[i % key.size].toInt()).toByte()
            }
            return out
        }
    }
}
