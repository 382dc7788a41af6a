/*
 * Binds views of the inflated layout to fields of CraneGameFragment through ButterKnife and routes
 * taps on eleven views to its single onViewClicked method. The constructor looks up every view by
 * id from source; views that are both a field and a click target are looked up once and then cast.
 * unbind reverses all of this, clearing each field and listener so the fragment keeps no views
 * from a discarded layout, and it may run only once per binding.
 */
package com.peltavan.pcg.ui.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltavan.pcg.R;
import com.peltavan.pcg.widgets.StatusVideoLayout;

import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * The generic T lets a subclass of CraneGameFragment reuse these bindings for its inherited
 * fields.
 */
public class CraneGameFragment_ViewBinding<T extends CraneGameFragment> implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null here to detect a second call.
     */
    protected T target;

    /**
     * One reference per click target, kept so unbind can remove each listener; catch, next page
     * and switch live have no field on the fragment, so these are the only references to them.
     */
    private View viewLlPlayBtn;
    private View viewBtnLookatDoll;
    private View viewBtnAgain;
    private View viewBtnOperationLeft;
    private View viewBtnOperationUp;
    private View viewBtnOperationRight;
    private View viewBtnOperationDown;
    private View viewBtnDanmuInput;
    private View viewBtnOperationCatch;
    private View viewIvToNextPage;
    private View viewIvSwitchLive;

    @UiThread
    public CraneGameFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // Scratch reference reused for every lookup that also needs a click listener.
        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type, and its
        // message names the field, so the layout must contain every id bound here.
        target.mSvSubVideo = Utils.findRequiredViewAsType(source, R.id.sv_sub_video, "field 'mSvSubVideo'", StatusVideoLayout.class);
        target.mSvVideo = Utils.findRequiredViewAsType(source, R.id.sv_video, "field 'mSvVideo'", StatusVideoLayout.class);
        target.mTvHeadcount = Utils.findRequiredViewAsType(source, R.id.tv_headcount, "field 'mTvHeadcount'", TextView.class);
        target.mRvPeopleList = Utils.findRequiredViewAsType(source, R.id.rv_people_list, "field 'mRvPeopleList'", RecyclerView.class);
        target.mDanmukuView = Utils.findRequiredViewAsType(source, R.id.danmuku_view, "field 'mDanmukuView'", DanmakuView.class);
        target.mTvPlay = Utils.findRequiredViewAsType(source, R.id.tv_play, "field 'mTvPlay'", TextView.class);
        target.mTvPlayCoin = Utils.findRequiredViewAsType(source, R.id.tv_play_coin, "field 'mTvPlayCoin'", TextView.class);
        // The description string only feeds error messages; naming both the field and the method
        // shows which binding failed.
        view = Utils.findRequiredView(source, R.id.ll_play_btn, "field 'mLlPlayBtn' and method 'onViewClicked'");
        // castView checks the type of the view already found, so one lookup serves both the field
        // and the click listener.
        target.mLlPlayBtn = Utils.castView(view, R.id.ll_play_btn, "field 'mLlPlayBtn'", LinearLayout.class);
        viewLlPlayBtn = view;
        // Each listener forwards to the same onViewClicked, which has to tell the buttons apart by
        // the view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views from here to mLlCatchSuccess get no listener from this class.
        target.mRlNotPlay = Utils.findRequiredViewAsType(source, R.id.rl_not_play, "field 'mRlNotPlay'", RelativeLayout.class);
        target.mTvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'mTvCountDown'", TextView.class);
        target.mRlPlay = Utils.findRequiredViewAsType(source, R.id.rl_play, "field 'mRlPlay'", RelativeLayout.class);
        target.mSwitchDanMu = Utils.findRequiredViewAsType(source, R.id.switch_danmu, "field 'mSwitchDanMu'", SwitchCompat.class);
        target.mTvLineUp = Utils.findRequiredViewAsType(source, R.id.tv_line_up, "field 'mTvLineUp'", TextView.class);
        target.mLlCatchSuccess = Utils.findRequiredViewAsType(source, R.id.ll_catch_success, "field 'mLlCatchSuccess'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_lookat_doll, "field 'mBtnLookatDoll' and method 'onViewClicked'");
        target.mBtnLookatDoll = Utils.castView(view, R.id.btn_lookat_doll, "field 'mBtnLookatDoll'", Button.class);
        viewBtnLookatDoll = view;
        // btn_lookat_doll and btn_again are bound as fields too, so the fragment holds them as
        // well as receiving their taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_again, "field 'mBtnAgain' and method 'onViewClicked'");
        target.mBtnAgain = Utils.castView(view, R.id.btn_again, "field 'mBtnAgain'", Button.class);
        viewBtnAgain = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mRlGameUser = Utils.findRequiredViewAsType(source, R.id.rl_game_user, "field 'mRlGameUser'", RelativeLayout.class);
        target.mIvGameUser = Utils.findRequiredViewAsType(source, R.id.iv_game_user, "field 'mIvGameUser'", ImageView.class);
        target.mTvGameUser = Utils.findRequiredViewAsType(source, R.id.tv_game_user, "field 'mTvGameUser'", TextView.class);
        // The four direction buttons follow the same pattern, each with its own stored view so its
        // listener can be removed separately.
        view = Utils.findRequiredView(source, R.id.btn_operation_left, "field 'mBtnOperationLeft' and method 'onViewClicked'");
        target.mBtnOperationLeft = Utils.castView(view, R.id.btn_operation_left, "field 'mBtnOperationLeft'", ImageButton.class);
        viewBtnOperationLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_operation_up, "field 'mBtnOperationUp' and method 'onViewClicked'");
        target.mBtnOperationUp = Utils.castView(view, R.id.btn_operation_up, "field 'mBtnOperationUp'", ImageButton.class);
        viewBtnOperationUp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_operation_right, "field 'mBtnOperationRight' and method 'onViewClicked'");
        target.mBtnOperationRight = Utils.castView(view, R.id.btn_operation_right, "field 'mBtnOperationRight'", ImageButton.class);
        viewBtnOperationRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_operation_down, "field 'mBtnOperationDown' and method 'onViewClicked'");
        target.mBtnOperationDown = Utils.castView(view, R.id.btn_operation_down, "field 'mBtnOperationDown'", ImageButton.class);
        viewBtnOperationDown = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The id starts with ibtn while the field is mBtnDanmuInput; only the id has to match the
        // layout.
        view = Utils.findRequiredView(source, R.id.ibtn_danmu_input, "field 'mBtnDanmuInput' and method 'onViewClicked'");
        target.mBtnDanmuInput = Utils.castView(view, R.id.ibtn_danmu_input, "field 'mBtnDanmuInput'", ImageButton.class);
        viewBtnDanmuInput = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Lookups need not follow layout order, since each id is found independently in source.
        target.mTvIceNumber = Utils.findRequiredViewAsType(source, R.id.tv_ice_number, "field 'mTvIceNumber'", TextView.class);
        target.mLlIceHint = Utils.findRequiredViewAsType(source, R.id.ll_ice_hint, "field 'mLlIceHint'", LinearLayout.class);
        target.mTvIceHint = Utils.findRequiredViewAsType(source, R.id.tv_ice_hint, "field 'mTvIceHint'", TextView.class);
        target.mTvLoadingHint = Utils.findRequiredViewAsType(source, R.id.tv_loading_hint, "field 'mTvLoadingHint'", TextView.class);
        // Bound only for clicks, so the plain findRequiredView is enough and no castView type
        // check is made.
        view = Utils.findRequiredView(source, R.id.btn_operation_catch, "method 'onViewClicked'");
        viewBtnOperationCatch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_to_next_page, "method 'onViewClicked'");
        viewIvToNextPage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_switch_live, "method 'onViewClicked'");
        viewIvSwitchLive = view;
        // DebouncingOnClickListener shares its enabled flag across all its instances, so taps on
        // two different buttons before it resets also give only one call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Clears all 28 fields first, then detaches and forgets all 11 click views, and nulls target
     * last.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws IllegalStateException instead of failing later on a null
        // field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // After this, fragment code sees null rather than views of a destroyed layout, so it must
        // check before use.
        target.mSvSubVideo = null;
        target.mSvVideo = null;
        target.mTvHeadcount = null;
        target.mRvPeopleList = null;
        target.mDanmukuView = null;
        target.mTvPlay = null;
        target.mTvPlayCoin = null;
        target.mLlPlayBtn = null;
        target.mRlNotPlay = null;
        target.mTvCountDown = null;
        target.mRlPlay = null;
        target.mSwitchDanMu = null;
        target.mTvLineUp = null;
        target.mLlCatchSuccess = null;
        target.mBtnLookatDoll = null;
        target.mBtnAgain = null;
        target.mRlGameUser = null;
        target.mIvGameUser = null;
        target.mTvGameUser = null;
        target.mBtnOperationLeft = null;
        target.mBtnOperationUp = null;
        target.mBtnOperationRight = null;
        target.mBtnOperationDown = null;
        target.mBtnDanmuInput = null;
        target.mTvIceNumber = null;
        target.mLlIceHint = null;
        target.mTvIceHint = null;
        target.mTvLoadingHint = null;

        // Each listener captures target, so removing it stops the views from keeping the fragment
        // reachable.
        viewLlPlayBtn.setOnClickListener(null);
        viewLlPlayBtn = null;
        viewBtnLookatDoll.setOnClickListener(null);
        viewBtnLookatDoll = null;
        viewBtnAgain.setOnClickListener(null);
        viewBtnAgain = null;
        viewBtnOperationLeft.setOnClickListener(null);
        viewBtnOperationLeft = null;
        viewBtnOperationUp.setOnClickListener(null);
        viewBtnOperationUp = null;
        viewBtnOperationRight.setOnClickListener(null);
        viewBtnOperationRight = null;
        viewBtnOperationDown.setOnClickListener(null);
        viewBtnOperationDown = null;
        viewBtnDanmuInput.setOnClickListener(null);
        viewBtnDanmuInput = null;
        viewBtnOperationCatch.setOnClickListener(null);
        viewBtnOperationCatch = null;
        viewIvToNextPage.setOnClickListener(null);
        viewIvToNextPage = null;
        viewIvSwitchLive.setOnClickListener(null);
        viewIvSwitchLive = null;

        // Cleared last, after every other reference, so the check at the top catches any later
        // call.
        this.target = null;
    }
}
