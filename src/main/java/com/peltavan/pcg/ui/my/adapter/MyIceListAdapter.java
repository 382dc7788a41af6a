/*
 * Renders coin records into list_item_ice rows with the same rules as MyFragmentListAdapter. The
 * description and time come from GameCoinBean.RecordListBean through StringUtils.nullToEmpty, and
 * tv_sum gets the signed coin amount. Because its no-argument constructor is marked @Inject,
 * MyIceListAdapterFactory can build it. Binding happens in two passes: first a type chain sets the
 * sign and the enabled flags, then a zero check can overwrite the amount.
 */
package com.peltavan.pcg.ui.my.adapter;

import com.peltavan.pcg.R;
import com.peltavan.pcg.ui.my.bean.GameCoinBean;
import com.peltavan.pcg.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import javax.inject.Inject;

public class MyIceListAdapter extends BaseQuickAdapter<GameCoinBean.RecordListBean, BaseViewHolder> {

    @Inject
    public MyIceListAdapter() {
        // Only the row layout differs from MyFragmentListAdapter, and it must hold tv_status,
        // tv_date and tv_sum.
        super(R.layout.list_item_ice);
    }

    /**
     * The base adapter calls this for each bound row, so every view it touches has to be set again
     * for each record.
     */
    @Override
    protected void convert(BaseViewHolder helper, GameCoinBean.RecordListBean item) {
        // The two setText calls chain because each returns the holder.
        helper.setText(R.id.tv_status, StringUtils.nullToEmpty(item.getRecordDesc()))
                .setText(R.id.tv_date, StringUtils.nullToEmpty(item.getCreateTimeStr()));

        // The record type decides the sign of the amount and the enabled state of the texts
        if (item.getType()==1){
            // Type 1 gives a minus sign and disabled texts, so an amount of 8 becomes "-8".
            helper.setText(R.id.tv_sum, "-"+item.getCoinAmount());
            // Each branch writes the enabled flag explicitly, because holders are reused and would
            // otherwise keep the previous row's flag.
            helper.getView(R.id.tv_status).setEnabled(false);
            helper.getView(R.id.tv_sum).setEnabled(false);
        }else  if (item.getType()==2){
            // A plus sign with enabled texts is the form shared by types 2 to 6, 8 to 16, 18 and
            // 21 to 24: amount 8 gives "+8".
            helper.setText(R.id.tv_sum, "+"+item.getCoinAmount());
            helper.getView(R.id.tv_status).setEnabled(true);
            helper.getView(R.id.tv_sum).setEnabled(true);
        }else  if (item.getType()==3){
            helper.setText(R.id.tv_sum, "+"+item.getCoinAmount());
            helper.getView(R.id.tv_status).setEnabled(true);
            helper.getView(R.id.tv_sum).setEnabled(true);
        } else  if (item.getType()==4){
            helper.setText(R.id.tv_sum, "+"+item.getCoinAmount());
            helper.getView(R.id.tv_status).setEnabled(true);
            helper.getView(R.id.tv_sum).setEnabled(true);
        } else  if (item.getType()==5){
            helper.setText(R.id.tv_sum, "+"+item.getCoinAmount());
            helper.getView(R.id.tv_status).setEnabled(true);
            helper.getView(R.id.tv_sum).setEnabled(true);
        } else  if (item.getType()==6){
            helper.setText(R.id.tv_sum, "+"+item.getCoinAmount());
            helper.getView(R.id.tv_status).setEnabled(true);
            helper.getView(R.id.tv_sum).setEnabled(true);
        } else  if (item.getType()==7){
            // Type 7 differs from the other minus types, because its sign is minus but both texts
            // stay enabled.
            helper.setText(R.id.tv_sum, "-"+item.getCoinAmount());
            helper.getView(R.id.tv_status).setEnabled(true);
            helper.getView(R.id.tv_sum).setEnabled(true);
        }else  if (item.getType()==8){
            helper.setText(R.id.tv_sum, "+"+item.getCoinAmount());
            helper.getView(R.id.tv_status).setEnabled(true);
            helper.getView(R.id.tv_sum).setEnabled(true);
        }else  if (item.getType()==9){
            helper.setText(R.id.tv_sum, "+"+item.getCoinAmount());
            helper.getView(R.id.tv_status).setEnabled(true);
            helper.getView(R.id.tv_sum).setEnabled(true);
        }else  if (item.getType()==10){
            helper.setText(R.id.tv_sum, "+"+item.getCoinAmount());
            helper.getView(R.id.tv_status).setEnabled(true);
            helper.getView(R.id.tv_sum).setEnabled(true);
        }else  if (item.getType()==11){
            helper.setText(R.id.tv_sum, "+"+item.getCoinAmount());
            helper.getView(R.id.tv_status).setEnabled(true);
            helper.getView(R.id.tv_sum).setEnabled(true);
        }else  if (item.getType()==12){
            helper.setText(R.id.tv_sum, "+"+item.getCoinAmount());
            helper.getView(R.id.tv_status).setEnabled(true);
            helper.getView(R.id.tv_sum).setEnabled(true);
        }else  if (item.getType()==13){
            helper.setText(R.id.tv_sum, "+"+item.getCoinAmount());
            helper.getView(R.id.tv_status).setEnabled(true);
            helper.getView(R.id.tv_sum).setEnabled(true);
        }else  if (item.getType()==14){
            helper.setText(R.id.tv_sum, "+"+item.getCoinAmount());
            helper.getView(R.id.tv_status).setEnabled(true);
            helper.getView(R.id.tv_sum).setEnabled(true);
        }else  if (item.getType()==15){
            helper.setText(R.id.tv_sum, "+"+item.getCoinAmount());
            helper.getView(R.id.tv_status).setEnabled(true);
            helper.getView(R.id.tv_sum).setEnabled(true);
        }else  if (item.getType()==16){
            helper.setText(R.id.tv_sum, "+"+item.getCoinAmount());
            helper.getView(R.id.tv_status).setEnabled(true);
            helper.getView(R.id.tv_sum).setEnabled(true);
        }else  if (item.getType()==17){
            // Types 17, 19 and 20 behave like type 1, with a minus sign and both texts disabled.
            helper.setText(R.id.tv_sum, "-"+item.getCoinAmount());
            helper.getView(R.id.tv_status).setEnabled(false);
            helper.getView(R.id.tv_sum).setEnabled(false);
        }else  if (item.getType()==18){
            helper.setText(R.id.tv_sum, "+"+item.getCoinAmount());
            helper.getView(R.id.tv_status).setEnabled(true);
            helper.getView(R.id.tv_sum).setEnabled(true);
        }else  if (item.getType()==19){
            helper.setText(R.id.tv_sum, "-"+item.getCoinAmount());
            helper.getView(R.id.tv_status).setEnabled(false);
            helper.getView(R.id.tv_sum).setEnabled(false);
        }else  if (item.getType()==20){
            helper.setText(R.id.tv_sum, "-"+item.getCoinAmount());
            helper.getView(R.id.tv_status).setEnabled(false);
            helper.getView(R.id.tv_sum).setEnabled(false);
        }else  if (item.getType()==21){
            helper.setText(R.id.tv_sum, "+"+item.getCoinAmount());
            helper.getView(R.id.tv_status).setEnabled(true);
            helper.getView(R.id.tv_sum).setEnabled(true);
        }else  if (item.getType()==22){
            helper.setText(R.id.tv_sum, "+"+item.getCoinAmount());
            helper.getView(R.id.tv_status).setEnabled(true);
            helper.getView(R.id.tv_sum).setEnabled(true);
        }else  if (item.getType()==23){
            helper.setText(R.id.tv_sum, "+"+item.getCoinAmount());
            helper.getView(R.id.tv_status).setEnabled(true);
            helper.getView(R.id.tv_sum).setEnabled(true);
        }else  if (item.getType()==24){
            // The chain ends after type 24. A type outside 1 to 24 leaves tv_sum's text and both
            // enabled flags as the reused holder last had them.
            helper.setText(R.id.tv_sum, "+"+item.getCoinAmount());
            helper.getView(R.id.tv_status).setEnabled(true);
            helper.getView(R.id.tv_sum).setEnabled(true);
        }

        // This check is placed after the chain so that it wins. Type 7 with amount 0 first shows
        // "-0", then becomes "0" and keeps the enabled flags from type 7.
        if (item.getCoinAmount() == 0) {
            helper.setText(R.id.tv_sum, "0");
        }
    }
}
