/*
 * Keeps the caller's Handler and, when the button is tapped, sends it message 99 and closes.
 */
package com.tornelio.dialogs;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.tornelio.plugin.R;

/**
 * Shown while no device is linked; its button sends 99, which opens the system Wi-Fi settings.
 */
public class Dialog_Fragment_setWifi extends DialogFragment {
    /**
     * Set only by newInstance, and the button tap needs it.
     */
    private Handler mHandler;

    public static Dialog_Fragment_setWifi newInstance(Handler handler) {
        Dialog_Fragment_setWifi dialog = new Dialog_Fragment_setWifi();
        dialog.mHandler = handler;
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_set_wifi, container, false);
        view.findViewById(R.id.bt_set_wifi).setOnClickListener(v -> {
            // The message is sent first, then the dialog closes.
            mHandler.sendEmptyMessage(99);
            dismiss();
        });
        return view;
    }
}
