package com.valmetec.mobile.ui.activity.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.valmetec.mobile.R;
import com.valmetec.mobile.ui.activity.submit.SubmitOrderSalaryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import phone.Phone;

@RunWith(RobolectricTestRunner.class)
public class SelectCouponTest {

    @Test
    public void aCouponChosenForTheOrderChangesItsAmounts() throws Exception {
        Phone.signIn("13911000401");
        Phone.call("employee/saveNew", "{name:'Li Lei',identification:'110101199001011234',mobile:'13800000000',cityId:'2',bankNo:'6222000000000000',bankName:'ICBC'}");
        Phone.call("coupon/updateCode", "{code:'VIP50'}");
        Activity main = Phone.home();
        Phone.tap(Phone.view(main, "Payroll"));
        Activity salary = Phone.front();
        Phone.until("the insured person", () -> Coupons.find(salary.getWindow().getDecorView(), "Li Lei") != null);
        Phone.tap(salary.findViewById(R.id.tv_next));
        SubmitOrderSalaryActivity confirm = Phone.screen(SubmitOrderSalaryActivity.class);
        View screen = confirm.getWindow().getDecorView();
        Phone.until("the amounts", () -> Coupons.find(screen, "-¥11062.00") != null);
        assertTrue(Phone.texts(confirm).contains("1 available"));

        SelectCouponActivity select = choose(confirm);
        assertEquals("Usable (1)", select.stl.getTitleView(0).getText().toString());
        assertEquals("Unusable (1)", select.stl.getTitleView(1).getText().toString());
        View usable = page(select, 0);
        RecyclerView unusable = page(select, 1).findViewById(R.id.recycler_view);
        assertEquals("VIP coupon", Coupons.text(Coupons.row(unusable, 0), R.id.tv_name));
        assertEquals("Not for this kind of order", Coupons.text(Coupons.row(unusable, 0), R.id.tv_cause));
        Phone.tap(usable.findViewById(R.id.btn_confirm));
        assertEquals("Please choose a coupon", Phone.toast());
        assertSame(select, Phone.front());

        RecyclerView list = usable.findViewById(R.id.recycler_view);
        assertEquals("New member coupon", Coupons.text(Coupons.row(list, 0), R.id.tv_name));
        Phone.tap(Coupons.row(list, 0));
        Phone.tap(usable.findViewById(R.id.btn_confirm));
        assertSame(confirm, Phone.front());
        Phone.until("the coupon taken off", () -> Coupons.find(screen, "-¥11042.00") != null);
        assertTrue(Phone.texts(confirm).contains("-¥20.00"));

        select = choose(confirm);
        Phone.tap(page(select, 0).findViewById(R.id.tv_no_use_coupon));
        assertSame(confirm, Phone.front());
        Phone.until("the full amount again", () -> Coupons.find(screen, "-¥11062.00") != null);
        assertNull(Coupons.find(screen, "-¥20.00"));
    }

    private static SelectCouponActivity choose(Activity confirm) {
        Phone.tap(confirm.findViewById(2131296721));
        SelectCouponActivity select = (SelectCouponActivity) Phone.front();
        Phone.run(300);
        return select;
    }

    private static View page(SelectCouponActivity select, int position) {
        return ((FragmentPagerAdapter) select.vp.getAdapter()).getItem(position).getView();
    }
}
