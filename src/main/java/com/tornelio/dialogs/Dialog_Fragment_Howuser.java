package com.tornelio.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.tornelio.plugin.R;

/**
 * Usage guide for R1 and r6. It holds the code of all guide dialogs: each other guide extends it
 * and only names its own text in getGuideText.
 */
public class Dialog_Fragment_Howuser extends DialogFragment {

    public static Dialog_Fragment_Howuser newInstance() {
        return new Dialog_Fragment_Howuser();
    }

    /**
     * The string resource with this dialog's guide.
     */
    protected int getGuideText() {
        return R.string.guide_r1;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has its own title.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_howuser, container, false);
        TextView tv_guide_text = view.findViewById(R.id.tv_guide_text);
        tv_guide_text.setText(getGuideText());
        view.findViewById(R.id.btn_guide_close).setOnClickListener(v -> dismiss());
        return view;
    }
}
