package com.valmetec.mobile.ui.activity.coupon;

import android.view.View;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;

import phone.Phone;

/** Steps the coupon tests share: the way in from the Me tab, pager pages, and backend lookups. */
final class Coupons {
    private Coupons() {
    }

    /** Opens the app, goes to the Me tab, taps its Coupons entry and waits for the coupons. */
    static CouponManagementActivity mine() {
        Phone.me("Coupons");
        CouponManagementActivity my = Phone.screen(CouponManagementActivity.class);
        Phone.until("my coupons", () -> my.tvMyPoint.length() > 0);
        return my;
    }

    /** The view of a tab page. */
    static View page(ViewPager pager, int position) {
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView();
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
}
