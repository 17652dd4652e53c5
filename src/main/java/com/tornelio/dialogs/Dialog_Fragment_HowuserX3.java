package com.tornelio.dialogs;

import com.tornelio.plugin.R;

/**
 * Usage guide for X3, X1 and Z1. The code is in Dialog_Fragment_Howuser.
 */
public class Dialog_Fragment_HowuserX3 extends Dialog_Fragment_Howuser {

    public static Dialog_Fragment_HowuserX3 newInstance() {
        return new Dialog_Fragment_HowuserX3();
    }

    @Override
    protected int getGuideText() {
        return R.string.guide_x3;
    }
}
