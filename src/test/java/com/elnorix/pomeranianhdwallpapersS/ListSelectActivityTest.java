/*
 * Checks the launcher as Start.launch starts it: the grid's square cells and their images, Back
 * leading to MoreAppsUrls, and how the start's list download fills Realm or leaves it as it was
 * when the server is down or the list is no JSON array. Store checks compare sizes before and
 * after, so they hold whatever earlier tests stored.
 */
package com.elnorix.pomeranianhdwallpapersS;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.drawable.TransitionDrawable;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.elnorix.pomeranianhdwallpapersS.helper.AppConstant;
import com.elnorix.pomeranianhdwallpapersS.helper.FreeApps;
import com.elnorix.pomeranianhdwallpapersS.helper.MoreAppsUrls;
import com.elnorix.pomeranianhdwallpapersS.helper.RealmController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ListSelectActivityTest {

    /**
     * The folder ListServer serves, holding the list and its icons.
     */
    private static final File SERVED = new File("stubs/freeapps");

    @Test
    public void gridShowsEachWallpaperInSquareCells() throws Exception {
        // Glide is one per JVM: an earlier test's loads that never reached its main thread would
        // hold this test's loads of the same images.
        Method tearDown = Glide.class.getDeclaredMethod("tearDown");
        tearDown.setAccessible(true);
        tearDown.invoke(null);
        GridView grid = Start.launch(SERVED, false).findViewById(R.id.grid_view);
        Integer[] ids = new MyImages().mThumbIds;
        int columns = AppConstant.NUM_OF_COLUMNS;
        int width = grid.getChildAt(0).getWidth();
        assertEquals(columns, grid.getNumColumns());
        assertEquals(ids.length, grid.getChildCount());
        // The width left after the cells and the NUM_OF_COLUMNS + 1 paddings is only the
        // integer-division remainder, under one pixel per column.
        assertTrue(grid.getWidth() - columns * width - (columns + 1) * grid.getPaddingLeft() < columns);
        for (int i = 0; i < ids.length; i++) {
            assertEquals(width, grid.getChildAt(i).getHeight());
            // A cell's top is one padding plus whole rows of width + padding, so dividing by width
            // gives its row while the paddings above stay under one cell, e.g. 8 + 336 = 344 and
            // 344 / 328 = 1.
            assertEquals(i / columns, grid.getChildAt(i).getTop() / width);
            ImageView image = (ImageView) grid.getAdapter().getView(i, null, grid);
            // Waits up to 50 × 100 ms for Glide's cross-fade drawable, whose layer 1 is the loaded
            // image.
            for (int wait = 0; wait < 50 && !(image.getDrawable() instanceof TransitionDrawable); wait++) {
                Start.idle(100);
            }
            GlideBitmapDrawable shown = (GlideBitmapDrawable) ((TransitionDrawable) image.getDrawable()).getDrawable(1);
            assertEquals(BitmapFactory.decodeResource(grid.getResources(), ids[i]).getPixel(0, 0),
                    shown.getBitmap().getPixel(0, 0));
        }
    }

    @Test
    public void backOpensMoreAppsAndFinishes() throws Exception {
        Activity activity = Start.launch(SERVED, false);
        activity.onBackPressed();
        assertEquals(MoreAppsUrls.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void startStoresTheServedListOnce() throws Exception {
        Start.launch(SERVED, true);
        List<FreeApps> stored = RealmController.getInstance().getFreeApps();
        // stored reads the store live, so its size after the second launch shows whether entries
        // were added.
        int size = stored.size();
        FreeApps first = stored.get(0);
        assertEquals("Husky HD Wallpapers", first.getFreeAppsTitle());
        assertEquals("http://freeapps.example/wallpapers/icon1.png", first.getFreeAppsImageUrl());
        assertEquals("market://details?id=com.example.husky", first.getFreeAppsStreamUrl());
        assertEquals("weekly", first.getFreeAppsFrekans());
        assertNull(stored.get(1).getFreeAppsFrekans());
        // The same list again replaces entries by primary key instead of adding them.
        Start.launch(SERVED, true);
        assertEquals(size, stored.size());
    }

    @Test
    public void unreachableServerOrBadListKeepsWhatIsStored() throws Exception {
        List<FreeApps> stored = RealmController.getInstance().getFreeApps();
        int size = stored.size();
        // The server is stopped before the activity starts, so the read fails and is only logged.
        Start.launch(SERVED, false);
        assertEquals(size, stored.size());

        File dir = Files.createTempDirectory("list").toFile();
        // Named like the served list, since ListServer picks files by the last part of the path;
        // an object, not an array, fails parsing.
        Files.write(new File(dir, "list1.json").toPath(), "{\"id\": 90}".getBytes());
        Start.launch(dir, true);
        assertEquals(size, stored.size());
    }
}
