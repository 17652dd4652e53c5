/*
 * Robolectric tests of app start-up and of the settings kept in config.ini. The first test checks
 * the tab fragments and that the app name is set in Configs and written to the file. The second
 * writes settings through the Configs setters and reads them back with initSystemData.
 */
package com.tornelio.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.comm.IniHelper;
import com.tornelio.libbb.AppTestBase;
import com.tornelio.plugin.dataConfig.Configs;

import org.junit.Test;

import java.util.List;

public class StartTest extends AppTestBase {

    @Test
    public void startOpensThreeTabsAndWritesTheAppNameBack() {
        ActivityBase activity = start();
        List<Fragment> tabs = activity.getSupportFragmentManager().getFragments();
        // Start adds three tab fragments, and only the first, the home page, is visible until a
        // tab button is clicked.
        assertEquals(3, tabs.size());
        assertTrue(tabs.get(0) instanceof activity_FragmentHomePage && tabs.get(0).isVisible());
        assertFalse(tabs.get(1).isVisible());

        activity.findViewById(R.id.rb_help).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tabs.get(1) instanceof activity_Fragment_helpPage && tabs.get(1).isVisible());
        assertFalse(tabs.get(0).isVisible());

        assertEquals("Ear Camera", Configs.driveName);
        assertEquals("Ear Camera", IniHelper.getConfig(Configs.sdcard_cache_path + "config.ini", "driveName", "setting"));
    }

    @Test
    public void settingsAreReadBackFromConfigIni() {
        start();
        Configs.setDriveName("Ear 2");
        Configs.setplacemenID("7", "Clinic");
        Configs.setServerStatus("off");
        // Right after the setter, the getter still returns empty; the value appears only once
        // initSystemData reloads config.ini, which shows that it was persisted.
        assertEquals("", Configs.getServerStatus());

        Configs.initSystemData();
        assertEquals("Ear 2", Configs.driveName);
        assertEquals("7", Configs.placemenID);
        assertEquals("Clinic", Configs.placemenName);
        assertEquals("off", Configs.getServerStatus());
    }
}
