/*
 * Binds recharge package entries into list_item_recharge_package rows. convert loads each entry's
 * image into iv_pic with a default placeholder, writes its name into tv_title and sets
 * iv_pic_give's visibility from the entry's status. setPackageList swaps in a whole new list
 * through setNewData.
 */
package com.peltavan.pcg.ui.my.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.peltavan.pcg.R;
import com.peltavan.pcg.ui.my.bean.RechangeInfoBean;
import com.peltavan.pcg.widgets.glide.GlideRoundTransform;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RechargePackageAdapter extends BaseQuickAdapter<RechangeInfoBean.RechagePackageListBean.PackageListBean, BaseViewHolder> {

    public RechargePackageAdapter() {
        super(R.layout.list_item_recharge_package);
    }

    public void setPackageList(List<RechangeInfoBean.RechagePackageListBean.PackageListBean> packageList) {
        // The new list replaces any earlier entries rather than adding to them.
        setNewData(packageList);
    }

    @Override
    protected void convert(BaseViewHolder helper, RechangeInfoBean.RechagePackageListBean.PackageListBean item) {
        // Transformations run in the order given. The image is cropped first, and then the cropped
        // result gets its corners rounded with 10.
        Glide.with(mContext)
                .load(item.getUrl())
                .placeholder(R.mipmap.home_img_default)
                .error(R.mipmap.home_img_default)
                .transform(new CenterCrop(mContext), new GlideRoundTransform(mContext, 10))
                .into((ImageView) helper.getView(R.id.iv_pic));

        helper.setText(R.id.tv_title, item.getName());
        // iv_pic_give is hidden only for status 1. Status 0, 2 or any other value makes it
        // visible.
        helper.setVisible(R.id.iv_pic_give, item.getStatus() != 1);
    }
}
