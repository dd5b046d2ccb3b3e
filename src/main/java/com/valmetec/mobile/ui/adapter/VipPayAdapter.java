/*
 * Lists payment methods in item_vip_pay rows and marks the one whose code equals the selected
 * code. The caller sets the selection through setSelectedCode, which stores it and rebinds every
 * row so the previous mark clears.
 */
package com.valmetec.mobile.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valmetec.mobile.R;
import com.valmetec.mobile.entity.VipPayInfoEntity;

public class VipPayAdapter extends BaseQuickAdapter<VipPayInfoEntity.PaymentMethodsBean, BaseViewHolder> {

    //选择的支付方式
    private String selectedCode;

    public VipPayAdapter() {
        super(R.layout.item_vip_pay);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, VipPayInfoEntity.PaymentMethodsBean data) {
        // selectedCode is null until setSelectedCode runs, and equals is called on it, so a
        // selection must be set before rows bind. The balance shows only when it is non-empty.
        holder.setText(R.id.tv_name, data.getName() + "")
                .setText(R.id.tv_balance, data.getBalance() + "")
                .setGone(R.id.tv_balance, !StringUtils.isEmpty(data.getBalance()))
                .setImageResource(R.id.iv_select, selectedCode.equals(data.getCode())
                        ? R.drawable.icon_selected : R.drawable.icon_select_un);
        Glide.with(mContext).load(data.getIcon()).placeholder(R.drawable.icon_weixin_pay)
                .into((ImageView) holder.getView(R.id.iv_pay));
    }

    public String getSelectedCode() {
        return selectedCode;
    }

    public void setSelectedCode(String selectedCode) {
        // Concatenating with "" turns a null argument into the string "null", so the field is
        // never null once set.
        this.selectedCode = "" + selectedCode;
        notifyDataSetChanged();
    }
}
