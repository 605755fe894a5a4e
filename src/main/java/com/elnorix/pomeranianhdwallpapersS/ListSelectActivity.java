/*
 * Sizes a grid of NUM_OF_COLUMNS square cells from the screen width and hands that width to
 * GridViewImageAdapter. It then reads the more-apps list into Realm on a background thread through
 * RealmController, which posts its write back to this activity's main thread. A failed read is
 * only logged, so the grid never waits on it. Back opens MoreAppsUrls and finishes this screen.
 */
package com.elnorix.pomeranianhdwallpapersS;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.TypedValue;
import android.widget.GridView;

import com.elnorix.pomeranianhdwallpapersS.helper.AppConstant;
import com.elnorix.pomeranianhdwallpapersS.helper.GridViewImageAdapter;
import com.elnorix.pomeranianhdwallpapersS.helper.MoreAppsUrls;
import com.elnorix.pomeranianhdwallpapersS.helper.RealmController;

/**
 * Launcher screen: the wallpapers in a grid of NUM_OF_COLUMNS square cells. Its start also reads
 * the list of other apps into Realm, and Back opens the more-apps screen.
 */
public class ListSelectActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_select);

        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                AppConstant.GRID_PADDING, getResources().getDisplayMetrics());
        // Width left after NUM_OF_COLUMNS + 1 gaps, split evenly: at 1080 px, 3 columns and 24 px
        // padding, (1080 - 96) / 3 = 328.
        int columnWidth = (getResources().getDisplayMetrics().widthPixels
                - (AppConstant.NUM_OF_COLUMNS + 1) * padding) / AppConstant.NUM_OF_COLUMNS;

        GridView gridView = findViewById(R.id.grid_view);
        gridView.setNumColumns(AppConstant.NUM_OF_COLUMNS);
        gridView.setColumnWidth(columnWidth);
        // NO_STRETCH keeps each column at exactly columnWidth.
        gridView.setStretchMode(GridView.NO_STRETCH);
        gridView.setPadding(padding, padding, padding, padding);
        gridView.setHorizontalSpacing(padding);
        gridView.setVerticalSpacing(padding);
        gridView.setAdapter(new GridViewImageAdapter(this, columnWidth));

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    RealmController.getInstance().loadFreeApps(ListSelectActivity.this);
                } catch (Exception e) {
                    Log.w("ListSelectActivity", "more-apps list not read", e);
                }
            }
        }).start();
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, MoreAppsUrls.class));
        finish();
    }
}
