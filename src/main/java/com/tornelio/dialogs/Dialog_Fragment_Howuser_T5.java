package com.tornelio.dialogs;

import com.tornelio.plugin.R;

/**
 * Usage guide for T5 and C3. The code is in Dialog_Fragment_Howuser.
 */
public class Dialog_Fragment_Howuser_T5 extends Dialog_Fragment_Howuser {

    public static Dialog_Fragment_Howuser_T5 newInstance() {
        return new Dialog_Fragment_Howuser_T5();
    }

    @Override
    protected int getGuideText() {
        return R.string.guide_t5;
    }
}
