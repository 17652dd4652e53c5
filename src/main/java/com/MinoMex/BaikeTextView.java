/*
 * A TextView subclass that only forwards the layout-inflation constructor and adds no behaviour.
 */
package com.MinoMex;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class BaikeTextView extends TextView {

    public BaikeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
