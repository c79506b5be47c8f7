package com.telvitix.ext.quickext.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.telvitix.ext.quickext.R
import com.telvitix.ext.quickext.models.AppReference
import com.telvitix.ext.quickext.utils.AndroidUtils
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.Picasso

class ListAppRecyclerViewAdapter(val list: ArrayList<AppReference>) : RecyclerView.Adapter<ListAppRecyclerViewAdapter.ViewHolder>() {
    /**
     * Provide a reference to the views for each data item
     * Complex data items may need more than one view per item, and
     * you provide access to all the views for a data item in a view holder
     */
    class ViewHolder(val item: View) : RecyclerView.ViewHolder(item) {
        val imgApp: ImageView = item.findViewById(R.id.imgApp)
        val appName = item.findViewById<TextView>(R.id.appName)
        val appDesc = item.findViewById<TextView>(R.id.appDesc)
        val paddingBottom = item.findViewById<LinearLayout>(R.id.paddingbottom)
    }

    // Create new views (invoked by the layout manager)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // create a new view
        val adapterLayout = LayoutInflater.from(parent.context)
                .inflate(R.layout.lib_vertical_app_reference_item_layout, parent, false)

        return ViewHolder(adapterLayout)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val reference = list[position]
        // The image is resized to a square from one dimension resource, which centerCrop needs.
        // NO_CACHE skips the memory cache, so every bind loads the image again.
        Picasso.get().load(reference.image_link)
                .resizeDimen(R.dimen.lib_vertical_app_list_item_size, R.dimen.lib_vertical_app_list_item_size)
                .centerCrop()
                .memoryPolicy(MemoryPolicy.NO_CACHE)
                .into(holder.imgApp)

        // These views are looked up without a declared type, so the safe call skips rows whose
        // layout lacks them.
        holder.appName?.setText(reference.name)
        holder.appDesc?.setText(reference.desc)
        // The listener is replaced on every bind so a recycled row opens the bundle_id of its
        // current item.
        holder.item.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                AndroidUtils.runAppOrOpenCHPlay(holder.item.context, reference.bundle_id, false)
            }
        })

        // Holders are recycled, so the bottom padding must be reset on every bind. It shows only
        // under the last row; without the GONE branch a reused holder would keep it visible
        // mid-list.
        if (position == itemCount - 1) {
            holder.paddingBottom?.visibility = View.VISIBLE
        } else {
            holder.paddingBottom?.visibility = View.GONE
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
