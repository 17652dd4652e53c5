/*
 * A title-less dialog that looks up this package's versionName while building its view and shows
 * it until OK is tapped.
 */
package com.tornelio.dialogs;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.tornelio.plugin.R;

/**
 * Shows the app's version name, read from the PackageManager.
 */
public class version_DialogFragment extends DialogFragment {

    public static version_DialogFragment newInstance() {
        return new version_DialogFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_version, container, false);
        TextView tv_version_name = view.findViewById(R.id.tv_version_name);
        // Read each time the view is made, so a recreated dialog shows the installed version.
        tv_version_name.setText(getVersionName());
        view.findViewById(R.id.btn_version_ok).setOnClickListener(v -> dismiss());
        return view;
    }

    private String getVersionName() {
        try {
            // Looks up the app's own package with flags 0, which is enough to read versionName.
            return requireContext().getPackageManager()
                    .getPackageInfo(requireContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // If the lookup fails the text is left empty, so the dialog still opens.
            return "";
        }
    }
}
