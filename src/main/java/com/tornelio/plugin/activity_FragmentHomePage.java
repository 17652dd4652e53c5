/*
 * Shows the home screen's vehicle status (battery percentage, estimated drive minutes, charging
 * state, Wi-Fi name and connection icon) and keeps it fresh by polling on a timer. onCreateView
 * binds the views into static fields, registers a weak-reference MyHandler with ActivityBase and
 * posts code 86, which starts ShowTimerTask. While the fragment is in front, each tick posts code
 * 19, and startCheckStatus decodes Configs.getBattery() and either refreshes the display or, after
 * repeated empty readings, calls offLine. Other codes sent to the same handler open Wi-Fi
 * settings, launch WorkActivity20, refresh the Wi-Fi name, show a failure dialog or request
 * location permission. The views, timer and handler are static, so every instance shares them and
 * they point at whichever view was created last.
 */
package com.tornelio.plugin;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.MinoMex.BaikeTextView;
import com.MinoMex.MyProgressView;
import com.MinoMex.WifiUtil;
import com.MinoMex.works.ui.WorkActivity20;
import com.tornelio.dialogs.Dialog_Fragment_setWifi;
import com.tornelio.plugin.dataConfig.AppApplication;
import com.tornelio.plugin.dataConfig.Configs;
import com.comm.LogHelper;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

public class activity_FragmentHomePage extends Fragment implements View.OnClickListener {

    private static Spinner spinner;
    private static ArrayAdapter<String> adapter;
    private View mView;
    private LinearLayout lv_bak_1,SpeedLayout2;
    /**
     * Views are kept in static fields so the static MyHandler can reach them directly (code 113
     * writes tv_wifiTotal); each onCreateView overwrites them.
     */
    private static TextView tv_Battery,tv_timeProgress;
    private static ImageView im_Charging, im_wifi, img_connect;
    private static MyProgressView pv_BatteryProgress, pv_timeProgress;
    public static BaikeTextView tv_wifiTotal;
    /* 电池电量*/
    private static int recBattery =100;
    private String TAG=activity_FragmentHomePage.class.getSimpleName();
    /**
     * Gates the timer ticks: set in onResume and cleared in onPause, so polling messages are
     * posted only while the fragment is visible.
     */
    private Boolean isFront = false;
    /**
     * Blocks a second startStream from repeated taps on lv_bak_1 until the next onResume clears
     * it.
     */
    boolean justConnect = false;

    /**
     * One Timer shared by every instance; startShowTimer replaces its task instead of creating
     * another Timer.
     */
    private static Timer showTimer = new Timer();
    private static ShowTimerTask showTimerTask;

    private static MyHandler mHandler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_activity_homepage, null);
        spinner = mView.findViewById(R.id.spinner1);
        SpeedLayout2 = mView.findViewById(R.id.SpeedLayout2);
        tv_Battery = mView.findViewById(R.id.tv_Battery);
        tv_timeProgress = mView.findViewById(R.id.tv_timeProgress);
        tv_wifiTotal = mView.findViewById(R.id.tv_wifiTotal);
        pv_timeProgress = mView.findViewById(R.id.pv_timeProgress);
        pv_BatteryProgress = mView.findViewById(R.id.pv_BatteryProgress);
        im_Charging = mView.findViewById(R.id.im_Charging);
        lv_bak_1 = mView.findViewById(R.id.lv_bak_1);
        im_wifi = mView.findViewById(R.id.im_wifi);
        img_connect = mView.findViewById(R.id.img_connect);
        lv_bak_1.setOnClickListener(this);
        SpeedLayout2.setOnClickListener(this);

        // Replaces the static handler, and ActivityBase, the dialogs and the stream are all given
        // this instance, so the codes they send arrive in MyHandler.handleMessage.
        mHandler = new MyHandler(this);
        ActivityBase.setHander(mHandler);
        Configs.mContext = getContext();
        /*发送message，启动定时检测车子连接状态*/
        mHandler.sendEmptyMessageAtTime(86,200);
        return mView;
    }

    /**
     * Reached through code 114; the dialog is given mHandler so it can post codes back to this
     * fragment.
     */
    private void showFailDialog(){
        set_location_Dialog.newInstance(mHandler,Configs.mContext).show();
    }

    /**
     * Cancels any earlier task before scheduling the new one, so only one ShowTimerTask posts
     * ticks: the first after 500 ms, then one every 200 ms.
     */
    private void startShowTimer() {
        if (showTimer != null && showTimerTask != null)
            showTimerTask.cancel();

        showTimerTask = new ShowTimerTask();
        showTimer.schedule(showTimerTask, 500, 200);
    }

    /**
     * Last decoded battery percentage, reused by every field update in startCheckStatus.
     */
    private static int showBatteryVal = 0;
    /**
     * Counts consecutive empty readings toward the offline threshold; any connected reading resets
     * it.
     */
    private static int countBatteryVal = 0;

    /**
     * Runs on each code 19 tick. A word of -2 is ignored entirely, and -1 decodes nothing.
     */
    private void startCheckStatus(){
        int batteryWord = Configs.getBattery();
        if(batteryWord == - 2) return;
        if(batteryWord != -1){
            showBatteryVal = 0;
            // 高16位为状态，低16位为电量
            short batteryStatus = (short) (batteryWord >> 16);
            // Readings above 3500 map linearly to a percentage: 3800 gives (3800 - 3500) / 6 = 50,
            // and 4100 or more is capped at 100. Readings from 0 to 100 are taken as a percentage
            // directly; anything else leaves 0.
            int batteryVol = batteryWord & 0x0000FFFF;
            if((batteryVol>3500)){
                showBatteryVal = (batteryVol - 3500) / 6;
                if(showBatteryVal>100)
                    showBatteryVal = 100;
            }else{
                if(batteryVol>=0 && batteryVol<101)
                    showBatteryVal = batteryVol;
            }
            //车子已连接时，刷新电量与连接状态
            if(batteryStatus == 1  || batteryStatus ==2 || batteryStatus ==3){
                // Scales the full drive time by the percentage, multiplying before dividing so
                // integer division keeps precision: 60 min at 50% shows "30min".
                int nowTime = Configs.wifiConfigs.getDriveTimeLong()* showBatteryVal / 100;
                tv_timeProgress.setText(nowTime+"min");

                tv_Battery.setText(showBatteryVal+"%");
                pv_BatteryProgress.setProgress(showBatteryVal);
                pv_timeProgress.setProgress(showBatteryVal);
                countBatteryVal = 0;

                // Sets the connected flag only when it is still false and the Wi-Fi link reports
                // connected.
                if(!Configs.driveInfo.isConnected() && Configs.driveInfo.isBebirdConnect()){
                    Configs.driveInfo.setConnected(true);
                }
                im_wifi.setImageResource(R.mipmap.wifi_ico);
                tv_wifiTotal.setText(Configs.wifiConfigs.getWifiName());
                img_connect.setBackground(Configs.mContext.getResources().getDrawable(R.mipmap.ico_06));
                // Status 1 hides the charging icon. For 2 or 3, the charging text and full bars
                // replace the numbers unless the brand contains "cys" or isShow_fname is false.
                if(batteryStatus == 1){
                    im_Charging.setVisibility(View.INVISIBLE);
                }else{
                    if(!Configs.driveInfo.getBrand().contains("cys") && Configs.driveInfo.isShow_fname()){
                        pv_BatteryProgress.setProgress(100);
                        pv_timeProgress.setProgress(100);
                        tv_timeProgress.setText(R.string.work_charging_power);
                        tv_Battery.setText(R.string.work_charging_power);
                        img_connect.setBackground(getResources().getDrawable(R.mipmap.ico_06_2));
                    }else{
                        im_Charging.setVisibility(View.INVISIBLE);
                    }
                }
            }else if(batteryVol == -1 || batteryVol == 0){
                // A status outside 1 to 3 with a zero reading counts toward offline; the sixth
                // such tick in a row (count above 5), about 1.2 s at 200 ms, switches to the
                // offline display.
                countBatteryVal++;
                LogHelper.i(TAG,"batteryVol次数"+countBatteryVal);
                if(countBatteryVal>5){
                    offLine();
                }
            }
        }
    }


    /**
     * Always shows the not-connected text and icon and resets the counter. The fuller reset
     * (zeroed bars, Wi-Fi-off icon, connected flag cleared, stream cancelled) runs only when a
     * drive was marked connected or a stream object exists.
     */
    public void offLine(){
        tv_timeProgress.setText(R.string.tv_no_connect);
        tv_Battery.setText(R.string.tv_no_connect);
        countBatteryVal = 0;
        img_connect.setBackground(getResources().getDrawable(R.mipmap.ico_06_1));
        if(Configs.driveInfo.isConnected() || Configs.mStreamSelf != null){
            tv_wifiTotal.setText(R.string.tv_no_drive);
            pv_BatteryProgress.setProgress(0);
            pv_timeProgress.setProgress(0);
            im_Charging.setVisibility(View.INVISIBLE);
            im_wifi.setImageResource(R.mipmap.wifi_off);
            Configs.driveInfo.setConnected(false);
            Configs.cancelStreamSelf();
        }
    }

    /**
     * Runs on the Timer's own thread, so it does no UI work and only posts code 19 to the handler,
     * which the main thread serves.
     */
    private class ShowTimerTask extends TimerTask {
        @Override
        public void run() {
            if (isFront) {
                mHandler.sendEmptyMessage(19);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the screen allows one more stream start and lets timer ticks post again.
        justConnect = false;
        isFront = true;
    }



    @Override
    public void onPause() {
        super.onPause();
        isFront = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the ticks; the static Timer is kept, so a later instance can schedule on it again.
        if (showTimerTask != null)
            showTimerTask.cancel();
    }

    private static class MyHandler extends Handler {
        /**
         * A weak reference keeps queued messages from holding a destroyed fragment; once the
         * fragment is collected, messages are dropped.
         */
        private final WeakReference<activity_FragmentHomePage> mActivity;

        public MyHandler(activity_FragmentHomePage activity) {
            mActivity = new WeakReference<activity_FragmentHomePage>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            activity_FragmentHomePage activity = mActivity.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case 19:
                    activity.startCheckStatus();
                    break;
                case 99:
                    activity.setWifiOnSystem();
                    break;
                case 112:
                {
                    activity.LoadPicPage();
                }
                break;
                case 113: {
                    // Keeps the stored name when the current SSID comes back empty, and shows the
                    // name only while the Wi-Fi link is up.
                    String wifiName = WifiUtil.getWifiName(Configs.mContext);
                    if (!wifiName.isEmpty())
                        Configs.wifiConfigs.setWifiName(wifiName);
                    if (Configs.driveInfo.isBebirdConnect()){
                        tv_wifiTotal.setText(Configs.wifiConfigs.getWifiName());
                    }
                }
                break;
                case 86:
                    activity.startShowTimer();
                    break;
                case 114:
                    activity.showFailDialog();
                    break;
                case 115:
                    // Requests the permission through the fragment's host activity, using request
                    // code 115, the same number as the message code.
                    setPermissonLocation(activity.getActivity());
                    break;
                default:
                    break;
            }
        }
    }
    private void setWifiOnSystem(){
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        startActivity(intent);
    }

    private void LoadPicPage(){
        // Passes the drive's IP address, the device type and the model number, and starts the
        // screen for a result under request code 1.
        Intent intent = new Intent(getActivity(), WorkActivity20.class);
        intent.putExtra("bbHostAddress",Configs.wifiConfigs.getIpAddress());
        intent.putExtra("deviceType", AppApplication.ML);
        intent.putExtra("model", Configs.driveInfo.getDriveNO());
        startActivityForResult(intent, 1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.lv_bak_1:
                // When connected, starts the stream at most once per resume. Otherwise it opens
                // the Wi-Fi setup dialog, which is given mHandler so it can post codes back.
                if(Configs.driveInfo.isConnected()){
                    if(justConnect) return;
                    justConnect = true;
                    Configs.mStreamSelf.startStream(mHandler);
                }
                else Dialog_Fragment_setWifi.newInstance(mHandler).show(getActivity().getSupportFragmentManager(), "edit");
                break;
            case R.id.SpeedLayout2:
                startActivity(new Intent(getActivity(), activity_driveInfo.class));
                break;
        }
    }

    public static void setPermissonLocation(Activity activity){
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 115);
    }
}
