/*
 * Lists the more-apps rows from AdsDataGetSet.arrAdData, the static list that SftGridAds fills, so
 * the list is empty unless an earlier load has finished. Tapping a row passes that row's package
 * name to PlayStoreGo. No relaunches the app through its launch intent and then finishes this
 * screen. Exit calls finishAffinity, which also finishes the activities below this one in the
 * task.
 */
package com.teltatra.touchretouch.SFT.AdsGridServiceUtils;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.teltatra.touchretouch.R;
import com.teltatra.touchretouch.SFT.PlayStoreGo;

/**
 * Shown on Back from the start screen: the more-apps list, Exit (closes the app) and No (back to
 * the start screen).
 */
public class BackActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_back);
        ListView listView = findViewById(R.id.lv_apps);
        listView.setAdapter(new AdsBackAdapter(this, R.layout.back_listitem, AdsDataGetSet.arrAdData));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes arrAdData directly, because that same list backs the
                // adapter.
                PlayStoreGo.onClickToGoPlayStore(BackActivity.this, AdsDataGetSet.arrAdData.get(position).getPackage_name());
            }
        });
        findViewById(R.id.btn_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAffinity();
            }
        });
        findViewById(R.id.btn_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The launch intent starts the app's entry screen again, and finish() keeps this
                // screen from staying under it.
                startActivity(getPackageManager().getLaunchIntentForPackage(getPackageName()));
                finish();
            }
        });
    }
}
