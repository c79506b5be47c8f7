/*
 * A credits screen that shows the credit text and version name passed in its launching intent,
 * with links in the credit text made tappable. Any failure while filling these fields is swallowed
 * so the screen still opens. The back, share and store-page buttons are wired after that block in
 * every case.
 */
package com.telvitix.ext.quickext.activities

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.telvitix.ext.quickext.R
import com.telvitix.ext.quickext.env.Var
import com.telvitix.ext.quickext.utils.AndroidUtils

class CreditActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.credit_layout)

        try {
            // getCharSequenceExtra keeps styled spans such as links, which the LinkMovementMethod
            // set below makes clickable.
            val creditText = intent.getCharSequenceExtra(Var.CREDIT_ACTIVITY_FULL_CREDIT_KEY)
            val versionName = intent.getStringExtra(Var.CREDIT_ACTIVITY_VERSION_KEY)
            val txtCredit = findViewById<TextView>(R.id.txtCredit)
            txtCredit.movementMethod = LinkMovementMethod.getInstance()
            txtCredit.text = creditText
            findViewById<TextView>(R.id.versionName).text = versionName
        } catch (e: Exception) {}

        val btnBack = findViewById<ImageButton>(R.id.btnBackToRoot)
        btnBack.setOnClickListener {
            onBackPressed()
        }

        val btnShareApp = findViewById<Button>(R.id.btnShareApp)
        btnShareApp.setOnClickListener {
            AndroidUtils.shareApp(this)
        }

        val btnGoToPlayStorePage = findViewById<Button>(R.id.btnVoteInCredit)
        btnGoToPlayStorePage.setOnClickListener {
            // Passes this app's own package name, so the helper is pointed at this app itself.
            AndroidUtils.runAppOrOpenCHPlay(this, packageName, false)
        }
    }
}
