/*
 * Robolectric tests of the home tab, run against the stub device. Each test starts ActivityBase
 * with start() and may change or remove the device with writeDevice or deviceFile. Where the
 * screen updates after start, the test waits with waitFor until a condition holds, then asserts on
 * views. The checks cover status text, the battery and wifi icons, the dialogs for a missing
 * device or location permission, and the device info and version screens reached by clicks.
 * Screens opened with startActivity are rebuilt from the recorded intent, because Robolectric only
 * records it.
 */
package com.tornelio.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.tornelio.dialogs.Dialog_Fragment_setWifi;
import com.tornelio.libbb.AppTestBase;
import com.tornelio.plugin.dataConfig.Configs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class HomeTabTest extends AppTestBase {

    /**
     * Reads a TextView's current text as a String so it can be compared with equals inside waitFor
     * conditions.
     */
    private String text(ActivityBase activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Returns the resource id that an ImageView's drawable was created from, via its Robolectric
     * shadow, so icons are compared by resource and not by pixels.
     */
    private int imageOf(ActivityBase activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void statusShowsBatteryChargingAndOffline() throws Exception {
        ActivityBase activity = start();
        // Waits for the battery text instead of asserting at once, because the device status shows
        // up only after start; the starting device reports 50%.
        waitFor(() -> text(activity, R.id.tv_Battery).equals("50%"));
        assertEquals("30min", text(activity, R.id.tv_timeProgress));
        assertEquals(50, ((ProgressBar) activity.findViewById(R.id.pv_BatteryProgress)).getProgress());
        assertEquals(R.mipmap.wifi_ico, imageOf(activity, R.id.im_wifi));

        // The battery reading packs a status in the high 16 bits and a value in the low 16: 2 <<
        // 16 | 3800 = 131072 + 3800 = 134872, so status 2 and value 3800, which the tab must show
        // as Charging with a full time bar.
        writeDevice(2 << 16 | 3800, "R1");
        waitFor(() -> text(activity, R.id.tv_Battery).equals("Charging"));
        assertEquals(100, ((ProgressBar) activity.findViewById(R.id.pv_timeProgress)).getProgress());

        // Zero is also what the stub returns when there is no device; the tab must then show Not
        // connected, No device and the wifi-off icon.
        writeDevice(0, "R1");
        waitFor(() -> text(activity, R.id.tv_Battery).equals("Not connected"));
        assertEquals("No device", text(activity, R.id.tv_wifiTotal));
        assertEquals(R.mipmap.wifi_off, imageOf(activity, R.id.im_wifi));
    }

    @Test
    public void cardWithoutDeviceOpensTheWifiSettings() throws Exception {
        // With the device file removed before start, clicking the card must offer the wifi dialog.
        deviceFile.delete();
        ActivityBase activity = start();
        activity.findViewById(R.id.lv_bak_1).performClick();
        // Runs pending main-looper work so the fragment transaction commits and the dialog tagged
        // "edit" can be found.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("edit");
        assertTrue(dialog instanceof Dialog_Fragment_setWifi);
        // The button calls startActivity; Robolectric records the intent instead of launching it,
        // so the test checks the recorded action.
        dialog.getDialog().findViewById(R.id.bt_set_wifi).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void missingLocationPermissionIsAskedFor() {
        ActivityBase activity = start();
        shadowOf(Looper.getMainLooper()).idle();
        // The location prompt is a plain Dialog, not a fragment, so it is found through
        // ShadowDialog rather than the fragment manager.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof set_location_Dialog && dialog.isShowing());
        dialog.findViewById(R.id.bt_set_location).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void deviceInfoShowsTheDeviceAndOpensItsVersion() throws Exception {
        ActivityBase activity = start();
        // Waits until the device's reply has filled Configs.driveInfo, so the info screen opened
        // next has values to show.
        waitFor(() -> Configs.driveInfo.getRandom_num() != null);
        activity.findViewById(R.id.SpeedLayout2).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Robolectric does not launch the recorded intent, so the info activity is built from it
        // directly and receives its extras.
        activity_driveInfo info = Robolectric.buildActivity(activity_driveInfo.class, intent).setup().get();
        // Each expected value belongs to the view at the same index in ids.
        String[] shown = {"Sample Optics Co., Ltd.", "AA:BB:CC:DD:EE:01", "3f2b8c1e-5a7d-4e9b-9c21-0d6f8a4b7e12",
                "R1", "SAMPLE-SOC-01-1.0.3", "AP", "1234"};
        int[] ids = {R.id.tv_companyName, R.id.tv_mac, R.id.tv_serialNO, R.id.tv_driveNO, R.id.tv_versionNO,
                R.id.tv_wifi_mode, R.id.tv_random_num};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(shown[i], ((TextView) info.findViewById(ids[i])).getText().toString());
        }

        info.findViewById(R.id.lv_version).performClick();
        intent = shadowOf(activity).getNextStartedActivity();
        version_activity version = Robolectric.buildActivity(version_activity.class, intent).setup().get();
        assertEquals("V1.0", ((TextView) version.findViewById(R.id.tv_hardware_version)).getText().toString());
        assertEquals("11.0.0.000", ((TextView) version.findViewById(R.id.tv_sdk_version)).getText().toString());

        // Clicking this row must finish the info activity.
        info.findViewById(R.id.lv_drvieinfo).performClick();
        assertTrue(info.isFinishing());
    }
}
