/*
 * The factory stores the product id in the arguments, and onCreate reads it back, keeping 0 if
 * there are no arguments. After the base class inflates and binds the view, initView reports the
 * page height and asks the presenter for the product. The presenter answers through
 * showProductInfo or showError.
 */
package com.peltavan.pcg.ui.home.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.peltavan.pcg.R;
import com.peltavan.pcg.base.BaseMvpFragment;
import com.peltavan.pcg.ui.home.bean.ProductInfoBean;
import com.peltavan.pcg.ui.home.contract.CraneGameIntroContract;
import com.peltavan.pcg.ui.home.presenter.CraneGameIntroPresenter;
import com.peltavan.pcg.widgets.WrapContentHeightViewPager;

/**
 * First detail tab of a room: the prize's name and picture. It reports its root to the parent
 * pager as page 0, the record tab being page 1.
 */
public class CraneGameIntroFragment extends BaseMvpFragment<CraneGameIntroPresenter> implements CraneGameIntroContract.IntroView {

    @BindView(R.id.tv_product_name)
    TextView mTvProductName;
    @BindView(R.id.iv_product_img)
    ImageView mIvProductImg;
    private int productId;

    public static CraneGameIntroFragment newInstance(int productId) {
        CraneGameIntroFragment fragment = new CraneGameIntroFragment();
        Bundle args = new Bundle();
        args.putInt("productId", productId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            productId = getArguments().getInt("productId");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_crane_game_intro;
    }

    @Override
    protected void initInjector() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initView(LayoutInflater inflater) {
        super.initView(inflater);
        // Reported before the load starts; a parent without the listener is simply not told.
        if (getParentFragment() instanceof WrapContentHeightViewPager.OnPageHeightListener) {
            ((WrapContentHeightViewPager.OnPageHeightListener) getParentFragment()).onPageMeasured(rootView, 0);
        }
        mPresenter.loadProductInfo(productId);
    }

    @Override
    public void showProductInfo(ProductInfoBean bean) {
        // mTvProductName is null before binding and after unbind clears it, so a result that
        // arrives at those times is dropped.
        if (mTvProductName == null) {
            return;
        }
        mTvProductName.setText(bean.getProductName());
        // The default image stands in while loading and when the load fails.
        Glide.with(this).load(bean.getProductImg())
                .placeholder(R.mipmap.home_img_default)
                .error(R.mipmap.home_img_default)
                .into(mIvProductImg);
    }

    @Override
    public void showError(String msg) {
        // Errors are shown in the name line itself, and the picture is left as it was.
        if (mTvProductName != null) {
            mTvProductName.setText(msg);
        }
    }
}
