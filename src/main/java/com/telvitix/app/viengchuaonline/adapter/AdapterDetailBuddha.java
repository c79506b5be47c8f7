/*
 * Supplies a fragment pager with one detail page per Buddha, each built up front in the
 * constructor from the entry's name, drawable id and raw audio id. Pages are served by index from
 * that prebuilt list, so position i shows the fragment made from the i-th entry.
 */
package com.telvitix.app.viengchuaonline.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.telvitix.app.viengchuaonline.activity.ActivityDetailBuddha;
import com.telvitix.app.viengchuaonline.model.Buddha;

import java.util.ArrayList;
import java.util.List;

public class AdapterDetailBuddha extends FragmentPagerAdapter {
    private List<Fragment> fragments = new ArrayList<>();
    private final Context mContext;
    private List<Buddha> listBuddha;

    public AdapterDetailBuddha(Context context, FragmentManager fm, List<Buddha> listBuddha) {
        // With this behavior only the page on screen is moved to the resumed state, while
        // neighbouring pages stay started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        for (Buddha buddha : listBuddha) {
            fragments.add(createFragment(buddha));
        }
        this.listBuddha = listBuddha;
        mContext = context;
    }

    private Fragment createFragment(Buddha buddha) {
        return ActivityDetailBuddha.newInstance(buddha.getNameBuddha(), buddha.getImageBuddha(),
                buddha.getMusicBuddha());
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    @Override
    public int getCount() {
        // Counted from the list while pages come from fragments, so the list must not change size
        // after construction.
        return listBuddha.size();
    }
}
