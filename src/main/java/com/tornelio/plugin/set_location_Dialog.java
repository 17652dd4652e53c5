/*
 * A dialog whose single button sends message 115 to the caller's handler and then closes the
 * dialog. Build it through newInstance, because the constructor alone sets no layout and attaches
 * no listener.
 */
package com.tornelio.plugin;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;

/**
 * Asks for the location permission; its button sends 115 to the home tab's handler.
 */
public class set_location_Dialog extends Dialog {

    public set_location_Dialog(Context context) {
        super(context);
    }

    public static set_location_Dialog newInstance(final Handler handler, Context context) {
        final set_location_Dialog dialog = new set_location_Dialog(context);
        dialog.setContentView(R.layout.dialog_set_location);
        // The content view is set on the line above, so bt_set_location exists when this lookup
        // runs.
        dialog.findViewById(R.id.bt_set_location).setOnClickListener(v -> {
            handler.sendEmptyMessage(115);
            dialog.dismiss();
        });
        return dialog;
    }
}
