/*
 * A dialog with no title and a transparent window, holding two buttons. One button closes the
 * dialog; the other passes the WebView package name to a helper that runs that app or opens its
 * store page. show and dismiss act only when the owning activity is not finishing and the dialog's
 * showing state fits, and they swallow any exception.
 */
package com.telvitix.app.viengchuaonline.tuvitrondoi

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import android.widget.Button
import com.telvitix.app.viengchuaonline.R
import com.telvitix.ext.quickext.utils.AndroidUtils

class WebviewSystemDialog(val c: Activity) : Dialog(c) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Requested before setContentView, since asking for window features after content is set
        // throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window = this.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(R.layout.webview_system_dialog_layout)

        val btnConfirm = findViewById<Button>(R.id.btnConfirm)
        btnConfirm.setOnClickListener {
            try {
                dismiss()
            } catch (e: Exception) {
            }
        }

        val btnOpenMenu = findViewById<Button>(R.id.btnOpenMenu)
        btnOpenMenu.setOnClickListener {
            try {
                AndroidUtils.runAppOrOpenCHPlay(context, "com.google.android.webview", false)
            } catch (e: Exception) {}
        }
    }

    override fun show() {
        try  {
            if (!c.isFinishing && !isShowing)
                super.show()
        }
        catch (e: Exception) {}
    }

    override fun dismiss() {
        try {
            if (!c.isFinishing && isShowing)
                super.dismiss()
        }
        catch (e: Exception) {}
    }
}
