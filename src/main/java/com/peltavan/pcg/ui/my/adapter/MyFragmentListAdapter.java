/*
 * Binds coin records into rows of the list_item_fragment layout. Each GameCoinBean.RecordListBean
 * gives a description and a time string, with null turned into empty text, and a coin amount
 * written into tv_sum. The constructor carries @Inject and fixes the layout, so
 * MyFragmentListAdapterFactory can build it with no arguments. convert works in two stages: a
 * chain on the record type picks the sign and the enabled flag of tv_status and tv_sum, and then a
 * zero check may replace the amount text.
 */
package com.peltavan.pcg.ui.my.adapter;

import com.peltavan.pcg.R;
import com.peltavan.pcg.ui.my.bean.GameCoinBean;
import com.peltavan.pcg.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import javax.inject.Inject;

public class MyFragmentListAdapter extends BaseQuickAdapter<GameCoinBean.RecordListBean, BaseViewHolder> {

    @Inject
    public MyFragmentListAdapter() {
        // The layout is fixed here, and convert expects it to contain tv_status, tv_date and
        // tv_sum.
        super(R.layout.list_item_fragment);
    }

    @Override
    protected void convert(BaseViewHolder helper, GameCoinBean.RecordListBean item) {
        // setText returns the holder, so the description and time calls chain.
        helper.setText(R.id.tv_status, StringUtils.nullToEmpty(item.getRecordDesc()))
                .setText(R.id.tv_date, StringUtils.nullToEmpty(item.getCreateTimeStr()));

        // The record type decides the sign of the amount and the enabled state of the texts
        if (item.getType()==1){
            // Type 1 gives a minus sign and disables both texts, so an amount of 30 shows as "-30"
            // in the disabled state.
            helper.setText(R.id.tv_sum, "-"+item.getCoinAmount());
            // Every branch sets both enabled flags, true or false, because a reused holder may
            // still carry the flag from an earlier record.
            helper.getView(R.id.tv_status).setEnabled(false);
            helper.getView(R.id.tv_sum).setEnabled(false);
        }else  if (item.getType()==2){
            // Types 2 to 6, 8 to 16, 18 and 21 to 24 all take this same form, a plus sign with
            // enabled texts: amount 15 gives "+15".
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
            // Type 7 is the only minus case that keeps both texts enabled, so "-30" shows in the
            // enabled state.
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
            // Types 17, 19 and 20 repeat type 1, with a minus sign and both texts disabled.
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
            // Type 24 is the last value handled. For any other type no branch runs, so tv_sum and
            // both enabled flags keep whatever the reused holder last showed.
            helper.setText(R.id.tv_sum, "+"+item.getCoinAmount());
            helper.getView(R.id.tv_status).setEnabled(true);
            helper.getView(R.id.tv_sum).setEnabled(true);
        }

        // This check runs after the type chain so that it overrides the chain's text. Type 2 with
        // amount 0 first writes "+0", and this step replaces it with "0". The enabled flags set by
        // the chain stay as they are.
        if (item.getCoinAmount() == 0){
            // The sign is dropped for zero, so a type 1 record with amount 0 shows "0" and still
            // stays disabled.
            helper.setText(R.id.tv_sum, "0");
        }
    }
}
