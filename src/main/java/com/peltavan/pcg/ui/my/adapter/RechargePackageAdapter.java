package com.peltavan.pcg.ui.my.adapter;

import android.widget.ImageView;

import com.bumptech.glide.l;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.peltavan.pcg.R;
import com.peltavan.pcg.ui.my.bean.RechangeInfoBean;
import com.peltavan.pcg.widgets.glide.GlideRoundTransform;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class RechargePackageAdapter extends BaseQuickAdapter<RechangeInfoBean.RechagePackageListBean.PackageListBean, BaseViewHolder> {

    public RechargePackageAdapter() {
        super(R.layout.list_item_recharge_package);
    }

    @Override
    protected void a(BaseViewHolder helper, RechangeInfoBean.RechagePackageListBean.PackageListBean item) {
        // Transformations run in array order. The image is cropped first, and then the cropped
        // result gets its corners rounded with 10.
        l.c(p)
                .a(item.getUrl())
                .d(R.mipmap.home_img_default)
                .j(R.mipmap.home_img_default)
                .a(new BitmapTransformation[]{new CenterCrop(p), new GlideRoundTransform(p, 10)})
                .a((ImageView) helper.e(R.id.iv_pic));

        helper.a(R.id.tv_title, item.getName());
        // The second argument is true for every status except 1.
        helper.b(R.id.iv_pic_give, item.getStatus() != 1);
    }
}
