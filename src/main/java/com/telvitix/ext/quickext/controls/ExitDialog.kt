/*
 * Builds a dialog over the given activity with three buttons. The first passes the activity's own
 * package name to AndroidUtils.runAppOrOpenCHPlay. The second dismisses, starts the home screen
 * and makes that same call 300 ms later. The third only dismisses and starts the home screen. The
 * show and dismiss overrides act only while the activity is not finishing, and they swallow any
 * exception.
 */
package com.telvitix.ext.quickext.controls

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.view.Window
import android.widget.Button

import com.telvitix.ext.quickext.R
import com.telvitix.ext.quickext.utils.AndroidUtils

class ExitDialog(val c: Activity) : Dialog(c) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The window feature must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Clears the default dialog background so only the layout's own shapes show.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(R.layout.lib_exit_dialog_layout)
        findViewById<Button>(R.id.btnVoteInExitDialog).setOnClickListener {
            try {
                AndroidUtils.runAppOrOpenCHPlay(c, c.packageName, false)
            } catch (ex: Exception) {
            }
        }
        findViewById<Button>(R.id.btnVoteExitInExitDialog).setOnClickListener {
            try {
                dismiss()
                val startMain = Intent(Intent.ACTION_MAIN)
                startMain.addCategory(Intent.CATEGORY_HOME)
                startMain.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                c.startActivity(startMain)
                // The 300 ms delay lets the home screen start before the call runs, on the looper
                // of the click thread.
                Handler().postDelayed({
                    AndroidUtils.runAppOrOpenCHPlay(c, c.packageName, false)
                }, 300)
            } catch (ex: Exception) {
            }
        }
        findViewById<Button>(R.id.btnExitInExitDialog).setOnClickListener {
            try {
                dismiss()
                val startMain = Intent(Intent.ACTION_MAIN)
                startMain.addCategory(Intent.CATEGORY_HOME)
                startMain.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                c.startActivity(startMain)
            } catch (ex: Exception) {
            }
        }
    }

    override fun show() {
        try {
            // Skipping a finishing activity avoids attaching a window to one that is closing.
            if (!c.isFinishing && !isShowing) {
                super.show()
            }
        } catch (ex: Exception) {

        }
    }

    override fun dismiss() {
        try {
            // Only dismisses when shown, so repeated calls from the buttons do nothing.
            if (!c.isFinishing && isShowing) {
                super.dismiss()
            }
        } catch (ex: Exception) {

        }
    }
}
