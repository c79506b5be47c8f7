/*
 * Feeds the scripture list view with one row per model, showing only its title, using the row
 * layout resource chosen by the caller.
 */
package com.telvitix.app.viengchuaonline.scripture;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telvitix.app.viengchuaonline.R;

import java.util.List;

public class AdapterScripture extends BaseAdapter{

    private Context context;
    private List<ScripturesModel> listScripture;
    private int layout;

    public AdapterScripture(Context context, List<ScripturesModel> list, int layout) {
        this.context = context;
        this.listScripture = list;
        this.layout = layout;
    }

    @Override
    public int getCount() {
        // The count follows the list's size at each call, so the rows always match the list passed
        // in.
        return listScripture.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns no item object; the activity's click handler works from the row position
        // instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // View-holder pattern: a recycled row keeps its ViewHolder in the tag, so findViewById
        // runs only once per inflated row.
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE);
            if (inflater != null) {
                view = inflater.inflate(layout, null);
                holder.nameScripture = view.findViewById(R.id.textScriptureList);
                view.setTag(holder);
            }
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Runs for new and recycled rows alike, so a reused row is always overwritten with the
        // title at the current position.
        holder.nameScripture.setText(listScripture.get(position).getTitleScripture());
        return view;
    }

    private class ViewHolder {
        TextView nameScripture;
    }
}
