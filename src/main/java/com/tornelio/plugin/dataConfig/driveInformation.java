/*
 * Holds one connected device's details, filled field by field from the device JSON by
 * Configs.formatDriveInfomation and read back through getters. wifiInfomation, for example, reads
 * the model and battery capacity from it to pick a time value. It has no logic beyond getters and
 * setters. Each field starts at null, false or 0 until set, and only connected is given an
 * explicit initial value.
 */
package com.tornelio.plugin.dataConfig;

public class driveInformation {
    private String brand;
    private String companyName;
    private String MAC;
    private String serialNO;
    /**
     * Model name. Configs copies it into driveMode and matches substrings of it to choose
     * modeDefault, and wifiInfomation matches it to choose the drive time.
     */
    private String driveNO;
    /**
     * Set to the empty string by Configs rather than read from the device.
     */
    private String versionNO;
    /**
     * Holds the firmware field of the device JSON; hardwareVersion holds the hardware field.
     */
    private String hardwareSoftwareVersion;
    private String hardwareVersion;
    /**
     * Filled with a fixed string by Configs, not taken from the device.
     */
    private String sdkVersion;
    /**
     * Kept as text. wifiInfomation checks whether it contains 180 for R1 and r1 models, so it must
     * be non-null there.
     */
    private String bat_capacity;
    private int cam_brightness;//摄像头亮度

    public boolean isShow_fname() {
        return show_fname;
    }

    public void setShow_fname(boolean show_fname) {
        this.show_fname = show_fname;
    }

    /**
     * When true, the WiFi name Configs builds includes the model between the brand and the random
     * number.
     */
    private boolean show_fname;
    private int rotate_angle;// 摄像头旋转角度
    public int getRotate_angle() {
        return rotate_angle;
    }

    public void setRotate_angle(int rotate_angle) {
        this.rotate_angle = rotate_angle;
    }

    public int getImu_devid() {
        return imu_devid;
    }

    public void setImu_devid(int imu_devid) {
        this.imu_devid = imu_devid;
    }

    private int imu_devid;
    private String soc;
    /**
     * Last part of the WiFi name that Configs builds.
     */
    private String random_num;
    private String wifi_mode;
    private String ssID;
    private boolean connected = false;
    /**
     * Set to true by Configs once parsing has read the model and rotate angle; setCamLed picks its
     * LED path from it.
     */
    private boolean isBebirdConnect;

    public boolean isBebirdConnect() {
        return isBebirdConnect;
    }

    public void setBebirdConnect(boolean bebirdConnect) {
        isBebirdConnect = bebirdConnect;
    }

    public String getBat_capacity() {
        return bat_capacity;
    }

    public void setBat_capacity(String bat_capacity) {
        this.bat_capacity = bat_capacity;
    }

    public String getSsID() {
        return ssID;
    }

    public void setSsID(String ssID) {
        this.ssID = ssID;
    }

    public boolean isConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getMAC() {
        return MAC;
    }

    public void setMAC(String MAC) {
        this.MAC = MAC;
    }

    public String getSerialNO() {
        return serialNO;
    }

    public void setSerialNO(String serialNO) {
        this.serialNO = serialNO;
    }

    public String getDriveNO() {
        return driveNO;
    }

    public void setDriveNO(String driveNO) {
        this.driveNO = driveNO;
    }

    public String getVersionNO() {
        return versionNO;
    }

    public void setVersionNO(String versionNO) {
        this.versionNO = versionNO;
    }

    public String getHardwareSoftwareVersion() {
        return hardwareSoftwareVersion;
    }

    public void setHardwareSoftwareVersion(String hardwareSoftwareVersion) {
        this.hardwareSoftwareVersion = hardwareSoftwareVersion;
    }

    public String getHardwareVersion() {
        return hardwareVersion;
    }

    public void setHardwareVersion(String hardwareVersion) {
        this.hardwareVersion = hardwareVersion;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public String getSoc() {
        return soc;
    }

    public void setSoc(String soc) {
        this.soc = soc;
    }

    public String getRandom_num() {
        return random_num;
    }

    public void setRandom_num(String random_num) {
        this.random_num = random_num;
    }

    public String getWifi_mode() {
        return wifi_mode;
    }

    public void setWifi_mode(String wifi_mode) {
        this.wifi_mode = wifi_mode;
    }
    public void setCam_brightness(int cam_brightness){this.cam_brightness =cam_brightness;
    }
    public int getCam_brightness(){return this.cam_brightness;
    }
}
