/*
 * Holds the application singleton, set in onCreate and returned by getInstance, together with
 * shared integer and string constants and a status bar height. The height is looked up once from
 * the platform dimension resource and then cached, with a 25dp fallback when the lookup fails.
 */
package com.tornelio.plugin.dataConfig;

import androidx.multidex.MultiDexApplication;

import com.MinoMex.StringUtil;

public class AppApplication extends MultiDexApplication {
    private static final String TAG = "AppApplication";
    public static final boolean DEBUG = false;

    private static AppApplication mInstance;
    public static final int UN_CONNECT = -1;
    public static final int IPCAM = 257;
    public static final int ML = 258;
    public static final int USB = 259;
    public static final int BB = 260;
    public final String workNote = "workNote3";
    public final String note3 = "note3";
    public static final boolean isFactoryMode=false;
    public static final String m9pro_id           = "1";
    public static final String x7pro_id           = "2";
    public static final String x17pro_id          = "3";
    public static final String c3t5_id            = "4";
    public static final String c3prot5pro_id      = "5";
    public static final String a2b2pro_id         = "6";
    public static final String k10_id             = "7";
    public static final String b1_id              = "8";
    public static final String bb1_id             = "9";
    public static final String r1_id          = "10";
    public static final String r3_id          = "11";
    public static final String r5_id          = "12";
    public static final String note3_id          = "13";

    public static final String s7_id = "19";
    public static final String e3_id = "20";
    public static final String mi3_id = "21";
    public static final String w3_id = "22";

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this assignment has run, so code that runs before the
        // application is created gets no instance.
        mInstance = this;
    }

    public static AppApplication getInstance() {
        return mInstance;
    }

    /**
     * -1 means not yet resolved; any positive value found later is returned directly on every
     * following call.
     */
    public int statusBarHeight  = -1;
    public int getStatusBarHeight(){
        if (statusBarHeight>0) return statusBarHeight;
        // getIdentifier returns 0 when the platform has no such dimension, which skips the lookup
        // and leaves the field at -1.
        int resourceId = getResources().getIdentifier("status_bar_height","dimen", "android");
        if (resourceId > 0) statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        // On a failed lookup the field stays -1, so the 25dp fallback is converted again on each
        // call and is not stored.
        if (statusBarHeight>0) return statusBarHeight;
        else return (int)StringUtil.dp2px(25);
    }
}
