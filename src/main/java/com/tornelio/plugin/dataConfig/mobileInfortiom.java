/*
 * Holds a parsed JSON object of mobile details, which setMobileJsonObject replaces.
 * getMobileFromName reads a field by name and returns the empty string when the key is missing.
 */
package com.tornelio.plugin.dataConfig;

import com.comm.JSONHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class mobileInfortiom {
    private static JSONObject jsonObject = new JSONObject();
    public static String mobileInfor;
    public static void setMobileJsonObject(String infor){
        jsonObject = JSONHelper.ToJSONObject(infor);
    }
    public static String getMobileFromName(String needStr){
        String value = "";
        try {
            value =  jsonObject.getString(needStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return  value;
    }

}
