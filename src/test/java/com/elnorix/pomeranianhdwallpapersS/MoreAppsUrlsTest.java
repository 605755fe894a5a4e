/*
 * Opens MoreAppsUrls the way the app does, by pressing Back on a launcher whose start stored the
 * served list. It checks the rows against the stored entries, a refresh after a direct Realm
 * write, the row, rate and quit buttons, and Back. Expected values come from RealmController's
 * shared store rather than fixed counts.
 */
package com.elnorix.pomeranianhdwallpapersS;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnorix.pomeranianhdwallpapersS.helper.FreeApps;
import com.elnorix.pomeranianhdwallpapersS.helper.MoreAppUrlsFragment;
import com.elnorix.pomeranianhdwallpapersS.helper.MoreAppsUrls;
import com.elnorix.pomeranianhdwallpapersS.helper.RealmController;

import io.realm.Realm;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MoreAppsUrlsTest {

    private MoreAppsUrls activity;
    private RecyclerView list;

    @Before
    public void openFromLauncher() throws Exception {
        Activity launcher = Start.launch(new File("stubs/freeapps"), true);
        launcher.onBackPressed();
        activity = Robolectric.buildActivity(MoreAppsUrls.class,
                shadowOf(launcher).getNextStartedActivity()).setup().get();
        // Gives the fragment's list and its image loads time to run on the main looper.
        Start.idle(1200);
        ViewGroup swipe = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.recycler_view)).getChildAt(0);
        // Inside EasyRecyclerView the first child is the SwipeRefreshLayout, whose own spinner
        // view comes first, so the RecyclerView is its last child.
        list = (RecyclerView) swipe.getChildAt(swipe.getChildCount() - 1);
    }

    private void assertRowsAreStored() {
        List<FreeApps> stored = RealmController.getInstance().getFreeApps();
        assertEquals(stored.size(), list.getAdapter().getItemCount());
        for (int i = 0; i < stored.size(); i++) {
            // getChildAt(i) expects every row laid out on screen at once.
            View row = list.getChildAt(i);
            assertEquals(stored.get(i).getFreeAppsTitle(),
                    ((TextView) row.findViewById(R.id.freeApps_title_tv)).getText().toString());
            assertNotNull(((ImageView) row.findViewById(R.id.freeApps_iv)).getDrawable());
        }
    }

    @Test
    public void listShowsStoredEntriesAndRefreshAddsNewOnes() throws Exception {
        assertRowsAreStored();
        FreeApps added = new FreeApps();
        added.setId(100);
        added.setFreeAppsTitle("Spitz HD Wallpapers");
        Realm realm = RealmController.getInstance().getRealm();
        realm.beginTransaction();
        // Written straight to the shared Realm; the second check then needs onRefresh to have
        // reloaded the adapter with it.
        realm.copyToRealmOrUpdate(added);
        realm.commitTransaction();
        ((MoreAppUrlsFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("MoreAppUrlsFragment")).onRefresh();
        Start.idle(1200);
        assertRowsAreStored();
    }

    @Test
    public void rowClickOpensItsStreamUrl() {
        list.getChildAt(0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(RealmController.getInstance().getFreeApps().get(0).getFreeAppsStreamUrl(),
                intent.getDataString());
        int flags = Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                | Intent.FLAG_ACTIVITY_MULTIPLE_TASK;
        // Masks the three flags, so other flags on the intent don't fail the check.
        assertEquals(flags, intent.getFlags() & flags);
    }

    @Test
    public void rateOpensTheStorePageOfThisApp() {
        activity.findViewById(R.id.rate).performClick();
        // Without activity checks Robolectric records the market intent whether or not anything
        // could open it.
        assertEquals("market://details?id=com.elnorix.pomeranianhdwallpapersS",
                shadowOf(activity).getNextStartedActivity().getDataString());

        String web = "http://play.google.com/store/apps/details?id=com.elnorix.pomeranianhdwallpapersS";
        // With checks on, an intent nothing resolves throws ActivityNotFoundException; only the
        // web URL gets a resolver, so the market intent fails and the web page must be opened
        // instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(web)), new ResolveInfo());
        activity.findViewById(R.id.rate).performClick();
        assertEquals(web, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void quitEmptiesTheCacheAndFinishes() throws Exception {
        File cache = activity.getCacheDir();
        File nested = new File(cache, "a/b");
        assertTrue(nested.mkdirs());
        assertTrue(new File(nested, "c").createNewFile());
        activity.findViewById(R.id.quit).performClick();
        // The cache folder itself must go, along with nested non-empty folders.
        assertFalse(cache.exists());
        assertTrue(activity.isFinishing());

        File plain = File.createTempFile("plain", "");
        // deleteDir also accepts a plain file, deleting it and returning true.
        assertTrue(MoreAppUrlsFragment.deleteDir(plain));
        assertFalse(plain.exists());
    }

    @Test
    public void backFinishesAndStartsTheLauncher() {
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // Back returns to the launcher, whose own Back opens this screen.
        assertEquals(ListSelectActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
