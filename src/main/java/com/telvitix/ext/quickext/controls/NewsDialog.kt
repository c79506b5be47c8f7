/*
 * Shows an untitled dialog with a transparent window background and forwards its checkbox and two
 * button events to the callbacks given in the constructor. The dialog only routes events, and no
 * click here dismisses it.
 */
package com.telvitix.ext.quickext.controls

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import android.widget.Button
import android.widget.CheckBox
import com.telvitix.ext.quickext.R
import com.telvitix.ext.quickext.listener.ButtonCallBack
import com.telvitix.ext.quickext.listener.CheckBoxCallBack

class NewsDialog(
    cx: Context,
    val checkBoxCallBack: CheckBoxCallBack,
    val confirmCallBack: ButtonCallBack,
    val openNewsCallBack: ButtonCallBack
) :
    Dialog(cx) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before setContentView, because Android refuses window feature requests
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // A transparent background removes the default dialog frame, so only the layout's own
        // background shows.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(R.layout.news_dialog_layout)

        // This fires on both checking and unchecking and passes the new state.
        findViewById<CheckBox>(R.id.checkNotShowAgain).setOnCheckedChangeListener { _, b ->
            checkBoxCallBack.onCheckChanged(b)
        }

        findViewById<Button>(R.id.btnConfirm).setOnClickListener {
            // Only the no-argument onClick overload is called from this dialog.
            confirmCallBack.onClick()
        }

        findViewById<Button>(R.id.btnOpenNews).setOnClickListener {
            openNewsCallBack.onClick()
        }
    }
}
