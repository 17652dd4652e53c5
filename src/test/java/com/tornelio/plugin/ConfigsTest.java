/*
 * Checks the parsing in Configs: building the device's wifi name from a discovery reply, storing
 * model and MAC in config.ini, mapping numeric model codes to names, and turning intent extras and
 * mobile JSON into strings. Each formatDriveInfomation call here passes one reply keyed by the
 * loopback address and reads the result back from Configs.
 */
package com.tornelio.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.comm.IniHelper;
import com.tornelio.libbb.AppTestBase;
import com.tornelio.plugin.dataConfig.Configs;
import com.tornelio.plugin.dataConfig.driveBundleInfo;
import com.tornelio.plugin.dataConfig.mobileInfortiom;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ConfigsTest extends AppTestBase {

    private String format(JSONObject reply) {
        // The reply is passed as its JSON text, as discovery would deliver it.
        Configs.formatDriveInfomation(Collections.singletonMap(InetAddress.getLoopbackAddress(), reply.toString()));
        return Configs.wifiConfigs.getWifiName();
    }

    @Test
    public void formatDriveInfomationNamesTheWifiAndStopsAtAMissingKey() throws Exception {
        // Configs is initialised first, because the later steps read Configs.sdcard_cache_path.
        Configs.initConfig(RuntimeEnvironment.getApplication(), null);
        JSONObject reply = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/device/sample.json"))))
                .getJSONObject("reply");
        assertEquals("Sample-R1-1234", format(reply));
        assertEquals(0, Configs.modeDefault);
        assertEquals("SAMPLE-SOC-01", Configs.driveInfo.getSoc());
        // With show_fname false the model is left out, so "Sample-R1-1234" becomes "Sample-1234".
        assertEquals("Sample-1234", format(reply.put("show_fname", false)));

        String ini = Configs.sdcard_cache_path + "config.ini";
        // DriveMac is cleared so the next check can show that the reply's macid was not stored.
        IniHelper.setConfig(ini, "DriveMac", "", "setting");
        // After this change the reply has a new model and a macid but no brand. The model still
        // reaches config.ini, while DriveMac stays empty and the brand stays "Sample" from the
        // earlier reply.
        reply.put("model", "Note3").put("macid", "AA:00").remove("brand");
        assertEquals("Sample-1234", format(reply));
        assertEquals("Note3", IniHelper.getConfig(ini, "driveMode", "setting"));
        assertEquals("", IniHelper.getConfig(ini, "DriveMac", "setting"));
        assertEquals("Sample", Configs.driveInfo.getBrand());
    }

    @Test
    public void formatDriveInfomationWithoutAReplyLeavesTheDeviceUnlinked() {
        // Neither an empty map nor a null reply may set the link.
        Configs.formatDriveInfomation(new HashMap<InetAddress, String>());
        Configs.formatDriveInfomation(Collections.singletonMap(InetAddress.getLoopbackAddress(), null));
        assertFalse(Configs.driveInfo.isBebirdConnect());
    }

    @Test
    public void formatMLmodeTriesThreeDigitCodesFirst() {
        assertEquals("Mate8", Configs.formatMLmode(7281));
        assertEquals("R1", Configs.formatMLmode(724));
        assertEquals("A2", Configs.formatMLmode(7201));
        // A code with no known model gives an empty string.
        assertEquals("", Configs.formatMLmode(999));
    }

    @Test
    public void bundleAndMobileInformationHandleMissingKeys() {
        Intent intent = new Intent().putExtra("fromSystemUi", true).putExtra("name", "ear")
                .putExtra("roomList", new String[]{"a", "b"}).putExtra("count", 3);
        // Judged by the asserts, the string-array extra is joined as "[a, b]", the string extra is
        // kept, and the int extra does not appear in the map.
        Map<String, String> map = driveBundleInfo.getMapBundel(intent);
        assertEquals("false", map.get("fromSystemUi"));
        assertEquals("[a, b]", map.get("roomList"));
        assertEquals("ear", map.get("name"));
        assertNull(map.get("count"));

        mobileInfortiom.setMobileJsonObject("{\"model\":\"P30\"}");
        assertEquals("P30", mobileInfortiom.getMobileFromName("model"));
        // A key missing from the mobile JSON reads as an empty string.
        assertEquals("", mobileInfortiom.getMobileFromName("brand"));
    }
}
