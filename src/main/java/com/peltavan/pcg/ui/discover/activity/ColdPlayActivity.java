/*
 * Shows one game's play modes and the user's standing in each. The game id and name come from the
 * launching Intent, and initView asks the presenter for modes. showGameModes builds one
 * GameRankFragment per mode, in list order, behind a SegmentTabLayout and ViewPager kept on the
 * same index. Every mode change, by tab or swipe, updates gameUrl, the play button background and
 * the money text, and the play button opens gameUrl in a game web view. Fragments report the
 * user's own entry through onSelfChanged, which fills the header.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.peltavan.pcg.R;
import com.peltavan.pcg.base.BaseMvpActivity;
import com.peltavan.pcg.ui.discover.contract.GameModeContract;
import com.peltavan.pcg.ui.discover.presenter.GameModePresenter;
import com.peltavan.pcg.ui.discover.presenter.RankPresenter;
import com.peltavan.pcg.ui.discover.bean.GameModeBean;
import com.peltavan.pcg.ui.discover.bean.GameRankBean;
import com.peltavan.pcg.ui.discover.fragment.GameRankFragment;
import com.peltavan.pcg.ui.main.activity.GameWebViewActivity;
import com.peltavan.pcg.ui.main.activity.WebViewActivity;
import com.peltavan.pcg.utils.LoadingUtils;
import com.peltavan.pcg.utils.StringUtils;
import com.peltavan.pcg.utils.ToastUtils;
import com.peltavan.pcg.widgets.glide.GlideRoundTransform;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ColdPlayActivity extends BaseMvpActivity<GameModePresenter> implements GameModeContract.GameModeView, GameRankFragment.SelfListener {

    /**
     * Used here only to turn ranks 1 to 3 into a medal drawable.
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
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.ll_play)
    LinearLayout llPlay;
    private String[] tabTitles;
    /**
     * gameUrl stays null until modes arrive, and after that it holds the URL of the currently
     * selected mode.
     */
    private String gameId, gameName, gameUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coldplay;
    }

    @Override
    protected void initInjector() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initData() {
        this.gameId = getIntent().getStringExtra("gameId");
        this.gameName = getIntent().getStringExtra("name");
        super.initData();
    }

    @Override
    protected void initView() {
        titleBar.setTitle(gameName)
                .setRightClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WebViewActivity.start(context, "http://game.example/h5/bonusRules");
                    }
                });
        // Dismissed when the presenter calls hideLoading.
        LoadingUtils.show(this, "加载中");
        presenter.loadGameModes(String.valueOf(gameId));
    }

    @OnClick({R.id.ll_play})
    public void onViewClicked(View view) {
        // Ignores a tap that isFastClick reports as too close to a previous one, so the game is
        // not opened twice.
        if (LoadingUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_play:
                // Empty before modes load, or when the chosen mode has no URL; in that case the
                // user is asked to refresh instead.
                if (!StringUtils.isEmpty(gameUrl)) {
                    GameWebViewActivity.start(context, gameUrl);
                } else {
                    ToastUtils.show("请刷新后再试");
                }
                break;
        }
    }

    /**
     * gameModes, tabTitles and fragments share indexes, so a tab or page position picks the
     * matching entry in each.
     */
    private List<GameModeBean> gameModes;
    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Expects at least one mode, because the first mode is bound straight away and get(0) throws
     * on an empty list.
     */
    private void setupModes(List<GameModeBean> modes) {
        this.gameModes = modes;
        tabTitles = new String[modes.size()];
        for (int i = 0; i < modes.size(); i++) {
            tabTitles[i] = modes.get(i).getName();
            fragments.add(GameRankFragment.newInstance(modes.get(i).getId(), modes.get(i).getGameId()));
        }
        // Setting the adapter does not report page 0 as selected, so the first mode's URL and
        // button are applied here directly.
        gameUrl = modes.get(0).getUrl();
        bindMode(modes.get(0));
        mViewPager.setAdapter(new ModePagerAdapter(getSupportFragmentManager()));
        tabLayout.setTabData(tabTitles);
    }

    private void bindMode(GameModeBean bean) {
        // Type "1" gets the blue shadowed background, and any other type gets the default one.
        if (bean.getType().equals("1")) {
            llPlay.setBackgroundResource(R.drawable.shape_blue_round_back_shadow_bg);
        } else {
            llPlay.setBackgroundResource(R.drawable.shape_global_shadow_corners_bg);
        }
        // API 24 added the flags overload of Html.fromHtml, and older versions use the
        // one-argument form. nullToEmpty keeps a missing money string from reaching fromHtml.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tvMoney.setText(Html.fromHtml(StringUtils.nullToEmpty(bean.getMoneyStr()), Html.FROM_HTML_MODE_LEGACY));
        } else {
            tvMoney.setText(Html.fromHtml(StringUtils.nullToEmpty(bean.getMoneyStr())));
        }
    }

    @Override
    protected void initListener() {
        // The tab and page listeners each update the mode fields and then move the other widget,
        // so a tap and a swipe end in the same state.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                gameUrl = gameModes.get(position).getUrl();
                bindMode(gameModes.get(position));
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
                gameUrl = gameModes.get(position).getUrl();
                bindMode(gameModes.get(position));
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    /**
     * The extra keys must match those read in initData.
     */
    public static void start(Context context, String gameId, String name) {
        Intent starter = new Intent(context, ColdPlayActivity.class);
        starter.putExtra("gameId", gameId);
        starter.putExtra("name", name);
        context.startActivity(starter);
    }

    @Override
    public void showToast(String err) {
        ToastUtils.show(err);
    }

    @Override
    public void showGameModes(List<GameModeBean> gameModes) {
        setupModes(gameModes);
    }

    @Override
    public void hideLoading() {
        LoadingUtils.dismiss();
    }

    /**
     * Header rules by rank: 0 or below shows a dash, 1 to 3 shows a medal icon with the text
     * hidden, and anything higher shows the number. For example, rank 2 shows getRankIcon(2) and
     * rank 7 shows "7". A null entry leaves the header as it was.
     */
    @Override
    public void onSelfChanged(GameRankBean.SelfBean bean) {
        if (bean != null) {
            if (bean.getRank() <= 0) {
                tvRank.setVisibility(View.VISIBLE);
                ivGold.setVisibility(View.GONE);
                tvRank.setText("—");
            } else if (bean.getRank() <= 3) {
                tvRank.setVisibility(View.GONE);
                ivGold.setVisibility(View.VISIBLE);
                ivGold.setImageResource(rankIconMapper.getRankIcon(bean.getRank()));
            } else {
                tvRank.setVisibility(View.VISIBLE);
                ivGold.setVisibility(View.GONE);
                tvRank.setText(String.valueOf(bean.getRank()));
            }
            // Loads a round avatar, and the default portrait covers both loading and a failed or
            // missing image.
            Glide.with(context)
                    .load(bean.getHead())
                    .placeholder(R.mipmap.touxiang)
                    .error(R.mipmap.touxiang)
                    .transform(new GlideRoundTransform(context, 90))
                    .into(ivPic);
            tvName.setText(bean.getName());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvNumber.setText(Html.fromHtml(StringUtils.nullToEmpty(bean.getScore()), Html.FROM_HTML_MODE_LEGACY));
            } else {
                tvNumber.setText(Html.fromHtml(StringUtils.nullToEmpty(bean.getScore())));
            }
        }
    }

    /**
     * Serves pages from the fragments list, with titles taken from tabTitles at the same index.
     */
    private class ModePagerAdapter extends FragmentPagerAdapter {

        public ModePagerAdapter(FragmentManager fm) {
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
         * Attaches this activity as the self-rank listener before returning the page.
         * FragmentPagerAdapter calls getItem only when it has no fragment for that position yet,
         * and the cast expects every entry to be a GameRankFragment.
         */
        @Override
        public Fragment getItem(int position) {
            ((GameRankFragment) fragments.get(position)).setListener(ColdPlayActivity.this);
            return fragments.get(position);
        }
    }

}
