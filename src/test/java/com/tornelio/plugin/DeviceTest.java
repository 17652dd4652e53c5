/*
 * Discovery tests run against the device file that AppTestBase writes. They check that the MAC,
 * the link flag and the config.ini entries are filled, and that the home tab shows the wifi name.
 * They also check that AP lists are read only once a device is found, and that the camera LED
 * brightness reaches the linked tube.
 */
package com.tornelio.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.comm.IniHelper;
import com.tornelio.libbb.AppTestBase;
import com.tornelio.plugin.dataConfig.Configs;

import org.junit.Test;

import java.util.concurrent.atomic.AtomicReference;

public class DeviceTest extends AppTestBase {

    private ActivityBase discover() throws InterruptedException {
        ActivityBase activity = start();
        TextView name = activity.findViewById(R.id.tv_wifiTotal);
        // Discovery is done when the home tab shows the name built from the sample reply and the
        // tube object exists.
        waitFor(() -> "Sample-R1-1234".equals(name.getText().toString())
                && Configs.mStreamSelf.mBebirdTube != null);
        return activity;
    }

    @Test
    public void discoveryFillsTheDeviceAndShowsItsWifiName() throws Exception {
        discover();
        assertEquals("AA:BB:CC:DD:EE:01", Configs.driveInfo.getMAC());
        assertTrue(Configs.driveInfo.isBebirdConnect());
        String ini = Configs.sdcard_cache_path + "config.ini";
        assertEquals("R1", IniHelper.getConfig(ini, "driveMode", "setting"));
        assertEquals("AA:BB:CC:DD:EE:01", IniHelper.getConfig(ini, "DriveMac", "setting"));
    }

    @Test
    public void apListsAreReadFromTheDeviceOnceItIsFound() throws Exception {
        // With the file deleted before start, no device is found. getApLists must then throw on no
        // thread.
        deviceFile.delete();
        start();
        AtomicReference<Throwable> crash = new AtomicReference<>();
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        // Exceptions on background threads go to the default handler, so this handler captures
        // them; the finally block restores the previous one for later tests.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash.set(e));
        try {
            Configs.mStreamSelf.getApLists();
            Thread.sleep(300);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
        assertNull(crash.get());
        // The first activity is destroyed before discover starts a second one, since start
        // replaces base.
        base.pause().stop().destroy();

        writeDevice(1 << 16 | 3800, "R1");
        discover();
        Configs.mStreamSelf.getApLists();
        // Each AP entry is a string array holding the name at index 0 and the signal at index 1.
        waitFor(() -> Configs.apListsArray.size() == 2);
        assertEquals("Sample-R1-1234", Configs.apListsArray.get(0)[0]);
        assertEquals("-67", Configs.apListsArray.get(1)[1]);
    }

    @Test
    public void camLedGoesToTheLinkedDeviceOrTheNativePwm() throws Exception {
        discover();
        Configs.setCamLed(0.5f, false);
        // Values as asserted: 0.5 gives 50 and 0.97 gives 100, while true as the second argument
        // gives -1.
        assertEquals(50, Configs.mStreamSelf.mBebirdTube.brightness);
        Configs.setCamLed(0.97f, false);
        assertEquals(100, Configs.mStreamSelf.mBebirdTube.brightness);
        Configs.setCamLed(0.5f, true);
        assertEquals(-1, Configs.mStreamSelf.mBebirdTube.brightness);

        Configs.driveInfo.setBebirdConnect(false);
        Configs.setCamLed(0.2f, false);
        // Once unlinked, a new level leaves the tube's brightness at -1.
        assertEquals(-1, Configs.mStreamSelf.mBebirdTube.brightness);
    }
}
