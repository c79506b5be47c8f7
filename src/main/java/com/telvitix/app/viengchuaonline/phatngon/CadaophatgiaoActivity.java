/*
 * Screen showing the Buddhist folk-verse list with a banner ad: onCreate sets the layout, title
 * and up button, then fills the list view from CadaophatgiaoLoadData through AdapterList and
 * requests an ad.
 */
package com.telvitix.app.viengchuaonline.phatngon;

import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.telvitix.app.viengchuaonline.R;

public class CadaophatgiaoActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cadaophatgiao);
        setTitle("Ca Dao Phật Giáo");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        LoadList();
        LoadAdsBanner();
    }

    private void LoadAdsBanner() {
        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    private void LoadList() {
        ListView listView = findViewById(R.id.listview);
        // Resource id 0 is passed because AdapterList's getView inflates its own row layout rather
        // than the one given to ArrayAdapter.
        AdapterList adapterList = new AdapterList(this, 0, CadaophatgiaoLoadData.LoadLines());
        listView.setAdapter(adapterList);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
