/*
 * Base for the app's Robolectric tests. Before each test it writes a temporary device JSON built
 * from stubs/device/sample.json, points the system property bebird.device at it, and resets the
 * static fields of Configs and the BebirdTubeEx driver info. start builds ActivityBase, and
 * waitFor polls the main looper while background threads work. After each test the activity is
 * torn down, the stream is stopped, and the base waits for StreamSelf's executor to drain, so no
 * thread from one test runs into the next.
 */
package com.tornelio.libbb;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tornelio.plugin.ActivityBase;
import com.tornelio.plugin.dataConfig.Configs;
import com.tornelio.plugin.dataConfig.driveInformation;
import com.tornelio.plugin.dataConfig.wifiInfomation;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

/**
 * Starts the app from ActivityBase with the stand-in device of stubs/device, and clears the
 * static state that the app keeps between tests.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected File deviceFile;
    protected ActivityController<ActivityBase> base;

    @Before
    public void resetApp() throws Exception {
        // A fresh file is made for each test; deleting it leaves the app with no device to find.
        deviceFile = File.createTempFile("device", ".json");
        // 1 << 16 | 3800 places 1 in the upper 16 bits and 3800 in the lower ones, which is 69336.
        writeDevice(1 << 16 | 3800, "R1");
        Configs.isAppExit = false;
        Configs.mStreamSelf = null;
        Configs.driveInfo = new driveInformation();
        Configs.wifiConfigs = new wifiInfomation();
        Configs.driveMode = "";
        Configs.sensorLocked = false;
        Configs.SWITCH_NURSE = false;
        Configs.isStyleLight = true;
        BebirdTubeEx.clearDrv_info();
    }

    /** The sample device, with this battery word and model. */
    protected void writeDevice(int battery, String model) throws Exception {
        // The relative paths resolve against the working directory, so the tests must run from the
        // module root.
        JSONObject device = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/device/sample.json"))));
        device.put("battery", battery);
        device.getJSONObject("reply").put("model", model);
        // The frames directory is written as an absolute path, so the value does not depend on the
        // directory of whoever reads the file.
        device.put("frames", new File("stubs/device/frames").getAbsolutePath());
        Files.write(deviceFile.toPath(), device.toString().getBytes());
        // Later calls rewrite this same file, so the property stays valid after writeDevice runs
        // again.
        System.setProperty("bebird.device", deviceFile.getPath());
    }

    protected ActivityBase start() {
        base = Robolectric.buildActivity(ActivityBase.class).setup();
        return base.get();
    }

    /** Runs the main looper, where the app's threads post, until the condition holds. */
    protected void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Each pass runs every task posted to the main looper, then sleeps 20 ms so background
        // threads can post more. The test fails after 10 s.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            Thread.sleep(20);
        }
    }

    @After
    public void stopApp() throws InterruptedException {
        if (base != null) {
            // Only a test that called start has a controller to drive through pause, stop and
            // destroy.
            base.pause().stop().destroy();
        }
        Configs.isAppExit = true;
        if (Configs.mStreamSelf != null) {
            Configs.mStreamSelf.stopStream();
        }
        long end = System.currentTimeMillis() + 5000;
        // Waits at most 5 s for the stream tasks to finish and does not fail if some are still
        // running.
        while (StreamSelf.EXECUTOR.getActiveCount() > 0 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
    }
}
