/*
 * Connects MyFragment to its inflated layout. The constructor looks up each required view by id,
 * writes it into the fragment's fields, and attaches a debouncing click listener to fourteen
 * views, each forwarding to the fragment's single onClick method. The binding keeps its own
 * references to those clickable views, so unbind can still reach them after it has nulled the
 * fragment's fields. unbind undoes everything exactly once; a second call throws.
 */
package com.peltavan.pcg.ui.my.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltavan.pcg.R;
import com.peltavan.pcg.widgets.NumberTextView;

public class MyFragment_ViewBinding<T extends MyFragment> implements Unbinder {
    /**
     * Set in the constructor and cleared at the end of unbind. A null value is how unbind detects
     * that it has already run.
     */
    protected T target;

    /**
     * This and the other View fields below exist only so unbind can detach the listener it
     * attached. Most of these views have no matching field on the fragment.
     */
    private View imgVipView;

    private View tvRechargeView;

    private View layoutMyGameCurrencyView;

    private View layoutFragmentNumberView;

    private View layoutIceLockView;

    private View layoutMyPrizeView;

    private View layoutMyGameRecordView;

    private View layoutMyBackgroundMusicView;

    private View layoutMySoundEffectView;

    private View layoutMyHelpCenterView;

    private View layoutMyMessageCenterView;

    private View btnLoginOutView;

    private View layoutMyInviteView;

    private View tvEditView;

    /**
     * Must run on the UI thread with a source view that already contains every id listed.
     * findRequiredView and findRequiredViewAsType throw as soon as an id is missing or a view has
     * an unexpected class, so the fragment is never left partly bound.
     */
    @UiThread
    public MyFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // These thirteen views only become fragment fields and get no click handling. The two
        // SwitchCompat toggles are bound here, but taps are received by their surrounding layout
        // rows further down.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.mLlHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'mLlHead'", LinearLayout.class);
        target.mIvHeadPortrait = Utils.findRequiredViewAsType(source, R.id.iv_head_portrait, "field 'mIvHeadPortrait'", ImageView.class);
        target.mIvXunZhang = Utils.findRequiredViewAsType(source, R.id.iv_xunzhang, "field 'mIvXunZhang'", ImageView.class);
        target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
        target.mTvUserNumber = Utils.findRequiredViewAsType(source, R.id.tv_user_number, "field 'mTvUserNumber'", TextView.class);
        target.mTvGameCurrency = Utils.findRequiredViewAsType(source, R.id.tv_game_currency, "field 'mTvGameCurrency'", NumberTextView.class);
        target.mSvMyBackgroundMusic = Utils.findRequiredViewAsType(source, R.id.sv_my_background_music, "field 'mSvMyBackgroundMusic'", SwitchCompat.class);
        target.mSvMySoundEffect = Utils.findRequiredViewAsType(source, R.id.sv_my_sound_effect, "field 'mSvMySoundEffect'", SwitchCompat.class);
        target.tvFragmentNumber = Utils.findRequiredViewAsType(source, R.id.tv_fragment_number, "field 'tvFragmentNumber'", NumberTextView.class);
        target.tvMessageNumber = Utils.findRequiredViewAsType(source, R.id.tv_message_number, "field 'tvMessageNumber'", TextView.class);
        target.tvIceNumber = Utils.findRequiredViewAsType(source, R.id.tv_ice_number, "field 'tvIceNumber'", NumberTextView.class);
        target.ivIceLock = Utils.findRequiredViewAsType(source, R.id.iv_ice_lock, "field 'ivIceLock'", ImageView.class);
        // img_vip is the only view that is both a fragment field and a click source. It is found
        // untyped first, so the same View can get the listener, and only then cast for the field.
        view = Utils.findRequiredView(source, R.id.img_vip, "field 'imgVip' and method 'onClick'");
        target.imgVip = Utils.castView(view, R.id.img_vip, "field 'imgVip'", ImageView.class);
        imgVipView = view;
        // Each listener forwards the tapped view to target.onClick. That method therefore has to
        // tell all fourteen sources apart by the view it receives. DebouncingOnClickListener drops
        // a second click that arrives before the first one has finished being handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // From here on, every view is bound for clicks only. The fragment never holds a reference
        // to it, so this binding's own field is the only handle on it.
        view = Utils.findRequiredView(source, R.id.tv_recharge, "method 'onClick'");
        tvRechargeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_my_game_currency, "method 'onClick'");
        layoutMyGameCurrencyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_fragment_number, "method 'onClick'");
        layoutFragmentNumberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_ice_lock, "method 'onClick'");
        layoutIceLockView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_my_prize, "method 'onClick'");
        layoutMyPrizeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_my_game_record, "method 'onClick'");
        layoutMyGameRecordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The background-music and sound-effect rows are clickable containers; the SwitchCompat
        // fields bound above sit inside them. A tap on the row reaches onClick, not a switch
        // listener.
        view = Utils.findRequiredView(source, R.id.layout_my_background_music, "method 'onClick'");
        layoutMyBackgroundMusicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_my_sound_effect, "method 'onClick'");
        layoutMySoundEffectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_my_hellp_center, "method 'onClick'");
        layoutMyHelpCenterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_my_message_center, "method 'onClick'");
        layoutMyMessageCenterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The logout button follows the same path as the other rows, so any distinction between
        // them lives entirely in target.onClick.
        view = Utils.findRequiredView(source, R.id.btn_login_out, "method 'onClick'");
        btnLoginOutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_my_invite, "method 'onClick'");
        layoutMyInviteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_edit, "method 'onClick'");
        tvEditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Clears in three steps: the fragment's view fields, then each listener and its stored view,
     * then the target. Clearing the target last leaves the guard below able to detect a repeated
     * call.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Any call after the first throws, because the first call ends by setting this.target to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling these fields releases the fragment's hold on the view hierarchy. Fragment code
        // that runs after this and touches them will meet null.
        target.refreshLayout = null;
        target.mLlHead = null;
        target.mIvHeadPortrait = null;
        target.mIvXunZhang = null;
        target.mTvUserName = null;
        target.mTvUserNumber = null;
        target.mTvGameCurrency = null;
        target.mSvMyBackgroundMusic = null;
        target.mSvMySoundEffect = null;
        target.tvFragmentNumber = null;
        target.tvMessageNumber = null;
        target.tvIceNumber = null;
        target.ivIceLock = null;
        target.imgVip = null;

        // Removing each listener drops the anonymous listener's reference to target. This has to
        // be done through the binding's stored views, because most of them were never fragment
        // fields.
        imgVipView.setOnClickListener(null);
        imgVipView = null;
        tvRechargeView.setOnClickListener(null);
        tvRechargeView = null;
        layoutMyGameCurrencyView.setOnClickListener(null);
        layoutMyGameCurrencyView = null;
        layoutFragmentNumberView.setOnClickListener(null);
        layoutFragmentNumberView = null;
        layoutIceLockView.setOnClickListener(null);
        layoutIceLockView = null;
        layoutMyPrizeView.setOnClickListener(null);
        layoutMyPrizeView = null;
        layoutMyGameRecordView.setOnClickListener(null);
        layoutMyGameRecordView = null;
        layoutMyBackgroundMusicView.setOnClickListener(null);
        layoutMyBackgroundMusicView = null;
        layoutMySoundEffectView.setOnClickListener(null);
        layoutMySoundEffectView = null;
        layoutMyHelpCenterView.setOnClickListener(null);
        layoutMyHelpCenterView = null;
        layoutMyMessageCenterView.setOnClickListener(null);
        layoutMyMessageCenterView = null;
        btnLoginOutView.setOnClickListener(null);
        btnLoginOutView = null;
        layoutMyInviteView.setOnClickListener(null);
        layoutMyInviteView = null;
        tvEditView.setOnClickListener(null);
        tvEditView = null;

        // From this point the binding holds no views and no fragment, and any further unbind call
        // fails at the guard above.
        this.target = null;
    }
}
