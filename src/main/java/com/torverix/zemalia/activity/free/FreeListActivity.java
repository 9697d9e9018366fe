/*
 * Shows two saved-curve lists as swipeable tabs. The two fragments and their titles are built in
 * matching order, and a FragmentStateAdapter serves the fragments by position. A TabLayoutMediator
 * then ties the tabs to the ViewPager2 pages.
 */
package com.torverix.zemalia.activity.free;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.google.android.material.tabs.TabLayoutMediator;
import com.torverix.sva.R;
import com.torverix.sva.databinding.ActivityFreeListBinding;
import com.torverix.zemalia.activity.base.BaseBackActivity;
import com.torverix.zemalia.activity.base.BaseFragment;
import com.torverix.zemalia.activity.free.fragment.CustomFragment;
import com.torverix.zemalia.activity.free.fragment.SharpFragment;

import java.util.ArrayList;

public class FreeListActivity extends BaseBackActivity {
    private ActivityFreeListBinding binding;
    private final ArrayList<BaseFragment> fragments = new ArrayList<>();
    private final ArrayList<String> titleStrs = new ArrayList<>();

    @Override
    public View getBindRootView() {
        binding = ActivityFreeListBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        titleStrs.add(getString(R.string.wdqx));
        titleStrs.add(getString(R.string.jxfx));
        CustomFragment customFragment = new CustomFragment();
        // When the mediator attaches, it clears the TabLayout and rebuilds one tab per page, so
        // these manual tabs are replaced and their titles come again from the strategy below.
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(titleStrs.get(0)));
        fragments.add(customFragment);

        SharpFragment sharpFragment = new SharpFragment();
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(titleStrs.get(1)));
        fragments.add(sharpFragment);

        binding.viewPager.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                // Returns the same stored instance for a position, so fragments must stay in step
                // with titleStrs index by index.
                return fragments.get(position);
            }

            @Override
            public int getItemCount() {
                return fragments.size();
            }
        });

        // 绑定ViewPager2到TabLayout
        TabLayoutMediator mediator = new TabLayoutMediator(binding.tabLayout, binding.viewPager,
                (tab, position) -> {
                    // Every position other than 0 gets the second title, which holds because
                    // getItemCount is 2.
                    if (position == 0) {
                        tab.setText(titleStrs.get(0));
                    } else {
                        tab.setText(titleStrs.get(1));
                    }
                });
        mediator.attach();

    }

    @Override
    public String getViewTitleStr() {
        return getString(R.string.zcqx);
    }
}
