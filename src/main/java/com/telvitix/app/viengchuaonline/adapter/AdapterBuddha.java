/*
 * Feeds a list view with one row per Buddha entry, showing its name and, as the row picture's
 * background, the drawable resource id it carries. getCount sizes the list from the supplied list,
 * and getView fills each row by position, reusing recycled row views through a holder kept in the
 * view's tag.
 */
package com.telvitix.app.viengchuaonline.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvitix.app.viengchuaonline.R;
import com.telvitix.app.viengchuaonline.model.Buddha;

import java.util.List;

public class AdapterBuddha extends BaseAdapter {
    private Context context;
    private List<Buddha> listBuddha;
    private int layout;

    public AdapterBuddha(Context context, List<Buddha> listBuddha, int layout) {
        this.context = context;
        this.listBuddha = listBuddha;
        this.layout = layout;
    }

    @Override
    public int getCount() {
        return listBuddha.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A fresh row is inflated from the layout given to the constructor, and its two child
        // views are looked up once and cached in the tag; a recycled row reuses that cached
        // holder, so findViewById runs only for new rows.
        if (view == null) {
            holder = new ViewHolder();
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.
                    LAYOUT_INFLATER_SERVICE);
            if (layoutInflater != null) {
                view = layoutInflater.inflate(layout, null);
                holder.nameBuddha = view.findViewById(R.id.textBuddhaList);
                holder.imageBuddha = view.findViewById(R.id.imageBuddhaList);
                view.setTag(holder);
            }
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.nameBuddha.setText(listBuddha.get(i).getNameBuddha());
        holder.imageBuddha.setBackgroundResource(listBuddha.get(i).getImageBuddha());
        return view;
    }

    private class ViewHolder {
        TextView nameBuddha;
        ImageView imageBuddha;
    }
}
