package com.valmetec.mobile.ui.activity.order;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.UserSession;

import backend.Backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valmetec.mobile.R;

import java.lang.reflect.Field;
import java.time.YearMonth;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import phone.Phone;

/**
 * Orders for the order and status tests, made in test setup through the backend's own endpoints (plain OkHttp with
 * the signed-in user's token), in the order the app's service forms send them: insured person, quotation, order.
 */
public final class OrderSetup {
    private OrderSetup() {
    }

    public static JSONObject call(String path, String json) throws Exception {
        Request request = new Request.Builder().url(Phone.backend().origin() + "/api/v1/app/" + path)
                .header("Authorization", UserSession.getToken())
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        JSONObject envelope = JSON.parseObject(new OkHttpClient().newCall(request).execute().body().string());
        if (!"00000000".equals(envelope.getString("result"))) {
            throw new IllegalStateException(path + ": " + envelope.getString("msg"));
        }
        return envelope.getJSONObject("data");
    }

    public static String insured(String name) throws Exception {
        return call("employee/saveNew", "{name:'" + name + "',identification:'110101199001011234',mobile:'13800000000',cityId:'2',bankNo:'6222000000000000'}")
                .getJSONObject("employee").getString("id");
    }

    /** A social-insurance order of three months from this month; paid from the balance when asked. */
    public static JSONObject quotationOrder(String employeeId, boolean paid) throws Exception {
        String qId = call("quotation/save", "{employeeId:'" + employeeId + "',feeCategory:'fc0',payCategory:'pc0',startDate:'" + YearMonth.now()
                + "',city:{id:'2'},monthCount:'3',residenceType:{id:'11'},socialBase:'6326'}").getString("id");
        return call("order/createOrder", "{qId:'" + qId + "',useBalance:" + paid + "}").fluentPut("qId", qId);
    }

    public static JSONObject salaryOrder(String employeeId) throws Exception {
        String qId = call("service/salary/save", "{employeeId:'" + employeeId + "',cityId:'2',rsId:'11',grossSalary:'10000',month:'" + YearMonth.now() + "'}").getString("id");
        return call("order/create/salary", "{qId:'" + qId + "',useBalance:true}").fluentPut("qId", qId);
    }

    public static JSONObject serviceOrder() throws Exception {
        String qId = call("vas/save/ddgs", "{}").getString("id");
        return call("order/create/vas", "{qId:'" + qId + "',useBalance:true}").fluentPut("qId", qId);
    }

    /** Moves an order's pay time to a moment from now in the backend, as for an order made half an hour ago. */
    @SuppressWarnings("unchecked")
    public static void expireIn(String orderId, long millis) throws Exception {
        Field db = Backend.class.getDeclaredField("db");
        db.setAccessible(true);
        for (JSONObject order : ((Map<String, List<JSONObject>>) db.get(Phone.backend())).get("order")) {
            if (orderId.equals(order.getString("id"))) {
                order.put("expire", System.currentTimeMillis() + millis);
            }
        }
    }

    /** Opens the app, skips the start ad, and taps an entry of the Me tab. */
    public static Activity fromMe(String entry) {
        Activity front = Phone.launch();
        if (front.findViewById(R.id.tv_skip) != null) {
            front.findViewById(R.id.tv_skip).performClick();
            front = Phone.front();
        }
        front.findViewById(R.id.tab_my_container).performClick();
        Phone.until("the Me tab", () -> shown(Phone.front(), entry) != null);
        return tap(shown(Phone.front(), entry));
    }

    /** Taps the view, or the list row holding it when the view itself takes no taps. */
    public static Activity tap(View view) {
        View target = view;
        while (!target.hasOnClickListeners() && target.getParent() instanceof View && !(target.getParent() instanceof RecyclerView)) {
            target = (View) target.getParent();
        }
        target.performClick();
        return Phone.front();
    }

    public static TextView shown(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    private static TextView find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
