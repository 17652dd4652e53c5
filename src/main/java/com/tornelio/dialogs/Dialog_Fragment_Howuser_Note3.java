package com.tornelio.dialogs;

import com.tornelio.plugin.R;

/**
 * Usage guide for Note3 and Max. The code is in Dialog_Fragment_Howuser.
 */
public class Dialog_Fragment_Howuser_Note3 extends Dialog_Fragment_Howuser {

    public static Dialog_Fragment_Howuser_Note3 newInstance() {
        return new Dialog_Fragment_Howuser_Note3();
    }

    @Override
    protected int getGuideText() {
        return R.string.guide_note3;
    }
}
