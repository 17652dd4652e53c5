/*
 * Holds WiFi details of the connected device and maps the device model to a time value.
 * getDriveTimeLong reads the shared Configs.driveInfo and Configs.driveMode rather than this
 * object's fields. It checks model substrings in a fixed order, and the first match wins.
 */
package com.tornelio.plugin.dataConfig;

public class wifiInfomation {
    String wifiName;
    String wifiStrength;
    String RSSI;
    String ipAddress;
    String BSSID;
    String wifiDriveName = "";

    public String getWifiDriveName(){
        // Removes all spaces and stores the result back, so the field stays stripped after the
        // first call.
        wifiDriveName = wifiDriveName.replace(" ","");
        return wifiDriveName;
    }
    public int getDriveTimeLong(){
        // A null model becomes the empty string, which matches no model pattern; unless driveMode
        // contains Z1 or Mini, the result is then 70.
        String model = "";
        if(Configs.driveInfo.getDriveNO() != null){
            model = Configs.driveInfo.getDriveNO();
        }
        // Order matters: S5 and R3 are tested before R1, so a model containing both R3 and R1
        // gives 50. Z1 and Mini are checked against Configs.driveMode, not against the model.
        if (model.contains("S5")){
            return 60;
        }else if(model.contains("R3")){
            return 50;
        }else if(model.contains("X3") || model.contains("X1") || Configs.driveMode.contains("Z1")){
            return 45;
        }else if (model.contains("T15") || model.contains("MI3") || model.contains("E3") || model.contains("W3") || Configs.driveMode.contains("Mini")){
            return 75;
        }else if ((model.contains("R1")&& Configs.driveInfo.getBat_capacity().contains("180")) || (model.contains("r1")&& Configs.driveInfo.getBat_capacity().contains("180"))){
            return 60;
        }else if (model.contains("R1") || model.contains("r6") || model.contains("r1")){
            return 30;
        }else if (model.contains("T5") || model.contains("C3")){
            return 70;
        }else if (model.contains("B3")){
            return 70;
        }else{
            return 70;
        }
    }
    public void setWifiDriveName(String wifiDriveName) {
        this.wifiDriveName = wifiDriveName;
    }

    public String getWifiName() {
        return wifiName;
    }

    public void setWifiName(String wifiName) {
        this.wifiName = wifiName;
    }

    public String getWifiStrength() {
        return wifiStrength;
    }

    public void setWifiStrength(String wifiStrength) {
        this.wifiStrength = wifiStrength;
    }

    public String getRSSI() {
        return RSSI;
    }

    public void setRSSI(String RSSI) {
        this.RSSI = RSSI;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public String getBSSID() {
        return BSSID;
    }

    public void setBSSID(String BSSID) {
        this.BSSID = BSSID;
    }
}
