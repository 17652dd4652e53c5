/*
 * Shows the personal-center menu: a usage guide chosen by device model, the privacy page, the
 * version dialog and a hidden day/night settings entry. onCreateView binds the rows and sends
 * every click to onClick. Tapping the title more than five times reveals the night-mode row.
 * onStart also posts code 1 to a weak-reference MyHandler after one second, from a background
 * thread.
 */
package com.tornelio.plugin;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.MinoMex.RxActivityTool;
import com.tornelio.dialogs.version_DialogFragment;
import com.tornelio.plugin.dataConfig.Configs;

import java.lang.ref.WeakReference;

public class activity_Fragment_mycentPage extends Fragment implements View.OnClickListener {
    private View mView;
    private LinearLayout lv_mycenter_1,lv_mycenter_2,lv_mycenter_3,light_or_dark;

    /**
     * Counts taps on the title and is not reset, so after the sixth tap every further tap keeps
     * the night-mode row visible.
     */
    private int countClick = 0;
    private boolean isAnimFinished = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_activity_mycent_page, null);
        lv_mycenter_1 = mView.findViewById(R.id.lv_mycenter_1);
        lv_mycenter_2 = mView.findViewById(R.id.lv_mycenter_2);
        lv_mycenter_3 = mView.findViewById(R.id.lv_mycenter_3);
        light_or_dark = mView.findViewById(R.id.light_or_dark);
        TextView tv_myCent = mView.findViewById(R.id.tv_myCent);

        tv_myCent.setOnClickListener(this);
        light_or_dark.setOnClickListener(this);
        lv_mycenter_1.setOnClickListener(this);
        lv_mycenter_2.setOnClickListener(this);
        lv_mycenter_3.setOnClickListener(this);
        return mView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sleeps on a separate thread so the main thread is not held for the second; the handler
        // then receives code 1 and takes no action for it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000);
                    mHandler.sendEmptyMessage(1);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
    /**
     * Field initialisers run when the fragment is constructed, so mHandler exists before onStart
     * uses it, even though it is declared below onStart.
     */
    private final MyHandler mHandler = new MyHandler(this);
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_myCent:
                {
                    /*点击超过五次，显示夜间模式设置入口*/
                    countClick ++;
                    // Above 5 means the sixth tap is the first one that shows the row.
                    if(countClick > 5){
                        light_or_dark.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.lv_mycenter_1://制作指南
                // The first match wins, and each test is a case-sensitive substring check: a mode
                // of "Pro Max" contains "Max" and gets the Note3 guide before the "Pro" test is
                // reached. A mode that matches none gets dialog_fragment_howuser2. The mode string
                // also serves as the fragment tag.
                if(Configs.driveMode.contains("R1") || Configs.driveMode.contains("r6")){
                    Configs.dialog_fragment_howuser.show(getActivity().getSupportFragmentManager(), Configs.driveMode);
                }else if(Configs.driveMode.contains("Note3") || Configs.driveMode.contains("Max")){
                    Configs.dialog_fragment_Note3.show(getActivity().getSupportFragmentManager(), Configs.driveMode);
                }else if(Configs.driveMode.contains("D3") || Configs.driveMode.contains("Pro")) {
                    Configs.dialog_fragment_D3.show(getActivity().getSupportFragmentManager(), Configs.driveMode);
                }else if(Configs.driveMode.contains("T15") || Configs.driveMode.contains("M13") || Configs.driveMode.contains("Mini")) {
                    Configs.dialog_fragment_t15.show(getActivity().getSupportFragmentManager(), Configs.driveMode);
                }else if(Configs.driveMode.contains("T5") || Configs.driveMode.contains("C3")) {
                    Configs.dialog_fragment_t5.show(getActivity().getSupportFragmentManager(), Configs.driveMode);
                }else if(Configs.driveMode.contains("X3") || Configs.driveMode.contains("X1") || Configs.driveMode.contains("Z1")) {
                    Configs.dialog_fragment_howuserX3.show(getActivity().getSupportFragmentManager(), Configs.driveMode);
                }
                else {
                    Configs.dialog_fragment_howuser2.show(getActivity().getSupportFragmentManager(), Configs.driveMode);
                }
                break;
            case R.id.lv_mycenter_2://隐私协议
                // Starts the activity from Configs.mContext rather than from this fragment's host
                // activity.
                RxActivityTool.skipActivity(Configs.mContext, privacy_activity.class);
                break;
            case R.id.lv_mycenter_3://当前版本
                version_DialogFragment.newInstance().show(getActivity().getSupportFragmentManager(),"");
                break;
            case R.id.light_or_dark://设置夜间/日间模式
                RxActivityTool.skipActivity(Configs.mContext, settings_activity.class);
                break;
        }
    }

    /**
     * Returns early if the fragment has been collected; all codes, 0 to 2 included, end at the
     * same break with no action.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<activity_Fragment_mycentPage> mActivity;
        public MyHandler(activity_Fragment_mycentPage activity) {
            mActivity = new WeakReference<activity_Fragment_mycentPage>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            activity_Fragment_mycentPage activity = mActivity.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case 0:
                case 1:
                case 2:
                default:
                    break;
            }
        }
    }


}
