package com.comm;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONHelper {

    /**
     * Returns an empty object when the text is null or not a JSON object.
     */
    public static JSONObject ToJSONObject(String json) {
        try {
            return new JSONObject(json);
        } catch (JSONException | NullPointerException e) {
            return new JSONObject();
        }
    }
}
