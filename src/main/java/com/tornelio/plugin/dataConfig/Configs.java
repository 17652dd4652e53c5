/*
 * Keeps process-wide device and connection state in static fields and saves some of it to
 * config.ini under the setting section of the external cache directory. initConfig must run first:
 * it stores the context and handler and calls initSystemData, which builds sdcard_cache_path, the
 * prefix that every later read and write of config.ini uses. formatDriveInfomation takes the
 * device JSON from a reply map, fills the shared driveInfo and wifiConfigs, and writes the model
 * and MAC back to the file. The StreamSelf is created lazily from the stored context and handler,
 * and the battery and LED calls go through it or through NativeLibs, depending on the connection
 * flag.
 */
package com.tornelio.plugin.dataConfig;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.tornelio.dialogs.Dialog_Fragment_Howuser;
import com.tornelio.dialogs.Dialog_Fragment_Howuser2;
import com.tornelio.dialogs.Dialog_Fragment_HowuserX3;
import com.tornelio.dialogs.Dialog_Fragment_Howuser_D3;
import com.tornelio.dialogs.Dialog_Fragment_Howuser_Note3;
import com.tornelio.dialogs.Dialog_Fragment_Howuser_T15;
import com.tornelio.dialogs.Dialog_Fragment_Howuser_T5;
import com.tornelio.dialogs.Dialog_Fragment_lowBattery;
import com.tornelio.libbb.BebirdTubeEx;
import com.tornelio.libbb.NativeLibs;
import com.tornelio.libbb.StreamSelf;
import com.tornelio.plugin.R;
import com.comm.IniHelper;
import com.comm.JSONHelper;

import java.io.File;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Configs {

    /**
     * Set only by initConfig and handed to each StreamSelf that initMStreamSelf creates.
     */
    private static Handler mHandler;
    /**
     * Null until initMStreamSelf runs; getBattery returns 0 while it is null.
     */
    public static StreamSelf mStreamSelf;
    public static boolean SWITCH_NURSE = false;
    public static Context mContext;
    public static String sdcard_cache_path;
    public static boolean lockMoLine = false;
    //取地址请求码
    public static final int REQUEST_CODE_ADDRESS = 100;
    public static boolean closeSendPicSwitch = false;//禁止上传标志
    public static boolean isLeftEar = false;
    public static int Angle = 0;
    public static boolean sensorLocked = false;
    public static String driveName;
    public static String[] UpdataApkUrl = new String[]{
            "http://203.0.113.1:8008/",
            "http://203.0.113.2:8008/",
    };
    public static String downloadUrl = "";
    public static String firmwareNewVersion = "";
    public static String firmwareNewSize;
    public static String udpConnectIp;
    public static int downloadSpeed;
    public static String placemenID = "";
    public static String placemenName = "";
    public static boolean isStyleLight = true;

    /**
     * Filled in place by formatDriveInfomation, so any code holding this reference sees the new
     * values after a parse.
     */
    public static driveInformation driveInfo = new driveInformation();
    public static wifiInfomation wifiConfigs = new wifiInfomation();
    public static List<String> selectedPhotoList = new ArrayList<>();
    public static boolean isAppExit = false;

    private static String Tag = "Configs";
    public static String driveMode = "";
    public static String DriveMac = "";
    public static String apLists = "";
    public static List<String[]> apListsArray = new ArrayList<>();


    //控制新老用户dialog显示
    public static Dialog_Fragment_Howuser2 dialog_fragment_howuser2 = Dialog_Fragment_Howuser2
            .newInstance();
    public static Dialog_Fragment_Howuser dialog_fragment_howuser = Dialog_Fragment_Howuser
            .newInstance();
    public static Dialog_Fragment_Howuser_Note3 dialog_fragment_Note3 = Dialog_Fragment_Howuser_Note3
            .newInstance();
    public static Dialog_Fragment_Howuser_D3 dialog_fragment_D3 = Dialog_Fragment_Howuser_D3
            .newInstance();
    public static Dialog_Fragment_Howuser_T15 dialog_fragment_t15 = Dialog_Fragment_Howuser_T15
            .newInstance();

    public static Dialog_Fragment_Howuser_T5 dialog_fragment_t5 = Dialog_Fragment_Howuser_T5
            .newInstance();
    public static Dialog_Fragment_lowBattery dialog_fragment_lowBattery = Dialog_Fragment_lowBattery
            .newInstance();
    public static Dialog_Fragment_HowuserX3 dialog_fragment_howuserX3 = Dialog_Fragment_HowuserX3
            .newInstance();

    public static int lowBattery_dialogShow = 0;
    /**
     * 1 for models whose name contains Note3 or Max and 0 for all others; setModeDefault
     * recomputes it on each parse, and it stays 1 until then.
     */
    public static int modeDefault = 1;
    public static  boolean isLocked =false;
    /**
     * Loaded from config.ini by initSystemData. setServerStatus writes only the file, so this
     * field keeps its old value until initSystemData runs again.
     */
    public static String stopServerSwitch = "";
    public static String getServerStatus(){
        return stopServerSwitch;
    }

    /**
     * Must run before anything here that touches config.ini or creates a StreamSelf, because it
     * sets mContext and, through initSystemData, the cache path.
     */
    public static void initConfig(Context context, Handler baseHandler) {

        mContext = context;
        mHandler = baseHandler;
        initSystemData();


    }


    public static void initSystemData() {
        // The trailing separator lets file names be appended directly, giving paths such as
        // <cache>/config.ini.
        sdcard_cache_path = mContext.getExternalCacheDir().getAbsolutePath() + File.separator;

        driveName = IniHelper.getConfig(Configs.sdcard_cache_path + "config.ini", "driveName", "setting");
        // An empty result is treated as no saved name, so the app name is used and written back
        // for the next start.
        if (driveName.isEmpty()) {
            driveName = mContext.getResources().getString(R.string.app_name);
            setDriveName(driveName);
        }
        // The remaining keys are loaded as stored, with no default substituted.
        placemenID = IniHelper.getConfig(Configs.sdcard_cache_path + "config.ini", "placemenID", "setting");
        placemenName = IniHelper.getConfig(Configs.sdcard_cache_path + "config.ini", "placemenName", "setting");
        DriveMac = IniHelper.getConfig(Configs.sdcard_cache_path + "config.ini", "DriveMac", "setting");
        driveMode = IniHelper.getConfig(Configs.sdcard_cache_path + "config.ini", "driveMode", "setting");
        stopServerSwitch = IniHelper.getConfig(Configs.sdcard_cache_path + "config.ini", "stopServerSwitch", "setting");
    }

    public static void setServerStatus(String status){
        IniHelper.setConfig(sdcard_cache_path + "config.ini", "stopServerSwitch",status, "setting");
    }

    /**
     * Updates the field and the file for the id and then for the name; each setConfig call writes
     * one key.
     */
    public static void setplacemenID(String id, String name) {

        placemenID = id;
        IniHelper.setConfig(Configs.sdcard_cache_path + "config.ini", "placemenID", placemenID, "setting");
        placemenName = name;
        IniHelper.setConfig(Configs.sdcard_cache_path + "config.ini", "placemenName", placemenName, "setting");
    }

    public static void setDriveName(String name) {
        driveName = name;
        IniHelper.setConfig(Configs.sdcard_cache_path + "config.ini", "driveName", driveName, "setting");
    }


    /**
     * Reads the first non-null map value as the device JSON. A missing key throws JSONException,
     * which is only logged. Fields set before the failing key keep their new values and later
     * fields keep their old ones, so driveMode can be saved while the MAC is not.
     */
    public static void formatDriveInfomation(Map addressStringMap) {
        String deviceJson = getFirstOrNull(addressStringMap);
        JSONObject jsonObject = JSONHelper.ToJSONObject(deviceJson);

        try {
            driveInfo.setCompanyName(jsonObject.getString("designed_by"));
            driveInfo.setMAC(jsonObject.getString("macid"));
            driveInfo.setSerialNO(jsonObject.getString("uuid"));
            driveInfo.setDriveNO(jsonObject.getString("model"));
            driveInfo.setRotate_angle(jsonObject.getInt("rotate_angle"));
            // driveMode mirrors the model and is saved at once, before the remaining keys are
            // read.
            driveMode = driveInfo.getDriveNO();
            driveInfo.setBebirdConnect(true);
            IniHelper.setConfig(Configs.sdcard_cache_path + "config.ini", "driveMode", driveMode, "setting");
            driveInfo.setBrand(jsonObject.getString("brand"));
            driveInfo.setVersionNO("");
            driveInfo.setHardwareSoftwareVersion(jsonObject.getString("firmware"));
            driveInfo.setHardwareVersion(jsonObject.getString("hardware"));
            driveInfo.setSoc(jsonObject.getString("soc"));
            driveInfo.setWifi_mode(jsonObject.getString("wifi_mode"));
            driveInfo.setRandom_num(jsonObject.getString("random_num"));
            // The SDK version is a fixed string rather than a JSON field, and versionNO is cleared
            // just above.
            driveInfo.setSdkVersion("11.0.0.000");
            driveInfo.setBat_capacity(jsonObject.getString("bat_capacity"));
            driveInfo.setShow_fname(jsonObject.getBoolean("show_fname"));
            driveInfo.setImu_devid(jsonObject.getInt("imu_devid"));
            // Example: brand B, model R1 and random_num 12 give B-R1-12 when show_fname is true
            // and B-12 otherwise.
            if (driveInfo.isShow_fname()) {
                wifiConfigs.setWifiName(driveInfo.getBrand() + "-" + driveInfo.getDriveNO() + "-" + driveInfo.getRandom_num());
            } else {
                wifiConfigs.setWifiName(driveInfo.getBrand() + "-" + driveInfo.getRandom_num());
            }
            setModeDefault();
            // The MAC is saved last, so it reaches the file only when every earlier key parsed.
            IniHelper.setConfig(Configs.sdcard_cache_path + "config.ini", "DriveMac", driveInfo.getMAC(), "setting");
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Matching is by case-sensitive substring, so a model such as Note3S also gives 1.
     */
    private static void setModeDefault(){

        if (driveInfo.getDriveNO().contains("Note3")
                || driveInfo.getDriveNO().contains("Max")) {
            modeDefault = 1;
        } else {
            modeDefault = 0;
        }
    }

    /**
     * Reads the lowest byte first: 0x0100A8C0 gives 192.168.0.1.
     */
    private static String intToIp(int addr) {
        return ((addr & 0xFF) + "." + ((addr >>>= 8) & 0xFF) + "." + ((addr >>>= 8) & 0xFF) + "." + ((addr >>>= 8) & 0xFF));
    }

    /**
     * Returns the first non-null value in the map's iteration order, or null when there is none.
     */
    private static String getFirstOrNull(Map<InetAddress, String> map) {
        String result = null;
        for (Map.Entry<InetAddress, String> entry : map.entrySet()) {
            result = entry.getValue();
            if (result != null) {
                break;
            }
        }
        return result;
    }

    /**
     * Tests substrings of the decimal id in a fixed order, and the first match wins. 718 is tested
     * before 71, so 7180 gives R3 rather than M9/X7. 7310 misses every three-digit pattern and
     * matches 73, giving T5. A match can sit anywhere, so 1728 gives Mate8. With no match the
     * result is the empty string.
     */
    public static String formatMLmode(long modeID) {
        String mode = "";
        String id = String.valueOf(modeID);
        if (id.contains("728")) {
            mode = "Mate8";
        } else if (id.contains("729")) {
            mode = "S7";
        } else if (id.contains("723")) {
            mode = "S6";
        } else if (id.contains("725")) {
            mode = "R3";
        } else if (id.contains("724")) {
            mode = "R1";
        } else if (id.contains("722")) {
            mode = "R6";
        } else if (id.contains("718")) {
            mode = "R3";
        } else if (id.contains("73")) {
            mode = "T5";
        } else if (id.contains("72")) {
            mode = "A2";
        } else if (id.contains("71")) {
            mode = "M9/X7";
        } else if (id.contains("3083")) {
            mode = "B1";
        }
        return mode;
    }

    /**
     * Last value read by getBattery or getBatterys; 0 until one of them runs.
     */
    private static int batteryVoltage = 0;

    /**
     * Returns 0 without touching the cached value while no StreamSelf exists.
     */
    public static int getBattery() {
        if (mStreamSelf == null)
            return 0;
        batteryVoltage = mStreamSelf.getBatteryVoltage();
        return batteryVoltage;
    }

    public static int getBatterys() {
        batteryVoltage = mStreamSelf.getBatteryVoltage();
        return batteryVoltage;
    }

    /**
     * Drops the current stream and clears the driver info, then builds a fresh StreamSelf with the
     * stored context and handler, so mStreamSelf is non-null again on return.
     */
    public static void cancelStreamSelf() {
        Configs.mStreamSelf = null;
        BebirdTubeEx.clearDrv_info();
        initMStreamSelf();
    }

    /**
     * Does nothing when a stream already exists. It uses mContext and mHandler, so initConfig must
     * have run.
     */
    public static void initMStreamSelf() {
        if (Configs.mStreamSelf == null) {
            Configs.mStreamSelf = new StreamSelf(Configs.mContext, mHandler);
        }
    }

    /* 打开提示闪光 */
    public static void setCamLed(float brightness, boolean closeLed) {
        // On this path brightness is scaled by 100 and cut to a byte. 0.5 gives 50, which is sent
        // as is; 0.97 gives 97, which is above 96, so 100 is sent.
        if (driveInfo.isBebirdConnect()) {
            BigDecimal mMultiplicand = new BigDecimal(brightness);
            byte multiplier = 100;
            BigDecimal mMultiplier = new BigDecimal(multiplier);
            byte power = 0;
            byte presetLed = mMultiplicand.multiply(mMultiplier).byteValue();
            if (presetLed <= 96) {
                power = presetLed;
            } else {
                power = multiplier;
            }

            mStreamSelf.SetCameraBrightness(power);
            // When closeLed is set, -1 is sent right after the level.
            if (closeLed)
                mStreamSelf.SetCameraBrightness((byte) -1);
        } else {
            if (!driveInfo.isBebirdConnect()) {
                BigDecimal mMultiplicand = new BigDecimal(brightness);
                int multiplier = 100;
                BigDecimal mMultiplier = new BigDecimal(multiplier);
                // On the other path brightness times 100, with its fraction dropped, goes to the
                // native PWM call with no cap: 0.5 gives 50.
                NativeLibs.libBBCmdSetCameraPwm(mMultiplicand.multiply(mMultiplier).intValue());
            }
        }
    }

    public static void setPremission(Activity context) {
    }

}
