/*
 * Fills three text views with the hardware, firmware and SDK version strings from
 * Configs.driveInfo. The values are read once in onCreate and are not refreshed while the page
 * stays open.
 */
package com.tornelio.plugin;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.comm.ColorTheme;
import com.tornelio.plugin.dataConfig.Configs;

/**
 * The device's hardware version, firmware and SDK version.
 */
public class version_activity extends FragmentActivity {
    private ColorTheme newTheme = new ColorTheme(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so the views inflated from the layout take
        // its styles.
        newTheme.loadTheme(this);
        setContentView(R.layout.activity_version);
        ((TextView) findViewById(R.id.tv_hardware_version)).setText(Configs.driveInfo.getHardwareVersion());
        ((TextView) findViewById(R.id.tv_firmware_version)).setText(Configs.driveInfo.getHardwareSoftwareVersion());
        ((TextView) findViewById(R.id.tv_sdk_version)).setText(Configs.driveInfo.getSdkVersion());
    }
}
