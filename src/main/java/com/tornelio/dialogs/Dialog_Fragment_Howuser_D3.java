package com.tornelio.dialogs;

import com.tornelio.plugin.R;

/**
 * Usage guide for D3 and Pro. The code is in Dialog_Fragment_Howuser.
 */
public class Dialog_Fragment_Howuser_D3 extends Dialog_Fragment_Howuser {

    public static Dialog_Fragment_Howuser_D3 newInstance() {
        return new Dialog_Fragment_Howuser_D3();
    }

    @Override
    protected int getGuideText() {
        return R.string.guide_d3;
    }
}
