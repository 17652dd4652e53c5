/*
 * Displays the connected drive's details from Configs.driveInfo: company, MAC, serial, model
 * number, SoC and firmware versions, Wi-Fi mode and a random number. onCreate applies the colour
 * theme and status-bar style before inflating, fills the text views, then sets both info blocks to
 * wrap their content with a bottom margin. Tapping the header closes the screen, and tapping the
 * version row opens version_activity.
 */
package com.tornelio.plugin;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.MinoMex.RxActivityTool;
import com.tornelio.plugin.dataConfig.Configs;
import com.comm.ColorTheme;
import com.comm.screenHelper;

public class activity_driveInfo extends FragmentActivity implements View.OnClickListener {

    private LinearLayout lv_drvieinfo,lv_drvieinfo_no1,lv_version;
    private TextView tv_companyName,tv_mac,tv_serialNO,tv_driveNO,tv_versionNO,tv_random_num,tv_wifi_mode;
    private ColorTheme newTheme = new ColorTheme(this);
    /*0:height, 1:bottomMargin*/
    private int [] lvproHeight = new int[2];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before setContentView, so whatever the theme sets is in place when the layout
        // inflates. The light status-bar flag needs API 23 and is set only for the light style,
        // which turns the status icons dark.
        newTheme.loadTheme(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if(Configs.isStyleLight){
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }

        setContentView(R.layout.activity_drive_infomation);
        lv_drvieinfo = findViewById(R.id.lv_drvieinfo);
        tv_companyName = findViewById(R.id.tv_companyName);
        tv_mac = findViewById(R.id.tv_mac);
        lv_version = findViewById(R.id.lv_version);
        tv_serialNO = findViewById(R.id.tv_serialNO);
        tv_driveNO = findViewById(R.id.tv_driveNO);
        tv_versionNO = findViewById(R.id.tv_versionNO);
        tv_random_num = findViewById(R.id.tv_random_num);
        tv_wifi_mode = findViewById(R.id.tv_wifi_mode);

        lv_drvieinfo_no1 = findViewById(R.id.lv_drvieinfo_no1);
        LinearLayout lv_drvieinfo_no2 = findViewById(R.id.lv_drvieinfo_no2);

        lv_drvieinfo.setOnClickListener(this);
        lv_version.setOnClickListener(this);

        initInfomation();
        setLv_childHeight(lv_drvieinfo_no1);
        setLv_childHeight(lv_drvieinfo_no2);
    }

    /**
     * Rewrites the block's existing layout params: height WRAP_CONTENT and a bottomMargin of 24,
     * which LayoutParams reads as pixels, not dp. setLayoutParams is needed so the view lays
     * itself out again.
     */
    private void setLv_childHeight(LinearLayout lv){
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) lv.getLayoutParams();
        screenHelper.getScreenHeight(this);
        layoutParams.bottomMargin = 24;
        layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        lvproHeight[0] = layoutParams.height;
        lvproHeight[1] = layoutParams.bottomMargin;
        lv.setLayoutParams(layoutParams);
    }

    private void initInfomation(){
        tv_companyName.setText(Configs.driveInfo.getCompanyName());
        tv_mac.setText(Configs.driveInfo.getMAC());
        tv_serialNO.setText(Configs.driveInfo.getSerialNO());
        tv_driveNO.setText(Configs.driveInfo.getDriveNO());
        // Shows the SoC, a dash, then the hardware/software version string.
        tv_versionNO.setText(Configs.driveInfo.getSoc() + "-" +
                Configs.driveInfo.getHardwareSoftwareVersion());
        tv_wifi_mode.setText(Configs.driveInfo.getWifi_mode());
        tv_random_num.setText(Configs.driveInfo.getRandom_num());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The header row acts as a back button and closes this screen.
            case R.id.lv_drvieinfo:
                finish();
                break;
            case R.id.lv_version://版本信息
                RxActivityTool.skipActivity(Configs.mContext, version_activity.class);
                break;
        }
    }
}
