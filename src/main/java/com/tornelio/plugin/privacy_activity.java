/*
 * Applies the day or night style from Configs before inflating the privacy layout.
 */
package com.tornelio.plugin;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.comm.ColorTheme;

/**
 * Shows the privacy text.
 */
public class privacy_activity extends FragmentActivity {

    private ColorTheme newTheme = new ColorTheme(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set ahead of setContentView so the layout inflates with that style.
        newTheme.loadTheme(this);
        setContentView(R.layout.activity_privacy);
    }
}
