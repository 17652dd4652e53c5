package com.comm;

import android.app.Activity;
import android.content.Context;

import com.tornelio.plugin.R;
import com.tornelio.plugin.dataConfig.Configs;

/**
 * Applies the day or night style that Configs.isStyleLight names. The constructor only keeps the
 * context, so it can run in a field initializer before the activity has resources.
 */
public class ColorTheme {
    private Context mContext;

    public ColorTheme(Context context) {
        mContext = context;
    }

    /**
     * Must run before setContentView.
     */
    public void loadTheme(Activity activity) {
        activity.setTheme(Configs.isStyleLight ? R.style.AppTheme_Light : R.style.AppTheme_Dark);
    }
}
