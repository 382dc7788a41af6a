/*
 * Shows delivery details for one prize: its image, courier, waybill number and shipping address.
 * start() puts the PrizeDetailBean into the intent as the parcelable extra "data", and initData
 * reads it back. initView fills the views only when the bean is non-null, so a missing extra
 * leaves the layout's own content in place.
 */
package com.peltavan.pcg.ui.my.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.peltavan.pcg.R;
import com.peltavan.pcg.base.BaseActivity;
import com.peltavan.pcg.ui.my.bean.PrizeDetailBean;
import com.peltavan.pcg.widgets.glide.GlideRoundTransform;

public class LogisticsInfoActivity extends BaseActivity {

    @BindView(R.id.iv_pic)
    ImageView mIvPic;
    @BindView(R.id.tv_logistics_company)
    TextView mTvLogisticsCompany;
    @BindView(R.id.tv_waybill_number)
    TextView mTvWaybillNumber;
    @BindView(R.id.tv_shipping_address)
    TextView mTvShippingAddress;

    /**
     * Null when the activity was started without the extra.
     */
    private PrizeDetailBean prizeDetail;

    public static void start(Context context, PrizeDetailBean prize) {
        Intent intent = new Intent(context, LogisticsInfoActivity.class);
        // The key must match the one read in initData.
        intent.putExtra("data", prize);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_logistics_info;
    }

    @Override
    protected void initData() {
        super.initData();
        prizeDetail = getIntent().getParcelableExtra("data");
    }

    @Override
    protected void initView() {
        super.initView();
        // The title is the app name, not text specific to the prize.
        titleBar.setTitle(getString(R.string.app_name));
        if (prizeDetail != null) {
            // The transformations run in the order given, so the image is cropped before its corners
            // are rounded.
            Glide.with(LogisticsInfoActivity.this).load(prizeDetail.getProductImg())
                    .placeholder(R.mipmap.home_img_default)
                    .transform(new CenterCrop(context), new GlideRoundTransform(context, 90))
                    .error(R.mipmap.home_img_default)
                    .into(mIvPic);
            mTvLogisticsCompany.setText(prizeDetail.getExpressCompay());
            mTvWaybillNumber.setText(prizeDetail.getExpressNo());
            mTvShippingAddress.setText(prizeDetail.getConsigneeAddress());
        }

    }
}
