/*
 * Sets the prize title and places one FragmentSwitching into the content frame, and that fragment
 * then provides the tabs.
 */
package com.peltavan.pcg.ui.my.activity;

import com.peltavan.pcg.R;
import com.peltavan.pcg.base.BaseActivity;
import com.peltavan.pcg.ui.my.fragment.FragmentSwitching;

/**
 * 我的奖品: hosts the prize tabs (寄存中, 已发货, 已兑换, 已赠送) of FragmentSwitching.
 */
public class MyPrizeActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_prize;
    }

    @Override
    protected void initView() {
        super.initView();
        titleBar.setTitleRes(R.string.my_prize);
        // After a recreation the fragment manager has already restored the tabs.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_content) == null) {
            // commitAllowingStateLoss lets the add go through even after state has been saved, but
            // the transaction can then be lost if the activity is restored.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_content, new FragmentSwitching())
                    .commitAllowingStateLoss();
        }
    }
}
