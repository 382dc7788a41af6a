/*
 * Shows reward leaderboards, with one tab per reward. initView sets up the title bar, whose back
 * action finishes and whose right action opens the rules page, and then asks the presenter for
 * rewards. showRewards builds one RankFragment per reward behind a SegmentTabLayout and ViewPager
 * kept on the same index, opening at the tab given in the Intent. Fragments report the user's own
 * row through onIsMeChanged, which fills the header and falls back to the logged-in user's profile
 * when there is no row.
 */
package com.peltavan.pcg.ui.discover.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.peltavan.pcg.R;
import com.peltavan.pcg.user.UserManager;
import com.peltavan.pcg.base.BaseMvpActivity;
import com.peltavan.pcg.ui.discover.contract.RewardContract;
import com.peltavan.pcg.ui.discover.presenter.RewardListPresenter;
import com.peltavan.pcg.ui.discover.presenter.RankPresenter;
import com.peltavan.pcg.ui.discover.bean.RankBean;
import com.peltavan.pcg.ui.discover.bean.RewardListBean;
import com.peltavan.pcg.ui.discover.fragment.RankFragment;
import com.peltavan.pcg.ui.main.activity.WebViewActivity;
import com.peltavan.pcg.utils.LoadingUtils;
import com.peltavan.pcg.utils.StringUtils;
import com.peltavan.pcg.widgets.glide.GlideRoundTransform;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * @describe 发现页
 */
public class DiscoverActivity extends BaseMvpActivity<RewardListPresenter> implements RewardContract.RewardView, RankFragment.IsMeListener {
    /**
     * Used here only to map ranks 1 to 3 to a medal drawable.
     */
    @Inject
    RankPresenter rankIconMapper;
    @BindView(R.id.tab_layout)
    SegmentTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.iv_gold)
    ImageView ivGold;
    @BindView(R.id.tv_rank)
    TextView tvRank;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    private String[] tabTitles;
    /**
     * Tab to open first, taken from the Intent, and afterwards kept equal to the selected tab or
     * page.
     */
    private int position;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_discover;
    }

    @Override
    protected void initInjector() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initData() {
        // Defaults to the first tab when the extra is absent.
        this.position = getIntent().getIntExtra("position", 0);
        super.initData();
    }

    @Override
    protected void initView() {
        titleBar.setTitleIcon(R.mipmap.rank_title_icon)
                .setLeftIcon(R.mipmap.icon_white_back)
                .setLeftText("返回")
                .setRightText("奖品规则")
                .setRightClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WebViewActivity.start(context, "http://game.example/h5/bonusRules");
                    }
                })
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        // Dismissed when the presenter calls hideLoading.
        LoadingUtils.show(this, "加载中");
        presenter.loadRewards();
    }

    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Titles and fragments are built in reward order, so tab, page and reward share an index. Each
     * fragment gets the reward code as text, its own index and a fixed 2.
     */
    private void setupRewards(List<RewardListBean> rewards) {
        tabTitles = new String[rewards.size()];
        for (int i = 0; i < rewards.size(); i++) {
            tabTitles[i] = rewards.get(i).getRewardName();
            fragments.add(RankFragment.newInstance(String.valueOf(rewards.get(i).getRewardCode()), i, 2));
        }
        mViewPager.setAdapter(new RewardPagerAdapter(getSupportFragmentManager()));
        tabLayout.setTabData(tabTitles);

        // Applies the requested tab only if it exists. For example, position 3 with two rewards
        // leaves the first tab selected.
        if (tabTitles.length > position) {
            tabLayout.setCurrentTab(position);
            mViewPager.setCurrentItem(position);
        }
    }

    @Override
    protected void initListener() {
        // Both listeners record the new index in position and move the other widget to match.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                DiscoverActivity.this.position = position;
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                DiscoverActivity.this.position = position;
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    /**
     * position is the tab index to open, and out-of-range values leave the first tab selected once
     * rewards load.
     */
    public static void start(Context context, int position) {
        Intent starter = new Intent(context, DiscoverActivity.class);
        starter.putExtra("position", position);
        context.startActivity(starter);
    }

    @Override
    public void showRewards(List<RewardListBean> rewards) {
        setupRewards(rewards);
    }

    @Override
    public void showToast(String err) {

    }

    @Override
    public void hideLoading() {
        LoadingUtils.dismiss();
    }

    private class RewardPagerAdapter extends FragmentPagerAdapter {

        public RewardPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        /**
         * Registers this activity for the user's own row when the pager creates a page, and the
         * cast expects every entry to be a RankFragment.
         */
        @Override
        public Fragment getItem(int position) {
            ((RankFragment) fragments.get(position)).setOnIsMeListener(DiscoverActivity.this);
            return fragments.get(position);
        }
    }

    /**
     * Rank 0 or below shows a dash, 1 to 3 shows a medal icon, and a higher rank shows the number
     * itself. For example, rowno 1 shows getRankIcon(1) and rowno 12 shows "12".
     */
    @Override
    public void onIsMeChanged(RankBean.IsMeBean bean) {
        if (bean != null) {
            if (bean.getRowno() <= 0) {
                tvRank.setVisibility(View.VISIBLE);
                ivGold.setVisibility(View.GONE);
                tvRank.setText("—");
            } else if (bean.getRowno() <= 3) {
                tvRank.setVisibility(View.GONE);
                ivGold.setVisibility(View.VISIBLE);
                ivGold.setImageResource(rankIconMapper.getRankIcon(bean.getRowno()));
            } else {
                tvRank.setVisibility(View.VISIBLE);
                ivGold.setVisibility(View.GONE);
                tvRank.setText(String.valueOf(bean.getRowno()));
            }
            Glide.with(context)
                    .load(bean.getUserImg())
                    .placeholder(R.mipmap.touxiang)
                    .error(R.mipmap.touxiang)
                    .transform(new GlideRoundTransform(context, 90))
                    .into(ivPic);
            tvName.setText(bean.getUserName());
            // The count text is parsed as HTML, using the flags overload on API 24 and later and
            // the one-argument form before that.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvNumber.setText(Html.fromHtml(StringUtils.nullToEmpty(bean.getCountNum()), Html.FROM_HTML_MODE_LEGACY));
            } else {
                tvNumber.setText(Html.fromHtml(StringUtils.nullToEmpty(bean.getCountNum())));
            }
        } else {
            // With no row for the user, the header shows the user's own avatar and name from
            // UserManager, a count of 0 and a dash for rank.
            Glide.with(context)
                    .load(UserManager.getInstance().getUserInfo().getIconurl())
                    .placeholder(R.mipmap.touxiang)
                    .error(R.mipmap.touxiang)
                    .transform(new GlideRoundTransform(context, 90))
                    .into(ivPic);
            tvRank.setVisibility(View.VISIBLE);
            ivGold.setVisibility(View.GONE);
            tvName.setText(UserManager.getInstance().getUserInfo().getName());
            tvNumber.setText("0");
            tvRank.setText("—");
        }
    }
}
