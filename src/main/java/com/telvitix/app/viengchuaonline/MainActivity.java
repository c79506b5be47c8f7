/*
 * Builds the home screen from one list of Buddhas, which feeds both the row adapter of the list
 * and the page adapter of the pager. A tap on a row attaches the page adapter, moves to the same
 * position and swaps which view shows. Back detaches it again, or shows the exit dialog when the
 * list is already up. The options menu maps each item id to a screen and starts it. The credit
 * screen also gets the credit text and the installed version name.
 */
package com.telvitix.app.viengchuaonline;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.telvitix.app.viengchuaonline.activity.TVTDActivity;
import com.telvitix.app.viengchuaonline.adapter.AdapterBuddha;
import com.telvitix.app.viengchuaonline.adapter.AdapterDetailBuddha;
import com.telvitix.app.viengchuaonline.dao.GetDataBuddha;
import com.telvitix.app.viengchuaonline.model.Buddha;
import com.telvitix.app.viengchuaonline.phatngon.CadaophatgiaoActivity;
import com.telvitix.app.viengchuaonline.scripture.ScriptureActivity;
import com.telvitix.ext.quickext.activities.CreditActivity;
import com.telvitix.ext.quickext.activities.HouseAppActivity;
import com.telvitix.ext.quickext.controls.ExitDialog;
import com.telvitix.ext.quickext.env.Var;
import com.telvitix.ext.quickext.utils.HouseApp;

import java.util.List;

/**
 * Home screen: the list of Buddhas, and a pager with one page per Buddha over the same list.
 */
public class MainActivity extends AppCompatActivity {
    ListView listBuddha;
    ViewPager detailBuddha;
    AdapterDetailBuddha adapterDetailBuddha;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        listBuddha = findViewById(R.id.listBuddha);
        detailBuddha = findViewById(R.id.detailBuddha);
        // Both adapters get this same list instance, so a row's position is also its page index:
        // the second row, position 1, opens page 1.
        List<Buddha> list = GetDataBuddha.getData(this);
        listBuddha.setAdapter(new AdapterBuddha(this, list, R.layout.item_buddha));
        // Built once and kept; only attaching and detaching it to the pager changes across taps.
        adapterDetailBuddha = new AdapterDetailBuddha(this, getSupportFragmentManager(), list);
        listBuddha.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The pager holds its pages only while it shows, so no page plays behind the list.
                detailBuddha.setAdapter(adapterDetailBuddha);
                // This comes after setAdapter, because a ViewPager with no adapter has no pages to
                // move to and the tapped position would be lost.
                detailBuddha.setCurrentItem(position);
                detailBuddha.setVisibility(View.VISIBLE);
                listBuddha.setVisibility(View.GONE);
            }
        });
        HouseApp.INSTANCE.fetchList(this, getPackageName());
    }

    @Override
    public void onBackPressed() {
        // The pager's visibility is the only state that says which screen is up; no separate flag
        // is kept.
        if (detailBuddha.getVisibility() == View.VISIBLE) {
            // Removing the pages pauses the current one, which stops its music.
            detailBuddha.setAdapter(null);
            detailBuddha.setVisibility(View.GONE);
            listBuddha.setVisibility(View.VISIBLE);
        } else {
            // Reached only while the list shows.
            new ExitDialog(this).show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every branch that falls through to startActivity assigns the intent; the last branch
        // returns early instead.
        Intent intent;
        int id = item.getItemId();
        if (id == R.id.menuScripture) {
            intent = new Intent(this, ScriptureActivity.class);
        } else if (id == R.id.menuCadao) {
            intent = new Intent(this, CadaophatgiaoActivity.class);
        } else if (id == R.id.menuTuVi) {
            intent = new Intent(this, TVTDActivity.class);
        } else if (id == R.id.menuHouseApp) {
            intent = new Intent(this, HouseAppActivity.class);
        } else if (id == R.id.menuCredit) {
            intent = new Intent(this, CreditActivity.class);
            // getText keeps the string resource as a CharSequence, so any styling it holds goes
            // along with it.
            intent.putExtra(Var.CREDIT_ACTIVITY_FULL_CREDIT_KEY, getText(R.string.credit_text));
            try {
                intent.putExtra(Var.CREDIT_ACTIVITY_VERSION_KEY,
                        getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
            } catch (PackageManager.NameNotFoundException e) {
                // If the lookup of this app's own package fails, the credit screen still starts,
                // only without the version extra.
                e.printStackTrace();
            }
        } else {
            return super.onOptionsItemSelected(item);
        }
        startActivity(intent);
        // True marks the item as handled, so no other handler sees it.
        return true;
    }
}
