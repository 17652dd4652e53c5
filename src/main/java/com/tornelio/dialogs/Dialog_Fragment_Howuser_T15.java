package com.tornelio.dialogs;

import com.tornelio.plugin.R;

/**
 * Usage guide for T15, M13 and Mini. The code is in Dialog_Fragment_Howuser.
 */
public class Dialog_Fragment_Howuser_T15 extends Dialog_Fragment_Howuser {

    public static Dialog_Fragment_Howuser_T15 newInstance() {
        return new Dialog_Fragment_Howuser_T15();
    }

    @Override
    protected int getGuideText() {
        return R.string.guide_t15;
    }
}
