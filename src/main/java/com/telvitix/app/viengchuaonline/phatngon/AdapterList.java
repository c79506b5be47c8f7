/*
 * Lists verse strings with a copy button on each row; tapping it puts that row's text on the
 * system clipboard and shows a toast. Rows are inflated from one fixed layout, and only the row at
 * the last position has its extra bottom padding view made visible.
 */
package com.telvitix.app.viengchuaonline.phatngon;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.telvitix.app.viengchuaonline.R;

import java.util.ArrayList;

public class AdapterList extends ArrayAdapter<String> {

    private Context context;
    private int listsize;

    public AdapterList(Context context, int textViewResourceId, ArrayList<String> objects) {
        super(context, textViewResourceId, objects);
        this.context = context;
        // The size is read once here, so the last-row check in getView follows the list as it was
        // at construction.
        listsize = objects.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final String text = getItem(position);
        if (convertView == null) {
            LayoutInflater vi = LayoutInflater.from(getContext());
            convertView = vi.inflate(R.layout.phatngon_item, parent, false);
        }

        ((TextView) convertView.findViewById(R.id.tvContent)).setText(text);

        // The listener is set on every call because a recycled row would otherwise still copy the
        // text of the row it last showed.
        convertView.findViewById(R.id.btcopy).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Do_TextCopy(text);
            }
        });

        // Extra bottom padding only below the last item
        if (position == listsize - 1)
            convertView.findViewById(R.id.bottompadding).setVisibility(View.VISIBLE);
        else
            convertView.findViewById(R.id.bottompadding).setVisibility(View.GONE);
        return convertView;
    }

    /**
     * Any exception from the clipboard call, such as a null service, ends in a
     * device-not-supported toast instead of a crash.
     */
    public void Do_TextCopy(String tcopy) {

        try {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                clipboard.setText(tcopy);
                Toast.makeText(context.getApplicationContext(), "Đã copy xong.", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(context.getApplicationContext(), "Điện thoại không hỗ trợ chức năng này.", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "Thiết bị không hỗ trợ.", Toast.LENGTH_LONG).show();
        }
    }
}
