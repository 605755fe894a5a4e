/*
 * Launches the app under Robolectric the way the system would and gives the other tests launch and
 * idle helpers. launch starts a ListServer for a folder and routes the app's HTTP through it. It
 * then builds the manifest's launcher activity and lets background work and main-looper tasks run
 * before stopping the server. start draws the resulting screen into target/start.png.
 */
package com.elnorix.pomeranianhdwallpapersS;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.elnorix.pomeranianhdwallpapersS.helper.RealmController;

import freeapps.ListServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/** The README's start command: starts the app as Android would, then writes its screen to a PNG. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    /** Creates and resumes the manifest's launcher activity, with the list server serving dir. */
    @SuppressWarnings("unchecked")
    static Activity launch(File dir, boolean serverUp) throws Exception {
        ListServer server = new ListServer(dir);
        if (!serverUp) {
            // Stopped before launch, so the port refuses connections and the app's read fails.
            server.stop();
        }
        // HttpURLConnection sends http: URLs to this proxy with the full URL in the request, which
        // ListServer reduces to its last path part.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<?> launcher = Class.forName(launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity((Class<Activity>) launcher, launch).setup().get();
        // Lets the download thread finish and its posted Realm write and image loads run.
        idle(2500);
        server.stop();
        return activity;
    }

    static void idle(int millis) throws InterruptedException {
        // Steps of 50 ms, rounded up, so 70 gives two steps; each sleeps in real time so other
        // threads progress, then runs main-looper tasks due in that 50 ms of looper time.
        for (int i = 0; i < millis; i += 50) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    @Test
    public void start() throws Exception {
        Activity activity = launch(new File("stubs/freeapps"), true);
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        // Glide's cross-fade starts its clock at the first draw, so the frame kept is a later one.
        screen.draw(new Canvas(bitmap));
        idle(1000);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(activity.getLocalClassName() + " started; more-apps entries stored: "
                + RealmController.getInstance().getFreeApps().size() + "; screen: " + png.getAbsolutePath());
    }
}
