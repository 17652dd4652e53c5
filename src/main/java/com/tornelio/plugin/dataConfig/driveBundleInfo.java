/*
 * Keeps the extras Bundle of an Intent in a static field so the getters can later read string,
 * string-array and boolean values by key. initBundel must run first, or the getters dereference a
 * null bundle. getMapBundel works on its own and flattens an Intent's extras into a string map.
 */
package com.tornelio.plugin.dataConfig;

import android.content.Intent;
import android.os.Bundle;

import java.io.IOError;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public  class driveBundleInfo {
    static Bundle bundle;
    public static Bundle getBundle(){
        return  bundle;
    }
    public static void initBundel(Intent intent){
        bundle = intent.getExtras();
        try {
            System.out.println(bundle.getString("accessId"));
        }catch (IOError e){
            e.printStackTrace();
        }
    }
    public static String getLifeStringFromBundle(String key){
        return bundle.getString(key);
    }
    public static String[] getLifeStringArrayFromBundle(String key){
        return bundle.getStringArray(key);
    }
    public static boolean getLifeBooleanFromBundle(String key){
        // Bundle.getBoolean returns false when the key is absent.
        return bundle.getBoolean(key);
    }
    public static Map<String,String> getMapBundel(Intent intent){
        Map<String,String> map = new HashMap<String,String>();
        Bundle bundle = intent.getExtras();
        for(String key : bundle.keySet()) {
            // fromSystemUi is stored as the string false whatever its value, and roomList is
            // rendered like [a, b]. Every other key goes through getString, which yields null for
            // values that are not strings.
            if ("fromSystemUi".equals(key)) {
                map.put(key,"false");
            } else if("roomList".equals(key)){
              map.put(key, Arrays.toString(bundle.getStringArray(key)));
            }else{
                map.put(key, bundle.getString(key));
            }
        }
        return map ;
    }
}
