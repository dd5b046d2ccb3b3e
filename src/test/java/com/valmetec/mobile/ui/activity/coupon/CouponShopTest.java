/*
 * Tests exchanging points for coupons, both in the shop reached from the coupon list and on the
 * details screen reached from the points screen. Each member starts with 1200 points; one offer
 * costs 500 and the other 1000, so after taking the 1000-point coupon the 200 left cover neither.
 * The tests check that the balance falls once, that a second exchange changes nothing, and that
 * the cheaper offer then leads to a quotation instead.
 */
package com.valmetec.mobile.ui.activity.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valmetec.mobile.R;
import com.valmetec.mobile.ui.activity.point.PointActivity;
import com.valmetec.mobile.ui.activity.service.QuotationInputActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import phone.Phone;

@RunWith(RobolectricTestRunner.class)
public class CouponShopTest {

    @Test
    public void theShopExchangesPointsForACouponAndRefusesWhenTooFew() throws Exception {
        Phone.signIn("13911000301");
        CouponManagementActivity my = Coupons.mine();
        CouponListActivity shop = Phone.tap(my.findViewById(R.id.tv_coupon_my), CouponListActivity.class);
        View service = Phone.row(shop.recyclerView, 0);
        View vip = Phone.row(shop.recyclerView, 1);
        assertEquals("Service coupon", Phone.text(service.findViewById(R.id.tv_name)));
        assertEquals("500 points", Phone.text(service.findViewById(R.id.tv_integral)));
        assertEquals("1000 points", Phone.text(vip.findViewById(R.id.tv_integral)));
        assertEquals("My points: 1200", shop.tvMyPoint.getText().toString());

        Phone.tap(vip.findViewById(R.id.tv_action));
        // 1200 minus the 1000-point cost leaves 200, which the label shows once the exchange
        // finishes.
        Phone.until("the exchange", () -> "My points: 200".equals(shop.tvMyPoint.getText().toString()));
        assertEquals("Coupon redeemed", Phone.toast());

        // With 200 points the 500-point coupon can't be paid; after a short run both the backend
        // balance and the label still read 200.
        Phone.tap(Phone.row(shop.recyclerView, 0).findViewById(R.id.tv_action));
        Phone.run(500);
        assertEquals(200, Phone.call("coupon/list", null).getIntValue("point"));
        assertEquals("My points: 200", shop.tvMyPoint.getText().toString());
        // Two coupons: the single one the member's list showed at the start plus the VIP coupon
        // just exchanged.
        assertEquals(2, Phone.call("coupon/findList", "{type:'my'}").getIntValue("total"));

        Phone.tap(shop.findViewById(R.id.tv_next));
        assertTrue(Phone.front() instanceof QuotationInputActivity);

        // Two backs: from the quotation screen to the shop, then from the shop to the list, which
        // reloads to show the exchanged coupon as its second row.
        Phone.back();
        Phone.back();
        Phone.until("my new coupon", () -> my.recyclerView.getAdapter().getItemCount() == 2);
        assertEquals("VIP coupon", Phone.text(Phone.row(my.recyclerView, 1).findViewById(R.id.tv_name)));
    }

    @Test
    public void detailsFromThePointsScreenExchangeOnlyWhatThePointsCover() {
        Phone.signIn("13911000302");
        Activity main = Phone.home();
        Phone.tap(main, "Points");
        PointActivity points = Phone.screen(PointActivity.class);
        RecyclerView offers = points.findViewById(R.id.rv_coupon);
        // The second offer on the points screen is the VIP coupon, which the wait below confirms
        // once the details load.
        CouponDetailsActivity details = Phone.tap(Phone.row(offers, 1).findViewById(R.id.tv_btn), CouponDetailsActivity.class);
        Phone.until("the VIP coupon", () -> "VIP coupon".equals(details.tvName.getText().toString()));
        assertEquals("1000 points", details.tvBeanCount.getText().toString());
        assertEquals("You have 1200 points", details.tvAvailableBean.getText().toString());
        Phone.tap(details.tvNext);
        Phone.until("the exchange", () -> details.isFinishing());
        assertEquals("Coupon redeemed", Phone.toast());
        // The points screen updates its own count after the details screen closes: 1200 minus 1000
        // is 200.
        Phone.until("points left", () -> "200".equals(Phone.text(points.findViewById(R.id.tv_point_count))));

        CouponDetailsActivity service = Phone.tap(Phone.row(offers, 0).findViewById(R.id.tv_btn), CouponDetailsActivity.class);
        Phone.until("the service coupon", () -> "Service coupon".equals(service.tvName.getText().toString()));
        assertEquals("You have 200 points", service.tvAvailableBean.getText().toString());
        // With only 200 points the service coupon's button offers a quote instead of an exchange.
        assertEquals("Get a quote", service.tvNext.getText().toString());
        Phone.tap(service.tvNext);
        assertTrue(Phone.front() instanceof QuotationInputActivity);
    }
}
