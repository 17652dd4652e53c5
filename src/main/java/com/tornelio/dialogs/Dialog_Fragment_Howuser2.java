package com.tornelio.dialogs;

import com.tornelio.plugin.R;

/**
 * Usage guide for every model that no other guide names. The code is in Dialog_Fragment_Howuser.
 */
public class Dialog_Fragment_Howuser2 extends Dialog_Fragment_Howuser {

    public static Dialog_Fragment_Howuser2 newInstance() {
        return new Dialog_Fragment_Howuser2();
    }

    @Override
    protected int getGuideText() {
        return R.string.guide_default;
    }
}
