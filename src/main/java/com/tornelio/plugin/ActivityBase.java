package com.tornelio.plugin;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.RadioGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.tornelio.plugin.dataConfig.Configs;

/**
 * The launcher: the home, help and my center tabs. It loads the settings, starts the device
 * discovery and hands the device's messages on to the home tab.
 */
public class ActivityBase extends FragmentActivity implements RadioGroup.OnCheckedChangeListener {

    private static Handler homeHandler;
    private static boolean needLocation = false;
    private final Fragment[] tabs = new Fragment[3];
    private final BaseHandler mHandler = new BaseHandler();

    /**
     * Called by the home tab when its view is made; without the location permission the home tab
     * gets 114 and shows its location dialog.
     */
    public static void setHander(Handler handler) {
        homeHandler = handler;
        if (needLocation) {
            handler.sendEmptyMessage(114);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        Configs.initConfig(this, mHandler);
        Configs.initMStreamSelf();
        needLocation = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED;

        // Fragments that the system restored are reused, so a recreated activity adds none twice.
        Fragment[] made = {new activity_FragmentHomePage(), new activity_Fragment_helpPage(),
                new activity_Fragment_mycentPage()};
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < tabs.length; i++) {
            tabs[i] = manager.findFragmentByTag("tab" + i);
            if (tabs[i] == null) {
                tabs[i] = made[i];
                transaction.add(R.id.fl_base_content, tabs[i], "tab" + i);
            }
            if (i > 0) {
                transaction.hide(tabs[i]);
            }
        }
        transaction.commit();
        ((RadioGroup) findViewById(R.id.rg_base_tab)).setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        int shown = checkedId == R.id.rb_help ? 1 : checkedId == R.id.rb_mycent ? 2 : 0;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabs.length; i++) {
            if (i == shown) {
                transaction.show(tabs[i]);
            } else {
                transaction.hide(tabs[i]);
            }
        }
        transaction.commit();
    }

    /**
     * StreamSelf's 89 (a device was found) reaches the home tab as 113.
     */
    private static class BaseHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 89 && homeHandler != null) {
                homeHandler.sendEmptyMessage(113);
            }
        }
    }
}
