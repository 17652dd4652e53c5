package com.MinoMex;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

public class RxActivityTool {

    /**
     * The context may be the application's, so the activity starts in a new task when it is not
     * an activity.
     */
    public static void skipActivity(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void toast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
