/*
 * Binds editable form rows. Each row shows a title and an EditText filled with the item's hint and
 * content, capped at the item's max length. The keyboard type and key listener are picked from the
 * item's type string. getInputType and the switch in convert handle "yyyyMM", "mobile" and "email"
 * by name, and every other type gets TYPE_NULL and a plain text key listener.
 */
package com.valmetec.mobile.ui.adapter;

import android.text.InputFilter;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.text.method.TextKeyListener;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valmetec.mobile.entity.ServiceDetailInputEntity;

/**
 * 服务信息录入 adapter
 */
public class ServiceInputAdapter extends BaseQuickAdapter<ServiceDetailInputEntity.ListBean, BaseViewHolder> {
    public ServiceInputAdapter() {
        super(2131493070);
    }

    /**
     * Maps a type to an InputType: "yyyyMM" and "mobile" give TYPE_CLASS_NUMBER, "email" gives the
     * email variation, and anything else gives TYPE_NULL. A null type throws NullPointerException
     * because switching on a String calls hashCode.
     */
    private int getInputType(String mType) {
        int inputType = InputType.TYPE_NULL;
        switch (mType) {
            case "yyyyMM":
            case "mobile":
                inputType = InputType.TYPE_CLASS_NUMBER;
                break;
            case "email":
                inputType = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
                break;
        }
        return inputType;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ServiceDetailInputEntity.ListBean item) {
        helper.setText(2131297379, "" + item.getTitle())
                .setVisible(2131297507, helper.getLayoutPosition() != mData.size() - 1);
        EditText etInput = helper.getView(2131296468);
        etInput.setHint("" + item.getHint());
        etInput.setText("" + item.getContent());
        // setFilters replaces any filters left on a recycled EditText, so the limit always follows
        // the current item. With max 11, input stops at 11 characters.
        etInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(item.getMax())});

        // 键盘处理
        etInput.setInputType(getInputType(item.getType()));

        // The key listener decides which characters are accepted: only 0-9 for "mobile" and
        // "yyyyMM", and free text for every other type. Like getInputType, this switch throws on a
        // null type.
        switch (item.getType()) {
            case "mobile":
            case "yyyyMM":
                etInput.setKeyListener(DigitsKeyListener.getInstance("1234567890"));
                break;
            case "email":
                etInput.setKeyListener(TextKeyListener.getInstance());
                break;
            default:
                etInput.setKeyListener(TextKeyListener.getInstance());
                break;
        }
    }
}
