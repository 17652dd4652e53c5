package com.tornelio.plugin;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.tornelio.libbb.AppTestBase;

import org.junit.Test;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start command of the README (not one of the tests): runs the app from ActivityBase with the
 * sample device of stubs/device for a few seconds, prints what the home tab shows and saves a
 * picture of the screen as target/start-screen.png.
 */
public class StartApp extends AppTestBase {

    @Test
    public void run() throws Exception {
        System.setProperty("bebird.device", "stubs/device/sample.json");
        ActivityBase activity = start();
        for (int i = 0; i < Integer.getInteger("seconds", 5) * 10; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        View root = activity.getWindow().getDecorView();
        for (int id : new int[]{R.id.tv_wifiTotal, R.id.tv_Battery, R.id.tv_timeProgress}) {
            System.out.println(activity.getResources().getResourceEntryName(id) + ": "
                    + ((TextView) root.findViewById(id)).getText());
        }
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: target/start-screen.png");
    }
}
