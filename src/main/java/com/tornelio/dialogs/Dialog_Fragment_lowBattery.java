/*
 * A title-less dialog that inflates its layout and closes when its OK button is tapped; it holds
 * no state.
 */
package com.tornelio.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.tornelio.plugin.R;

/**
 * Tells the user that the device's battery is low.
 */
public class Dialog_Fragment_lowBattery extends DialogFragment {

    public static Dialog_Fragment_lowBattery newInstance() {
        return new Dialog_Fragment_lowBattery();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme 0 keeps the default dialog theme, so only the window title is removed.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_low_battery, container, false);
        // Dismissing is the button's only action.
        view.findViewById(R.id.btn_low_battery_ok).setOnClickListener(v -> dismiss());
        return view;
    }
}
