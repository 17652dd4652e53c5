/*
 * The bar is inflatable from layout XML and starts with a maximum of 100.
 */
package com.MinoMex;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A horizontal progress bar from 0 to 100.
 */
public class MyProgressView extends ProgressBar {

    public MyProgressView(Context context, AttributeSet attrs) {
        // The third argument picks the theme's horizontal bar style instead of the default
        // circular spinner.
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax(100);
    }
}
