package com.valmetec.mobile.ui.activity.order;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.valmetec.mobile.R;

import java.io.IOException;
import java.time.YearMonth;

import phone.Phone;

/**
 * Records the tests of several areas need, made in test setup through the backend's own endpoints as the signed-in
 * member, in the order the app's service forms send them: insured person, quotation, order.
 */
public final class OrderSetup {
    private OrderSetup() {
    }

    /** The member's insured person with this name, with a bank card or without. */
    public static String insured(String name, boolean bank) throws IOException {
        return Phone.call("employee/saveNew", "{name:'" + name + "',identification:'110101199001011234',mobile:'13800000000',cityId:'2'"
                + (bank ? ",bankNo:'6222000000000000',bankName:'ICBC'}" : "}")).getJSONObject("employee").getString("id");
    }

    /** A social-insurance order of three months from this month; paid from the balance when asked. */
    public static JSONObject quotationOrder(String employeeId, boolean paid) throws IOException {
        String qId = Phone.call("quotation/save", "{employeeId:'" + employeeId + "',feeCategory:'fc0',payCategory:'pc0',startDate:'" + YearMonth.now()
                + "',city:{id:'2'},monthCount:'3',residenceType:{id:'11'},socialBase:'6326'}").getString("id");
        return Phone.call("order/createOrder", "{qId:'" + qId + "',useBalance:" + paid + "}").fluentPut("qId", qId);
    }

    public static JSONObject salaryOrder(String employeeId) throws IOException {
        String qId = Phone.call("service/salary/save", "{employeeId:'" + employeeId + "',cityId:'2',rsId:'11',grossSalary:'10000',month:'" + YearMonth.now() + "'}").getString("id");
        return Phone.call("order/create/salary", "{qId:'" + qId + "',useBalance:true}").fluentPut("qId", qId);
    }

    /** A tax declaration order; paid from the balance when asked. */
    public static JSONObject serviceOrder(boolean paid) throws IOException {
        String qId = Phone.call("vas/save/ddgs", "{}").getString("id");
        return Phone.call("order/create/vas", "{qId:'" + qId + "',useBalance:" + paid + "}").fluentPut("qId", qId);
    }

    /** A row of the order list, once the orders have come. */
    static View row(OrderManagementActivity list, int position) {
        Phone.until("order rows", () -> list.rvItem.getChildCount() > position && list.rvItem.getChildAt(position).findViewById(R.id.item_order_title) != null);
        return list.rvItem.getChildAt(position);
    }
}
