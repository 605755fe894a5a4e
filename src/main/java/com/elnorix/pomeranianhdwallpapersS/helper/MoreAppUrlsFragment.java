/*
 * Shows the free-apps records stored in Realm as a swipe-to-refresh list, opens a tapped record's
 * stream URL in another app, and offers quit and rate buttons. onCreate obtains the Realm through
 * RealmController. onCreateView inflates the layout, and initView loads the query results into a
 * FreeAppsAdapter, attaches it to the recycler and calls onRefresh. Each refresh waits one second
 * on the Handler, then clears the adapter and refills it from the same RealmResults. The quit
 * button deletes the cache directory before finishing the activity.
 */
package com.elnorix.pomeranianhdwallpapersS.helper;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.elnorix.pomeranianhdwallpapersS.R;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MoreAppUrlsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    private EasyRecyclerView recyclerView;
    /**
     * Handler() binds to the Looper of the thread that creates the fragment, so the delayed
     * refresh runs on that thread.
     */
    private Handler handler = new Handler();

    private List<FreeApps> freeAppsList;
    private RealmResults<FreeApps> freeAppses;

    private FreeAppsAdapter freeAppsAdapter;
    private Realm realm;
    private String title;

    ImageView imgquit;
    ImageView imgrate;

    public static MoreAppUrlsFragment getInstance(String title) {
        return new MoreAppUrlsFragment();

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        realm = RealmController.with(MoreAppUrlsFragment.this).getRealm();
        RealmController.with(MoreAppUrlsFragment.this).refresh();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_layout, container, false);

        // Both buttons must be found before initView runs, because initView attaches their click
        // listeners.
        imgquit = view.findViewById(R.id.quit);


        imgrate = view.findViewById(R.id.rate);

        initView(view);

        return view;
    }

    private void initView(View view) {

        recyclerView = view.findViewById(R.id.recycler_view);

        // The query result is kept in a field so every later refresh rebuilds the list from the
        // same RealmResults.
        freeAppses = RealmController.getInstance().getFreeApps();

        freeAppsAdapter = new FreeAppsAdapter(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Fills the adapter at once; the onRefresh call below clears and refills it one second
        // later.
        freeAppsAdapter.addAll(getFreeAppsList(freeAppses));
        loadFreeAppsAdapter(freeAppsAdapter);
        recyclerView.setRefreshListener(this);
        // Calling onRefresh directly schedules the first delayed reload without any swipe from the
        // user.
        onRefresh();




        imgquit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                trimCache(MoreAppUrlsFragment.this.getContext());

                getActivity().finish();
            }
        });
        imgrate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String packageName = getActivity().getPackageName();
                try {
                    // The market URI opens this package's store page in an installed store app,
                    // using the package name read at click time.
                    startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id="+packageName)));
                } catch (ActivityNotFoundException anfe) {
                    // No market app installed, fall back to the browser
                    startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("http://play.google.com/store/apps/details?id="+packageName)));
                }
            }
        });

    }
    /**
     * Deletes the cache directory and everything in it. Any exception is caught and ignored, so
     * the caller gets no sign of failure.
     */
    public static void trimCache(Context context) {
        try {
            File dir = context.getCacheDir();
            if (dir != null && dir.isDirectory()) {
                deleteDir(dir);
            }
        } catch (Exception e) {
        }
    }
    /**
     * Recursive depth-first delete: each child is removed before its parent, and the first child
     * that fails stops the walk and returns false. For a plain file the loop is skipped and only
     * the file is deleted. Example: for cache/a/b.txt, b.txt is deleted first, then a, then cache.
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        // The directory is now empty so delete it
        return dir.delete();
    }

    /**
     * Copies the Realm results into a plain List for the adapter; the elements are still the
     * Realm-backed objects from the query.
     */
    private List<FreeApps> getFreeAppsList(RealmResults<FreeApps> results) {

        List<FreeApps> freeAppses = new ArrayList<>();

        for (FreeApps l : results) {

            freeAppses.add(l);
        }
        return freeAppses;
    }

    private void loadFreeAppsAdapter(final RecyclerArrayAdapter<FreeApps> adapter) {

        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // ACTION_VIEW hands the stream URL to whichever app handles it. NO_HISTORY keeps
                // that screen off the back stack once left, and NEW_DOCUMENT with MULTIPLE_TASK
                // opens a new task on each tap.
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(adapter.getItem(position).getFreeAppsStreamUrl()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
                        | Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                        | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                startActivity(intent);
            }
        });
    }

    /**
     * Puts the record's title, image URL and stream URL into the intent extras, with keys matching
     * the field names, then starts the intent.
     */
    private void jumpFreeApps(Intent intent, RecyclerArrayAdapter<FreeApps> adapter, int position) {

        intent.putExtra("freeAppsTitle", adapter.getItem(position).getFreeAppsTitle());
        intent.putExtra("freeAppsImageUrl", adapter.getItem(position).getFreeAppsImageUrl());
        intent.putExtra("freeAppsStreamUrl", adapter.getItem(position).getFreeAppsStreamUrl());
        startActivity(intent);

    }

    private void freeAppsList() {

        // Appends without clearing, so the caller must clear the adapter first or the rows would
        // repeat.
        freeAppsList = getFreeAppsList(freeAppses);
        freeAppsAdapter.addAll(freeAppsList);
    }

    @Override
    public void onRefresh() {

        // If swipes come faster than once a second, each one posts its own runnable. Every
        // runnable clears before adding, so the rows still do not double.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                freeAppsAdapter.clear();
                freeAppsList();
            }
        }, 1000);
    }

    @Override
    public void onDestroy() {

        super.onDestroy();

    }
}
