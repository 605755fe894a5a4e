/*
 * Wraps one shared Realm, fetched once when the single instance is built, and reads and writes the
 * FreeApps entries of the more-apps list through it. loadFreeApps downloads and parses the list on
 * the calling thread, then posts one transaction to the given activity's main thread. getFreeApps
 * returns the stored entries for the screens to show.
 */
package com.elnorix.pomeranianhdwallpapersS.helper;

import android.app.Activity;
import android.support.v4.app.Fragment;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import io.realm.Realm;
import io.realm.RealmResults;

/**
 * The one access point to the Realm that holds the more-apps list.
 */
public class RealmController {

    private static RealmController instance;
    private final Realm realm = Realm.getDefaultInstance();

    public static RealmController with(Fragment fragment) {
        return getInstance();
    }

    public static RealmController getInstance() {
        if (instance == null) {
            instance = new RealmController();
        }
        return instance;
    }

    public Realm getRealm() {
        return realm;
    }

    public void refresh() {
        realm.refresh();
    }

    public RealmResults<FreeApps> getFreeApps() {
        return realm.allObjects(FreeApps.class);
    }

    /**
     * Reads the JSON list at Constant.Free_Apps_Urls (call it off the main thread), then stores its
     * entries on activity's main thread. Nothing is stored unless the whole list parses.
     */
    public void loadFreeApps(Activity activity) throws Exception {
        InputStream in = new URL(Constant.Free_Apps_Urls).openStream();
        // The \\A delimiter makes the whole body one token; an empty body throws here, before
        // anything is stored.
        String body = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        in.close();
        JSONArray array = new JSONArray(body);
        final List<FreeApps> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject entry = array.getJSONObject(i);
            FreeApps freeApps = new FreeApps();
            freeApps.setId(entry.getInt("id"));
            freeApps.setFreeAppsTitle(entry.getString("freeAppsTitle"));
            freeApps.setFreeAppsImageUrl(entry.getString("freeAppsImageUrl"));
            freeApps.setFreeAppsStreamUrl(entry.getString("freeAppsStreamUrl"));
            // A missing freeAppsFrekans becomes null instead of throwing, unlike the other four
            // keys, whose absence aborts the whole load.
            freeApps.setFreeAppsFrekans(entry.optString("freeAppsFrekans", null));
            list.add(freeApps);
        }
        // Only a fully parsed list reaches the transaction; copyToRealmOrUpdate replaces an entry
        // with the same primary key, so loading the same list twice keeps the count.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                realm.beginTransaction();
                for (FreeApps freeApps : list) {
                    realm.copyToRealmOrUpdate(freeApps);
                }
                realm.commitTransaction();
            }
        });
    }
}
