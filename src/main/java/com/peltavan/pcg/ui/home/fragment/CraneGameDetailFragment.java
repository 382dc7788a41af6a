/*
 * Hosts two child pages in a tab strip over a ViewPager whose height follows its pages: an intro
 * page built from productId and a record page built from roomId. onCreate reads the arguments set
 * by newInstance, initView creates the pages, adapter and tabs, and initListener passes each
 * selected position to the pager. Child pages report their root views through onPageMeasured, and
 * back presses first scroll the host activity to its top.
 */
package com.peltavan.pcg.ui.home.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.peltavan.pcg.R;
import com.peltavan.pcg.base.BaseFragment;
import com.peltavan.pcg.ui.home.activity.CraneGameActivity;
import com.peltavan.pcg.widgets.WrapContentHeightViewPager;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

public class CraneGameDetailFragment extends BaseFragment implements WrapContentHeightViewPager.OnPageHeightListener {

    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    WrapContentHeightViewPager viewPager;
    /**
     * Read by position alongside fragments, so its order and length must match setupFragments:
     * index 0 is the intro page, index 1 the record page.
     */
    private String[] titles = {"奖品简介", "最近抓中记录"};
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private String roomId;
    private CraneGameRecordFragment recordFragment;
    private CraneGameActivity activity;
    private int productId;

    public static CraneGameDetailFragment newInstance(String roomId, int productId) {
        CraneGameDetailFragment fragment = new CraneGameDetailFragment();
        Bundle args = new Bundle();
        args.putString("roomId", roomId);
        args.putInt("productId", productId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the host to be CraneGameActivity; onBackPressed relies on it.
        activity = (CraneGameActivity) getActivity();
        if (getArguments() != null) {
            roomId = getArguments().getString("roomId");
            productId = getArguments().getInt("productId");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_crane_game_detail;
    }

    private void setupFragments() {
        CraneGameIntroFragment introFragment = CraneGameIntroFragment.newInstance(productId);
        fragments.add(introFragment);
        // Added second to match titles and the position 1 that CraneGameRecordFragment passes to
        // onPageMeasured.
        recordFragment = CraneGameRecordFragment.newInstance(roomId);
        fragments.add(recordFragment);
    }

    @Override
    protected void initView(LayoutInflater inflater) {
        super.initView(inflater);
        setupFragments();
        // The child fragment manager keeps the pages scoped to this fragment.
        viewPager.setAdapter(new DetailPagerAdapter(getChildFragmentManager()));
        tabLayout.setViewPager(viewPager, titles);
    }

    @Override
    protected void initListener() {
        super.initListener();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Every selection hands the new position to the pager, which holds the page views
                // registered through onPageMeasured.
                viewPager.resetHeight(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Valid only after initView, since recordFragment is created there.
     */
    public void refreshRecords() {
        recordFragment.loadRecords();
    }

    @Override
    public boolean onBackPressed() {
        boolean result;
        // Away from the top, back only scrolls up and is reported as handled; at the top the base
        // class decides.
        if (!activity.isAtTop()) {
            activity.scrollToTop();
            result = true;
        } else {
            result = super.onBackPressed();
        }
        return result;
    }

    @Override
    public void onPageMeasured(View view, int position) {
        // A report arriving while the pager field is null is dropped.
        if (viewPager != null) {
            viewPager.setPageView(view, position);
        }
    }

    private class DetailPagerAdapter extends FragmentPagerAdapter {

        public DetailPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

    }
}
