package com.valmetec.mobile.ui.activity.coupon;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;

import com.alibaba.fastjson.JSONObject;
import com.valmetec.mobile.R;
import com.valmetec.mobile.ui.fragment.MyFragment;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import phone.Phone;

/** Steps the coupon tests share: the way in from the Me tab, rows, and backend setup. */
final class Coupons {
    private Coupons() {
    }

    /** Opens the app, goes to the Me tab and taps its Coupons entry. */
    static CouponManagementActivity mine() {
        FragmentActivity main = (FragmentActivity) Phone.home();
        Phone.tap(main.findViewById(R.id.tab_my_container));
        Fragment me = main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof MyFragment).findFirst().get();
        Phone.until("the Me tab", () -> find(me.getView(), "Coupons") != null);
        View entry = find(me.getView(), "Coupons");
        while (!entry.isClickable()) {
            entry = (View) entry.getParent();
        }
        Phone.tap(entry);
        CouponManagementActivity my = (CouponManagementActivity) Phone.front();
        Phone.run(300);
        return my;
    }

    static View row(RecyclerView list, int position) {
        Phone.until("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static TextView find(View view, String text) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The id of the signed-in member's unused coupon with the given name. */
    static String couponId(String name) throws Exception {
        for (Object row : Phone.call("coupon/findList", "{type:'my',pageNumber:'1',pageSize:'20'}").getJSONArray("list")) {
            if (name.equals(((JSONObject) row).getString("name"))) {
                return ((JSONObject) row).getString("id");
            }
        }
        throw new IllegalStateException("no coupon " + name);
    }

    /** Lets the backend's calendar pass a coupon's last day, as if the member had waited. */
    @SuppressWarnings("unchecked")
    static void expire(String couponId) throws Exception {
        Field db = Backend.class.getDeclaredField("db");
        db.setAccessible(true);
        for (JSONObject coupon : ((Map<String, List<JSONObject>>) db.get(Phone.backend())).get("coupon")) {
            if (couponId.equals(coupon.getString("id"))) {
                coupon.put("endDate", "2000-01-01");
            }
        }
    }
}
