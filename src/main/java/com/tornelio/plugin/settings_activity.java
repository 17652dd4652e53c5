package com.tornelio.plugin;

import android.os.Bundle;
import android.widget.Switch;

import androidx.fragment.app.FragmentActivity;

import com.comm.ColorTheme;
import com.tornelio.plugin.dataConfig.Configs;

/**
 * Day or night setting. The switch is on for day (Configs.isStyleLight); changing it recreates the
 * activity so ColorTheme applies the other style.
 */
public class settings_activity extends FragmentActivity {

    private ColorTheme newTheme = new ColorTheme(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme loads before setContentView so the inflated views use it.
        newTheme.loadTheme(this);
        setContentView(R.layout.activity_settings);

        Switch switch_light = findViewById(R.id.switch_light);
        // Set before the listener, so the initial state does not trigger it.
        switch_light.setChecked(Configs.isStyleLight);
        switch_light.setOnCheckedChangeListener((buttonView, isChecked) -> {
            Configs.isStyleLight = isChecked;
            recreate();
        });
    }
}
