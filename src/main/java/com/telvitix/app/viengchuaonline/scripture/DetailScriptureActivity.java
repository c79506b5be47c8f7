/*
 * A page fragment that shows one scripture's full text. newInstance stores the text in the
 * fragment arguments, onCreate reads it back, and onCreateView puts it into the layout's text
 * view.
 */
package com.telvitix.app.viengchuaonline.scripture;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.telvitix.app.viengchuaonline.R;

public class DetailScriptureActivity extends Fragment {

    private TextView textContentScripture;
    private String contentScripture;

    public static DetailScriptureActivity newInstance(String contentScripture) {
        DetailScriptureActivity f = new DetailScriptureActivity();

        Bundle b = new Bundle();
        // Passing the text through arguments rather than a constructor lets the framework rebuild
        // the fragment with the same text after recreation.
        b.putString("contentScripture", contentScripture);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView, so contentScripture is set before it is shown.
        this.contentScripture = getArguments().getString("contentScripture");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_detail_scripture, container, false);
        initialization(rootView);

        textContentScripture.setText(contentScripture);
        return rootView;
    }

    private void initialization(View v) {
        textContentScripture = v.findViewById(R.id.textContentScripture);
    }

}
