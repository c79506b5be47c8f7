/*
 * A screen that lists the apps HouseApp returns for the current package name in a vertical
 * RecyclerView. The launching intent can hide the top bar by passing false under
 * SHOW_HOUSE_APP_TOOLBAR_KEY. When that extra is absent, the bar stays visible.
 */
package com.telvitix.ext.quickext.activities

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telvitix.ext.quickext.R
import com.telvitix.ext.quickext.adapters.ListAppRecyclerViewAdapter
import com.telvitix.ext.quickext.utils.HouseApp

class HouseAppActivity : AppCompatActivity() {
    companion object {
        const val SHOW_HOUSE_APP_TOOLBAR_KEY = "SHOW_HOUSE_APP_TOOLBAR_KEY"
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.house_app_layout)

        val showToolbar = intent.getBooleanExtra(SHOW_HOUSE_APP_TOOLBAR_KEY, true)
        if (!showToolbar) {
            val topView = findViewById<RelativeLayout>(R.id.topView)
            // GONE frees the bar's space instead of only hiding it.
            topView.visibility = View.GONE
        }

        // A RecyclerView without a layout manager lays out no items, so one is set here along with
        // the adapter.
        findViewById<RecyclerView>(R.id.list_app).layoutManager = LinearLayoutManager(this)
        val listApp = HouseApp.getList(packageName)
        val listAppAdapter = ListAppRecyclerViewAdapter(listApp)
        findViewById<RecyclerView>(R.id.list_app).adapter = listAppAdapter

        val btnBack = findViewById<ImageButton>(R.id.btnBackToRoot)
        btnBack.setOnClickListener {
            onBackPressed()
        }
    }
}
