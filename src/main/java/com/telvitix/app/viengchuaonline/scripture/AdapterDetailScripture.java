/*
 * Builds one detail page fragment per scripture up front and serves them to a pager by position.
 * Page index therefore equals the scripture's index in the list that the activity also shows in
 * its list view.
 */
package com.telvitix.app.viengchuaonline.scripture;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class AdapterDetailScripture extends FragmentPagerAdapter{
    private List<Fragment> fragments = new ArrayList<>();
    private final Context mContext;
    private List<ScripturesModel> listScripture;

    public AdapterDetailScripture(Context context, FragmentManager fm, List<ScripturesModel> list){
        super(fm);
        // Fragments are created once here, while getCount reads the list live, so the list must
        // not change size after construction or positions would stop matching.
        for (ScripturesModel scriptures : list) {
            fragments.add(createFragment(scriptures));
        }
        this.listScripture = list;
        mContext = context;
    }

    private Fragment createFragment(ScripturesModel scriptures) {
        return DetailScriptureActivity.newInstance(scriptures.getContentScripture());
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return listScripture.size();
    }

}
