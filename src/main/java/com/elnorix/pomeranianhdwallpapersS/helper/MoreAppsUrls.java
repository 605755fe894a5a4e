/*
 * Activity that hosts a single MoreAppUrlsFragment. onCreate sets the moreurls_activity layout and
 * places the fragment in the containt_main_frame container through addFragments, which also sets
 * the activity title. Pressing back finishes this activity and starts ListSelectActivity.
 */
package com.elnorix.pomeranianhdwallpapersS.helper;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.elnorix.pomeranianhdwallpapersS.ListSelectActivity;
import com.elnorix.pomeranianhdwallpapersS.R;

    public class MoreAppsUrls extends AppCompatActivity {

    private ViewPager viewPager;
    private FragmentManager fragmentManager;
    private Fragment fragment;
    private String[] titles = {"More Apps"};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.moreurls_activity);
        fragment = new MoreAppUrlsFragment();

        addFragments(fragment, null, "More Free Apps", false);

    }

    /**
     * Gets the support FragmentManager on the first call and reuses it afterwards. replace removes
     * any fragment already in the container and tags the new one with its class simple name.
     */
    public void addFragments(Fragment fragment, Bundle data, String title, boolean addToBackstack) {
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
        // A null Bundle, as onCreate passes, leaves the fragment without arguments.
        fragment.setArguments(data);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.containt_main_frame, fragment, fragment.getClass().getSimpleName());
        // With addToBackstack false, as onCreate uses it, the replaced fragment cannot be returned
        // to with back.
        if (addToBackstack)
            transaction.addToBackStack(fragment.getClass().getSimpleName());
        setTitle(title);
        transaction.commit();

    }

    @Override
    public void onBackPressed() {
        // finish only schedules destruction, so the startActivity call after it still launches
        // ListSelectActivity.
        finish();
        Intent i=new Intent(this,ListSelectActivity.class);
        startActivity(i);

    }
}
