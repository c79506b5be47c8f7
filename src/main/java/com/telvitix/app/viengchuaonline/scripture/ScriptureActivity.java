/*
 * A single screen with two states sharing one layout: a list of scripture titles and a swipeable
 * pager of their texts, both fed from the same list loaded from assets. The page field records
 * which state is visible. A row tap switches to the pager at the same position, while back or any
 * action bar item returns to the list or, from the list, leaves for the main screen. Full screen
 * ads are requested on row taps and on page changes.
 */
package com.telvitix.app.viengchuaonline.scripture;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.telvitix.app.viengchuaonline.FullscreenAds;
import com.telvitix.app.viengchuaonline.MainActivity;
import com.telvitix.app.viengchuaonline.R;
import com.telvitix.app.viengchuaonline.global.Global;

import java.util.ArrayList;
import java.util.List;

public class ScriptureActivity extends AppCompatActivity {
    ListView listScripture;
    ViewPager detailScripture;
    AdapterScripture adapterScripture;
    AdapterDetailScripture adapterDetailScripture;
    List<ScripturesModel> listContentScripture = new ArrayList<>();
    /**
     * 0 while the list is visible, 1 while the pager is visible; onBackPressed branches on it.
     */
    int page = 0;
    int indexScripture = 0;
    ActionBar actionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scripture);
        // Order matters: views must be found first, and listScripture must load the data before
        // detailScripture builds the pager adapter, or the pager would get the initial empty list.
        findByView();
        listScripture();
        detailScripture();
        // The pager starts hidden, so only the list shows until a row is tapped.
        detailScripture.setVisibility(View.INVISIBLE);
        actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(getResources().getString(R.string.titleScriptureList));
        actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorActionBarBuddha)));
    }

    private void detailScripture() {
        adapterDetailScripture = new AdapterDetailScripture(this, getSupportFragmentManager(), listContentScripture);
        detailScripture.setAdapter(adapterDetailScripture);
        detailScripture.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            // Fires on every page change, whether by swipe or by setCurrentItem; how often an ad
            // actually appears is left to ShowFullscreenAd with Global.fullscreenAdInterval.
            @Override
            public void onPageSelected( int i) {
                // show a fullscreen ad
                FullscreenAds ads = FullscreenAds.Init(ScriptureActivity.this);
                ads.ShowFullscreenAd(ScriptureActivity.this, Global.fullscreenAdInterval);
            }

            @Override
            public void onPageScrollStateChanged( int i) {

            }

        });
    }


    private void listScripture() {

        listContentScripture = GetDataScripture.getData(this);

        adapterScripture = new AdapterScripture(this, listContentScripture, R.layout.item_scripture);
        listScripture.setAdapter(adapterScripture);

        listScripture.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // show a fullscreen ad
                FullscreenAds ads = FullscreenAds.Init(ScriptureActivity.this);
                ads.ShowFullscreenAd(ScriptureActivity.this, Global.fullscreenAdInterval);
                // Pager pages were built from the same list in the same order, so the tapped row's
                // position opens that scripture's page.
                detailScripture.setCurrentItem(position);
                indexScripture = position;
                page = 1;
                detailScripture.setVisibility(View.VISIBLE);
                // INVISIBLE keeps the list's layout space while it is hidden, unlike the GONE used
                // for the pager on back.
                listScripture.setVisibility(View.INVISIBLE);
            }
        });
    }

    private void findByView() {
        listScripture = findViewById(R.id.listScripture);
        detailScripture = findViewById(R.id.detailScripture);
    }

    @Override
    public void onBackPressed() {
        // From the list, back brings MainActivity to the front and closes this screen.
        if (page == 0) {
            startActivity(new Intent(this, MainActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
            finish();
        } else if (page == 1) {
            // From the pager, back only swaps the views and restores the list title; the activity
            // stays open.
            listScripture.setVisibility(View.VISIBLE);
            detailScripture.setVisibility(View.GONE);
            page = 0;
            actionBar.setTitle(getResources().getString(R.string.titleScriptureList));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, not only the home-up arrow, is handled as a back press.
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }
}
