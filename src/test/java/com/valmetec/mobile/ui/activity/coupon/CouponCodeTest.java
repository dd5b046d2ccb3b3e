/*
 * Drives the coupon-code redemption screen through an empty submit, an unknown code, a valid code
 * and a repeat of that code, then checks that the coupon list gains one coupon. A refused code
 * stays in the field, while a redeemed one clears it.
 */
package com.valmetec.mobile.ui.activity.coupon;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.valmetec.mobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import phone.Phone;

@RunWith(RobolectricTestRunner.class)
public class CouponCodeTest {

    @Test
    public void aGoodCodeAddsItsCouponAndOthersAreRefused() {
        Phone.signIn("13911000201");
        CouponManagementActivity my = Coupons.mine();
        Phone.row(my.recyclerView, 0);
        CouponCodeActivity redeem = Phone.tap(my.findViewById(R.id.tv_coupon_exchange), CouponCodeActivity.class);
        EditText code = redeem.etCouponCode;

        // An empty field is refused by a toast alone, so the tap helper that returns the toast
        // text is enough here without waiting.
        assertEquals("Please enter the code", Phone.toast(redeem.findViewById(R.id.tv_submit)));

        code.setText("NOSUCHCODE");
        Phone.tap(redeem.findViewById(R.id.tv_submit));
        Phone.until("the refusal", () -> "This code is not valid".equals(Phone.toast()));
        assertEquals("NOSUCHCODE", code.getText().toString());

        // The code is typed in lower case here and in upper case below; the second try being
        // refused as already used relies on the two counting as the same code.
        code.setText("welcome30");
        Phone.tap(redeem.findViewById(R.id.tv_submit));
        Phone.until("the redeemed code", () -> "Code redeemed".equals(Phone.toast()));
        assertEquals("", code.getText().toString());

        code.setText("WELCOME30");
        Phone.tap(redeem.findViewById(R.id.tv_submit));
        Phone.until("the second use refused", () -> "You have already used this code".equals(Phone.toast()));

        Phone.back();
        // The list showed one row before; the wait for two covers its reload after returning, and
        // the new coupon is expected as the second row.
        Phone.until("the new coupon", () -> my.recyclerView.getAdapter().getItemCount() == 2);
        assertEquals("Welcome code coupon", Phone.text(Phone.row(my.recyclerView, 1).findViewById(R.id.tv_name)));
    }
}
