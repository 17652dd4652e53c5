/*
 * Hosts two help pages in a ViewPager and keeps them in step with a two-button RadioGroup.
 * onCreateView binds the views, initActivity builds the adapter from two child fragments and two
 * group models, and initListener wires both directions: checking a button moves the pager, and
 * selecting a page checks its button. Page 0 is activity_help_wenti under cb_stick, and page 1 is
 * activity_help_other under cb_other.
 */
package com.tornelio.plugin;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.tornelio.plugin.questionSuper.adapter.MyPagerAdapter;
import com.tornelio.plugin.questionSuper.adapter.VideoGroupModel;
import com.tornelio.plugin.questionSuper.util.HawkUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class activity_Fragment_helpPage extends Fragment implements RadioGroup.OnCheckedChangeListener{
    private View mView;
    public ViewPager viewPager;
    private MyPagerAdapter myPagerAdapter;
    /**
     * 当前标签控件
     */
    public RadioGroup rg_tab;
    public RadioButton cb_stick,cb_other;

    private activity_help_wenti stickFragment;
    private activity_help_other otherFragment;
    ArrayList<Fragment> listFragments = new ArrayList<>();
    private String productId = "";
    Resources resources = null;

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // The current-item checks end the round trip: onPageSelected checks a button, which calls
        // back here, but the pager is already on that page, so nothing more is set.
        switch (i) {
            case R.id.cb_stick:
                if (viewPager.getCurrentItem() != 0) {
                    viewPager.setCurrentItem(0);
                }
                break;
            case R.id.cb_other:
                if (viewPager.getCurrentItem() != 1) {
                    viewPager.setCurrentItem(1);
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_activity_help_page, null);
        viewPager = mView.findViewById(R.id.viewPager);
        rg_tab = mView.findViewById(R.id.rg_tab);
        cb_stick = mView.findViewById(R.id.cb_stick);
        cb_other = mView.findViewById(R.id.cb_other);
        initActivity();
        initListener();
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void initActivity() {
        productId = HawkUtil.getCurrentProductId();
        resources = getResources();
        // The child fragment manager ties the pages to this fragment. The fragment list and the
        // model list must share order, with index 0 for cb_stick and index 1 for cb_other.
        myPagerAdapter =new MyPagerAdapter(getChildFragmentManager(), (ArrayList) getVideoGroupModels(), getFragments());
        viewPager.setAdapter(myPagerAdapter);
    }

    public void initListener() {
        rg_tab.setOnCheckedChangeListener(this);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Handles only indices 0 and 1, matching the two buttons; checking a button fires
                // onCheckedChanged, whose guard finds the pager already on that page.
                switch (i) {
                    case 0:
                        cb_stick.setChecked(true);
                        break;
                    case 1:
                        cb_other.setChecked(true);
                        break;
                }
            }
            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /**
     * Builds fresh page instances on each call, replaces listFragments, and keeps a field
     * reference to each page.
     */
    protected List<Fragment> getFragments() {
        listFragments = new ArrayList<>();
        stickFragment = new activity_help_wenti();
        listFragments.add(stickFragment);
        otherFragment = new activity_help_other();
        listFragments.add(otherFragment);
        return listFragments;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the page references along with the view; the next onCreateView builds a new list
        // through initActivity.
        listFragments.clear();
    }

    /**
     * Makes two models whose two arguments are both the index as text, "0" and "1", one for each
     * page.
     */
    public List<VideoGroupModel> getVideoGroupModels() {
        List<VideoGroupModel> videoGroupModels = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            videoGroupModels.add(new VideoGroupModel(i + "", i + ""));
        }
        return videoGroupModels;
    }

    private final MyHandler mHandler = new MyHandler(this);

    /**
     * Checks the weak reference first; every message code, 0 to 2 included, ends at the same break
     * with no action.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<activity_Fragment_helpPage> mActivity;
        public MyHandler(activity_Fragment_helpPage activity) {
            mActivity = new WeakReference<activity_Fragment_helpPage>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            activity_Fragment_helpPage activity = mActivity.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case 0:
                case 1:
                case 2:
                default:
                    break;
            }
        }
    }
}
