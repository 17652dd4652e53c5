/*
 * Supplies a fixed list of fragments to a ViewPager and titles each page from the VideoGroupModel
 * at the same index. Both lists are kept by reference, not copied. The page count comes only from
 * the fragments, so the model list must be at least as long as the fragment list.
 */
package com.tornelio.plugin.questionSuper.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages the given fragments in order; page titles come from the models at the same positions.
 */
public class MyPagerAdapter extends FragmentPagerAdapter {
    private ArrayList<VideoGroupModel> videoGroupModels;
    private List<Fragment> fragments;

    public MyPagerAdapter(FragmentManager fm, ArrayList<VideoGroupModel> videoGroupModels, List<Fragment> fragments) {
        // With this behavior, only the page on screen is resumed; the other pages the adapter has
        // created are held at STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.videoGroupModels = videoGroupModels;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return videoGroupModels.get(position).getTitle();
    }
}
