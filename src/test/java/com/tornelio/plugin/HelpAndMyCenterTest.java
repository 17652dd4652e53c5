/*
 * Tests of the home activity's help and personal-centre tabs. Each test starts with no device,
 * opens a tab and taps views, idling the main looper after each tap. Dialogs are found through
 * their fragment tags and started pages through the shadow's list of started activities. The
 * day/night test shows that Configs.isStyleLight is static and outlives the settings activity, so
 * a new instance picks up the other theme.
 */
package com.tornelio.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.tornelio.dialogs.Dialog_Fragment_Howuser2;
import com.tornelio.dialogs.Dialog_Fragment_Howuser_D3;
import com.tornelio.libbb.AppTestBase;
import com.tornelio.plugin.dataConfig.Configs;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HelpAndMyCenterTest extends AppTestBase {
    private ActivityBase activity;

    /** Starts with no device in range, so that nothing changes Configs.driveMode. */
    private void open(int tab) {
        deviceFile.delete();
        activity = start();
        click(tab);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // The looper is idled after each tap so posted work, such as fragment transactions, has
        // finished before the asserts run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Fragment shown(String tag) {
        // Guide dialogs are tagged with the model name, and the version dialog with an empty
        // string.
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void helpTabsAndPagerFollowEachOther() {
        open(R.id.rb_help);
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // Checking cb_other moves the pager to page 1, and moving the pager back to page 0 checks
        // cb_stick.
        click(R.id.cb_other);
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(0);
        assertTrue(((RadioButton) activity.findViewById(R.id.cb_stick)).isChecked());
    }

    @Test
    public void guideRowOpensTheGuideOfTheModel() {
        open(R.id.rb_mycent);
        // driveMode is set after the tab opens; the model name picks the guide class, so "X3 Pro"
        // gets the D3 guide and "Q9" gets Dialog_Fragment_Howuser2.
        Configs.driveMode = "X3 Pro";
        click(R.id.lv_mycenter_1);
        assertEquals(Dialog_Fragment_Howuser_D3.class, shown("X3 Pro").getClass());
        Configs.driveMode = "Q9";
        click(R.id.lv_mycenter_1);
        assertEquals(Dialog_Fragment_Howuser2.class, shown("Q9").getClass());
    }

    @Test
    public void privacyAndVersionRowsShowTheirPages() {
        open(R.id.rb_mycent);
        click(R.id.lv_mycenter_2);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        privacy_activity privacy = Robolectric.buildActivity(privacy_activity.class, intent).setup().get();
        assertFalse(((TextView) privacy.findViewById(R.id.tv_privacy)).getText().toString().isEmpty());

        click(R.id.lv_mycenter_3);
        // The version dialog is the fragment tagged "", and its name field shows "1.0".
        View version = ((DialogFragment) shown("")).getDialog().findViewById(R.id.tv_version_name);
        assertEquals("1.0", ((TextView) version).getText().toString());
    }

    @Test
    public void sixthTitleTapShowsTheDayNightSetting() {
        open(R.id.rb_mycent);
        // Five taps on the title leave the day/night row hidden; only the sixth tap shows it.
        for (int i = 0; i < 5; i++) {
            click(R.id.tv_myCent);
        }
        assertEquals(View.GONE, activity.findViewById(R.id.light_or_dark).getVisibility());
        click(R.id.tv_myCent);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.light_or_dark).getVisibility());

        click(R.id.light_or_dark);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        settings_activity settings = Robolectric.buildActivity(settings_activity.class, intent).setup().get();
        // AppTestBase sets isStyleLight true before each test, so the first settings page uses the
        // light theme.
        assertEquals(R.style.AppTheme_Light, (int) shadowOf(settings).callGetThemeResId());
        ((Switch) settings.findViewById(R.id.switch_light)).performClick();
        // The switch's listener stores the new state in Configs and recreates the activity.
        assertFalse(Configs.isStyleLight);
        // A new instance built from the same intent reads the static flag, now false, and so takes
        // the dark theme.
        settings = Robolectric.buildActivity(settings_activity.class, intent).setup().get();
        assertEquals(R.style.AppTheme_Dark, (int) shadowOf(settings).callGetThemeResId());
    }
}
