/*
 * Builds a tabbed pager screen. Subclasses supply titles, fragments and a selected color;
 * setupTabs turns the titles into a row of equal-width TextView tabs, makes each tab click move
 * the pager, and hands the fragments to a FragmentPagerAdapter. A page-change listener slides the
 * indicator strip during a swipe and recolors the tabs when a page is selected. The protected
 * setters only change fields that setupTabs reads, so they must be called before it runs, while
 * setTabTitle needs the tab list that setupTabs builds. Views are bound in onCreateView and
 * released in onDestroyView.
 */
package com.peltavan.pcg.widgets;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.peltavan.pcg.R;
import com.peltavan.pcg.base.BaseFragment;
import com.peltavan.pcg.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 带有布局Tab的Vp
 */
public abstract class BaseViewPageFragment extends BaseFragment {
    @BindView(R.id.ll_tab)
    LinearLayout mLlTab;
    @BindView(R.id.view_style)
    View mViewStyle;
    @BindView(R.id.fl_mTabStrip_item)
    FrameLayout mFlMTabStripItem;
    @BindView(R.id.ll_mTabStrip)
    LinearLayout mLlMTabStrip;
    @BindView(R.id.view_line)
    View mViewLine;
    @BindView(R.id.ll_background)
    LinearLayout mLlBackground;
    @BindView(R.id.appbar)
    AppBarLayout mAppbar;
    @BindView(R.id.viewpager)
    CustomViewPager mViewpager;
    /**
     * Holds what ButterKnife.bind returns in onCreateView; unbind in onDestroyView nulls every
     * bound view field, and a second unbind throws.
     */
    Unbinder unbinder;
    private String[] titles;                  //标题
    private int selectedColor;                //选中时的颜色
    private Fragment[] fragments;             //fragment列表
    protected int unselectedColor = R.color.black_9;          //未选中时的颜色
    /**
     * Holds the created tabs in title order, so index i matches pager position i; it stays null
     * until setupTabs runs.
     */
    private List<TextView> tabViews;

    private boolean showDividers = false; //是否显示各个View中间的间隔线
    private int backgroundColor = R.color.white;//整个布局的背景色,
    /**
     * Applied in sp units through TypedValue.COMPLEX_UNIT_SP.
     */
    private int textSize = 15; //字体大小
    private int lineColor = R.color.global_line; //线条的颜色


    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_view_pager;
    }

    @Override
    protected void initView(LayoutInflater inflater) {
        setupTabs();
    }

    /**
     * Calls the three subclass callbacks once and keeps their results. Titles and fragments should
     * have equal length, because the adapter counts fragments while the page listener indexes
     * tabViews by pager position.
     */
    private void setupTabs() {
        //设置背景颜色
        mLlBackground.setBackgroundResource(backgroundColor);
        tabViews = new ArrayList<>();
        titles = getTitles();
        selectedColor = getSelectedColor();
        fragments = getFragments();
        for (int i = 0; i < titles.length; i++) {
            //设置view之间的分隔线
            if (i > 0 && showDividers) {
                View line = new View(context);
                line.setLayoutParams(new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT));
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) line.getLayoutParams();
                layoutParams.topMargin = DensityUtils.dp2px(context, 10f);
                layoutParams.bottomMargin = DensityUtils.dp2px(context, 10f);
                line.setLayoutParams(layoutParams);
                line.setBackgroundColor(ContextCompat.getColor(context, R.color.global_line));
                mLlTab.addView(line);
            }
            //添加文本
            TextView tab = new TextView(context);
            // Zero width with weight 1 makes the tabs share the row evenly once any fixed 1px
            // dividers are taken out.
            LinearLayout.LayoutParams layoutParamTv = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
            tab.setLayoutParams(layoutParamTv);
            tab.setGravity(Gravity.CENTER);
            tab.setText(titles[i]);
            if (i == 0) { //默认选中第一个
                tab.setTextColor(ContextCompat.getColor(context, selectedColor));
            } else {
                tab.setTextColor(ContextCompat.getColor(context, unselectedColor));
            }
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            // Copied to a final local so that each click listener keeps its own tab index.
            final int index = i;
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mViewpager.setCurrentItem(index);
                }
            });
            mLlTab.addView(tab);
            tabViews.add(tab);
        }
        mViewLine.setBackgroundColor(ContextCompat.getColor(context, lineColor));
        // With the weight sum equal to the tab count, one unit of child weight spans one tab; for
        // 4 tabs, a child with weight 1 takes a quarter of the strip.
        mLlMTabStrip.setWeightSum(titles.length);//设置占比，让下面的线充满整个底部
        //线条默认选择第一个颜色，
        mViewStyle.setBackgroundColor(ContextCompat.getColor(context, selectedColor));

        // Keeps up to three pages on each side of the current one alive, so with four or fewer
        // fragments no page is destroyed while swiping.
        mViewpager.setOffscreenPageLimit(3);
        mViewpager.setAdapter(new TabPagerAdapter(fragments, getChildFragmentManager()));
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Moves the indicator one tab width per page, plus the swipe offset divided by the tab
            // count using integer division. With 120px tabs, 3 tabs, position 1 and a 360px
            // offset, transX is 120*1 + 360/3 = 240.
            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                //条状的线平移
                float transX = (tabViews.get(position).getWidth() * position
                        + (positionOffsetPixels / tabViews.size()));
                //底部的线平移
                mFlMTabStripItem.setTranslationX(transX);
            }

            @Override
            public void onPageSelected(int position) {
                // Resets every tab to unselectedColor before highlighting the new one, so only the
                // selected tab shows selectedColor afterwards.
                resetTabColors();
                tabViews.get(position).setTextColor(ContextCompat.getColor(context, selectedColor));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void resetTabColors() {
        for (TextView tab : tabViews) {
            tab.setTextColor(ContextCompat.getColor(context, unselectedColor));
        }
    }

    /**
     * 设置可滑动的AppBarLayout
     */
    public AppBarLayout getAppBarLayout() {
        // The cast requires mLlBackground to be a direct child of the AppBarLayout. SCROLL
        // together with EXIT_UNTIL_COLLAPSED lets the tab header scroll away with the content
        // until it reaches its minimum height.
        AppBarLayout.LayoutParams compatToolBarParams = (AppBarLayout.LayoutParams) mLlBackground.getLayoutParams();
        compatToolBarParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
        mLlBackground.setLayoutParams(compatToolBarParams);
        return mAppbar;
    }

    /****************************************以下是各种修改功能********************************************************/
    protected void setShowDividers(boolean showDividers) {
        this.showDividers = showDividers;
    }

    protected void setBackgroundColor(int color) {
        this.backgroundColor = color;
    }

    /**
     * unselectedColor is also read on every page selection, so a change made after setupTabs shows
     * up at the next page change.
     */
    protected void setUnselectedColor(int color) {
        this.unselectedColor = color;
    }

    protected void setTextSize(int textsize) {
        this.textSize = textsize;
    }

    protected void setLineColor(int color) {
        this.lineColor = color;
    }

    /**
     * Works only after setupTabs has filled tabViews, and the position must be a valid tab index.
     */
    protected void setTabTitle(int positon, String title) {
        tabViews.get(positon).setText(title);
    }

    /**************************************************其它方法***********************************************************/


    /**
     * 请设置标题，和需要显示的Fragment
     */
    protected abstract String[] getTitles();

    protected abstract Fragment[] getFragments();


    /**
     * 请设置默认选择时的颜色
     */
    protected abstract int getSelectedColor();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding assigns the @BindView fields from the root view; code that touches those fields
        // before this line sees null.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the superclass has torn down the view, then nulls the bound views; a second
        // call throws IllegalStateException.
        unbinder.unbind();
    }

    /**
     * Serves the subclass's fragment array by position. FragmentPagerAdapter asks getItem only for
     * pages it has not yet added to the child FragmentManager.
     */
    class TabPagerAdapter extends FragmentPagerAdapter {

        private Fragment[] fragments;

        public TabPagerAdapter(Fragment[] fragments, FragmentManager fragmentManager) {
            super(fragmentManager);
            this.fragments = fragments;
        }


        @Override
        public Fragment getItem(int position) {
            return fragments[position];
        }

        @Override
        public int getCount() {
            // The page count comes from fragments, not from titles.
            return fragments.length;
        }
    }

}
