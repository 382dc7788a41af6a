/*
 * Loads the ad picture from the serialized argument into the image view with Glide, and runs a
 * countdown that rewrites the skip label on each tick. Either the last tick or a tap on the label
 * calls leave, which cancels the countdown and, when the host is LaunchActivity, calls its
 * onPermissionsGranted. The subscription is also cancelled in onDestroyView.
 */
package com.peltavan.pcg.ui.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.peltavan.pcg.R;
import com.peltavan.pcg.base.BaseFragment;
import com.peltavan.pcg.ui.main.activity.LaunchActivity;
import com.peltavan.pcg.ui.main.bean.AdvertisementBean;
import com.peltavan.pcg.utils.CountDownUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 启动广告页：显示广告图，倒计时结束或点击跳过后交回启动页继续（LaunchActivity.onPermissionsGranted）
 */
public class AdvertisementFragment extends BaseFragment {
    /**
     * Seconds the ad stays before the splash goes on by itself.
     */
    private static final int SHOW_SECONDS = 3;

    @BindView(R.id.iv_advertisement)
    ImageView ivAdvertisement;
    @BindView(R.id.tv_skip)
    TextView tvSkip;
    private Disposable countdownDisposable;
    // The splash is led on once only, whether by the countdown or by the skip button.
    private boolean finished;

    public static AdvertisementFragment newInstance(AdvertisementBean bean) {
        AdvertisementFragment fragment = new AdvertisementFragment();
        Bundle args = new Bundle();
        args.putSerializable("advertisement", bean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_advertisement;
    }

    @Override
    protected void initView(LayoutInflater inflater) {
        AdvertisementBean bean = (AdvertisementBean) getArguments().getSerializable("advertisement");
        // A missing argument leaves the image empty, but the countdown and the skip button still
        // run.
        if (bean != null) {
            Glide.with(this).load(bean.getImg()).into(ivAdvertisement);
        }
        // Set before the first tick, so the label reads 跳过 3 straight away.
        tvSkip.setText("跳过 " + SHOW_SECONDS);
        countdownDisposable = CountDownUtils.countDown(SHOW_SECONDS, new Consumer<Long>() {
            @Override
            public void accept(Long secondsLeft) throws Exception {
                // Positive counts only relabel, e.g. 跳过 2; a count of zero or less leads on.
                if (secondsLeft > 0) {
                    tvSkip.setText("跳过 " + secondsLeft);
                } else {
                    leave();
                }
            }
        });
    }

    @OnClick(R.id.tv_skip)
    public void onSkipClicked(View view) {
        leave();
    }

    /**
     * Hands the splash back to LaunchActivity, which goes on to login or the main page.
     */
    private void leave() {
        if (finished) {
            return;
        }
        finished = true;
        // Cancelling here stops a pending tick from reaching the consumer after a skip.
        cancelCountdown();
        // When any other activity hosts the fragment, it only marks itself finished and does
        // nothing more.
        if (getActivity() instanceof LaunchActivity) {
            ((LaunchActivity) getActivity()).onPermissionsGranted();
        }
    }

    private void cancelCountdown() {
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
    }

    @Override
    public void onDestroyView() {
        // Cancelled before the views go, so a late tick never writes to a cleared tvSkip.
        cancelCountdown();
        super.onDestroyView();
    }
}
