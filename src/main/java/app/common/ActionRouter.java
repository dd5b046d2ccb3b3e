/*
 * Turns a backend action code plus optional parameters into navigation. The code can open a
 * screen, post a bus event or dial a number. Each public entry point first normalises its own
 * input into a HomeEntity.ParamsBean: an ad bean, a bare url, a push payload or a scheme Uri. Some
 * entry points also report a click or track an event. All of them then call go. go drops empty
 * codes, sends logged-out users to login for protected codes, and dispatches on the code with a
 * switch. Nothing is kept between calls.
 */
package app.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.PhoneUtils;
import com.valmetec.mobile.entity.AdEntity;
import com.valmetec.mobile.entity.HomeEntity;
import com.valmetec.mobile.ui.activity.MainActivityFlag;
import com.valmetec.mobile.ui.activity.bank.BankCardManagementActivity;
import com.valmetec.mobile.ui.activity.collage.CollageShareActivity;
import com.valmetec.mobile.ui.activity.coupon.CouponCodeActivity;
import com.valmetec.mobile.ui.activity.coupon.CouponDetailsActivity;
import com.valmetec.mobile.ui.activity.coupon.CouponListActivity;
import com.valmetec.mobile.ui.activity.coupon.CouponManagementActivity;
import com.valmetec.mobile.ui.activity.dou.AboutActivity;
import com.valmetec.mobile.ui.activity.dou.FunActivity;
import com.valmetec.mobile.ui.activity.dou.GuideActivity;
import com.valmetec.mobile.ui.activity.dou.Kf53Activity;
import com.valmetec.mobile.ui.activity.dou.LoginActivity;
import com.valmetec.mobile.ui.activity.dou.SettingActivity;
import com.valmetec.mobile.ui.activity.dou.UserInfoActivity;
import com.valmetec.mobile.ui.activity.dou.WebViewActivity;
import com.valmetec.mobile.ui.activity.enterprise.EnterpriseInformationActivity;
import com.valmetec.mobile.ui.activity.feedback.FeedbackActivity;
import com.valmetec.mobile.ui.activity.feedback.FeedbackListActivity;
import com.valmetec.mobile.ui.activity.insured.InsuredManagementActivity;
import com.valmetec.mobile.ui.activity.message.MessageListActivity;
import com.valmetec.mobile.ui.activity.message.MessageManagementActivity;
import com.valmetec.mobile.ui.activity.order.OrderDetailsActivity;
import com.valmetec.mobile.ui.activity.order.OrderManagementActivity;
import com.valmetec.mobile.ui.activity.pay.PayVipActivity;
import com.valmetec.mobile.ui.activity.point.PointActivity;
import com.valmetec.mobile.ui.activity.service.AloneTaxActivity;
import com.valmetec.mobile.ui.activity.service.BeforeYearInputActivity;
import com.valmetec.mobile.ui.activity.service.QuotationInputActivity;
import com.valmetec.mobile.ui.activity.service.SalaryInputActivity;
import com.valmetec.mobile.ui.activity.service.ServiceDetailsActivity;
import com.valmetec.mobile.ui.activity.service.ServiceListActivity;
import com.valmetec.mobile.ui.activity.service.VasInputActivity;
import com.valmetec.mobile.ui.activity.share.ShareActivity;
import com.valmetec.mobile.ui.activity.share.ShareRecordActivity;
import com.valmetec.mobile.ui.activity.status.HandleStateActivity;
import com.valmetec.mobile.ui.activity.tool.ToolCalculatorActivity;
import com.valmetec.mobile.ui.activity.tool.ToolManagementActivity;
import com.valmetec.mobile.ui.activity.tool.ToolQueryActivity;
import com.valmetec.mobile.ui.activity.tool.ToolQueryCityActivity;
import com.valmetec.mobile.ui.activity.vip.VipActivity;
import com.valmetec.mobile.ui.activity.withdraw.WithdrawManagementActivity;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import event.EventBusHelper;
import util.EventTracker;

/**
 * Opens the screen for an action code sent by the backend. The codes below are the whole
 * contract with the server (its replacement in stubs/backend sends the same ones).
 */
public class ActionRouter {

    /**
     * Codes are compared as strings by the switch in go. There are no codes 18 or 19, and an
     * unknown code matches nothing and does nothing.
     */
    public static final String WEB = "1";
    public static final String WEB_LOGIN = "2";
    public static final String SERVICE_LIST = "3";
    public static final String SERVICE_DETAILS = "4";
    public static final String QUOTATION = "5";
    public static final String SALARY = "6";
    public static final String VAS = "7";
    public static final String BEFORE_YEAR = "8";
    public static final String ALONE_TAX = "9";
    public static final String VIP = "10";
    public static final String PAY_VIP = "11";
    public static final String ORDER_MANAGEMENT = "12";
    public static final String ORDER_DETAILS = "13";
    public static final String COUPON_MANAGEMENT = "14";
    public static final String COUPON_LIST = "15";
    public static final String COUPON_CODE = "16";
    public static final String COUPON_DETAILS = "17";
    public static final String POINT = "20";
    public static final String SHARE = "21";
    public static final String SHARE_RECORD = "22";
    public static final String COLLAGE_SHARE = "23";
    public static final String INSURED_MANAGEMENT = "24";
    public static final String HANDLE_STATE = "25";
    public static final String BANK_CARD = "26";
    public static final String WITHDRAW = "27";
    public static final String MESSAGE_MANAGEMENT = "28";
    public static final String MESSAGE_LIST = "29";
    public static final String FEEDBACK = "30";
    public static final String FEEDBACK_LIST = "31";
    public static final String FUN = "32";
    public static final String SETTING = "33";
    public static final String ABOUT = "34";
    public static final String USER_INFO = "35";
    public static final String ENTERPRISE = "36";
    public static final String TOOL_MANAGEMENT = "37";
    public static final String TOOL_CALCULATOR = "38";
    public static final String TOOL_QUERY = "39";
    public static final String TOOL_QUERY_CITY = "40";
    public static final String KF = "41";
    public static final String PHONE = "42";
    public static final String HOME = "43";
    public static final String OPEN_SERVICE = "44";
    public static final String OPEN_MY = "45";
    public static final String GUIDE = "46";
    public static final String MAIN_FLAG = "47";
    public static final String LOGIN = "48";

    /**
     * Codes that need a signed-in user. For these, go opens the login screen instead and drops the
     * requested destination, so the user must trigger the action again after signing in.
     */
    private static final Set<String> LOGIN_CODES = new HashSet<>(Arrays.asList(WEB_LOGIN, QUOTATION, SALARY,
            VAS, BEFORE_YEAR, PAY_VIP, ORDER_MANAGEMENT, ORDER_DETAILS, COUPON_MANAGEMENT, COUPON_LIST, COUPON_CODE,
            COUPON_DETAILS, POINT, SHARE, SHARE_RECORD, COLLAGE_SHARE, INSURED_MANAGEMENT, HANDLE_STATE, BANK_CARD,
            WITHDRAW, MESSAGE_MANAGEMENT, MESSAGE_LIST, FEEDBACK, FEEDBACK_LIST, FUN, USER_INFO, OPEN_MY));

    /**
     * Each of these overloads taking an AdEntity.ParamsBean only forwards to openAdAction with the
     * same arguments.
     */
    public static void handleAdAction(@NonNull Context context, String actionType, AdEntity.ParamsBean params, String adId) {
        openAdAction(context, actionType, params, adId);
    }

    public static void handleAction(@NonNull Context context, String actionType, AdEntity.ParamsBean params, String adId) {
        openAdAction(context, actionType, params, adId);
    }

    public static void navigate(@NonNull Context context, String actionType, AdEntity.ParamsBean params, String adId) {
        openAdAction(context, actionType, params, adId);
    }

    public static void open(@NonNull Context context, String actionType, AdEntity.ParamsBean params, String adId) {
        openAdAction(context, actionType, params, adId);
    }

    public static void dispatch(@NonNull Context context, String actionType, AdEntity.ParamsBean params, String adId) {
        openAdAction(context, actionType, params, adId);
    }

    public static void route(@NonNull Context context, String actionType, AdEntity.ParamsBean params, String adId) {
        openAdAction(context, actionType, params, adId);
    }

    /**
     * The ad click is reported before navigation, so it is counted even when go then does nothing
     * or redirects to login.
     */
    public static void openAdAction(@NonNull Context context, String actionType, AdEntity.ParamsBean params, String adId) {
        if (!TextUtils.isEmpty(adId)) {
            ClickReporter.reportAdClick(adId);
        }
        // go takes HomeEntity.ParamsBean, so the ad bean's fields are copied over one by one. With
        // null params an empty bean is passed on.
        HomeEntity.ParamsBean homeParams = new HomeEntity.ParamsBean();
        if (params != null) {
            homeParams.setId(params.getId());
            homeParams.setFc(params.getFc());
            homeParams.setPc(params.getPc());
            homeParams.setUrl(params.getUrl());
            homeParams.setPhone(params.getPhone());
            homeParams.setCode(params.getCode());
            homeParams.setHint(params.getHint());
        }
        go(context, actionType, homeParams);
    }

    /**
     * Reports the ad click, then tracks the event, then navigates. Null params are allowed because
     * go substitutes an empty bean.
     */
    public static void openAction(@NonNull Context context, String actionType, HomeEntity.ParamsBean params, String adId, String umengKey) {
        if (!TextUtils.isEmpty(adId)) {
            ClickReporter.reportAdClick(adId);
        }
        track(context, umengKey);
        go(context, actionType, params);
    }

    /**
     * A page click is reported only when pageName is non-empty. A null location is sent as an
     * empty string.
     */
    public static void openPage(@NonNull Context context, String actionType, String pageName, String location, HomeEntity.ParamsBean params) {
        if (!TextUtils.isEmpty(pageName)) {
            ClickReporter.reportPageClick(pageName, location == null ? "" : location);
        }
        go(context, actionType, params);
    }

    public static void route(@NonNull Context context, String actionType, HomeEntity.ParamsBean params) {
        go(context, actionType, params);
    }

    /**
     * Only the url is carried, so codes that read id, fc, pc, code, phone or hint get null for
     * those fields.
     */
    public static void handleAction(@NonNull Context context, String actionType, String umengKey, String url) {
        track(context, umengKey);
        go(context, actionType, withUrl(url));
    }

    /**
     * Alias of handleAction with the url overload.
     */
    public static void handle(@NonNull Context context, String actionType, String umengKey, String url) {
        handleAction(context, actionType, umengKey, url);
    }

    public static void route(@NonNull Context context, String actionType, String umengKey, String url) {
        handleAction(context, actionType, umengKey, url);
    }

    /**
     * value is a JSON object of the params fields, or a plain string used as both id and url.
     */
    public static void handlePushAction(@NonNull Context context, String type, String value) {
        // Null or empty value leaves params null, and go then uses an empty bean.
        HomeEntity.ParamsBean params = null;
        if (!TextUtils.isEmpty(value)) {
            // Leading whitespace is ignored when deciding JSON. A value starting with a brace is
            // parsed by fastjson into the bean's fields.
            if (value.trim().startsWith("{")) {
                params = JSON.parseObject(value, HomeEntity.ParamsBean.class);
            } else {
                // A plain value fills both url and id. For example, value "123" with type "4"
                // opens service details for id "123".
                params = withUrl(value);
                params.setId(value);
            }
        }
        go(context, type, params);
    }

    /**
     * valmetec://platformapi/startapp?actionType=..&id=..&fc=..&pc=..&url=..&phone=..&code=..&hint=..
     */
    public static void handleSchemeUri(@NonNull Context context, Uri uri) {
        // A null Uri is ignored and nothing opens.
        if (uri == null) {
            return;
        }
        String actionType = uri.getQueryParameter("actionType");
        // Falls back to appActionType only when actionType is absent, not when it is present but
        // empty; an empty code then stops in go.
        if (actionType == null) {
            actionType = uri.getQueryParameter("appActionType");
        }
        // Each query parameter missing from the Uri is stored as null.
        HomeEntity.ParamsBean params = new HomeEntity.ParamsBean();
        params.setId(uri.getQueryParameter("id"));
        params.setFc(uri.getQueryParameter("fc"));
        params.setPc(uri.getQueryParameter("pc"));
        params.setUrl(uri.getQueryParameter("url"));
        params.setPhone(uri.getQueryParameter("phone"));
        params.setCode(uri.getQueryParameter("code"));
        params.setHint(uri.getQueryParameter("hint"));
        go(context, actionType, params);
    }

    private static HomeEntity.ParamsBean withUrl(String url) {
        HomeEntity.ParamsBean params = new HomeEntity.ParamsBean();
        params.setUrl(url);
        return params;
    }

    /**
     * An empty or null key skips tracking but does not stop navigation.
     */
    private static void track(Context context, String umengKey) {
        if (!TextUtils.isEmpty(umengKey)) {
            EventTracker.track(context, umengKey);
        }
    }

    private static void go(@NonNull Context context, String actionType, HomeEntity.ParamsBean params) {
        // Null or empty code means no action, and no login redirect either.
        if (TextUtils.isEmpty(actionType)) {
            return;
        }
        if (params == null) {
            params = new HomeEntity.ParamsBean();
        }
        // The login check runs before the switch, so none of the protected screens below can open
        // while logged out.
        if (LOGIN_CODES.contains(actionType) && !UserSession.isLogin()) {
            LoginActivity.start(context);
            return;
        }
        // A null hint becomes an empty title; only the two web cases use it.
        String title = params.getHint() == null ? "" : params.getHint();
        switch (actionType) {
            case WEB:
                WebViewActivity.start(context, title, params.getUrl());
                break;
            case WEB_LOGIN:
                // Passes true as the last argument, unlike plain WEB.
                WebViewActivity.startWithLoginCheck(context, title, params.getUrl(), true);
                break;
            case SERVICE_LIST:
                ServiceListActivity.start(context);
                break;
            case SERVICE_DETAILS:
                ServiceDetailsActivity.start(context, params.getId());
                break;
            case QUOTATION:
                // Passes both fc and pc, which may be null when the caller did not supply them.
                QuotationInputActivity.startWithParams(context, params.getFc(), params.getPc());
                break;
            case SALARY:
                SalaryInputActivity.launch(context);
                break;
            case VAS:
                VasInputActivity.start(context, params.getCode());
                break;
            case BEFORE_YEAR:
                BeforeYearInputActivity.start(context);
                break;
            case ALONE_TAX:
                AloneTaxActivity.start(context);
                break;
            case VIP:
                VipActivity.start(context);
                break;
            case PAY_VIP:
                PayVipActivity.start(context);
                break;
            case ORDER_MANAGEMENT:
                OrderManagementActivity.start(context);
                break;
            case ORDER_DETAILS:
                OrderDetailsActivity.start(context, params.getId());
                break;
            case COUPON_MANAGEMENT:
                CouponManagementActivity.launch(context);
                break;
            case COUPON_LIST:
                CouponListActivity.start(context);
                break;
            case COUPON_CODE:
                CouponCodeActivity.start(context);
                break;
            case COUPON_DETAILS:
                CouponDetailsActivity.start(context, params.getId());
                break;
            case POINT:
                PointActivity.start(context);
                break;
            case SHARE:
                ShareActivity.launch(context);
                break;
            case SHARE_RECORD:
                ShareRecordActivity.launch(context);
                break;
            case COLLAGE_SHARE:
                CollageShareActivity.start(context, params.getId());
                break;
            case INSURED_MANAGEMENT:
                InsuredManagementActivity.start(context);
                break;
            case HANDLE_STATE:
                HandleStateActivity.start(context, params.getId());
                break;
            case BANK_CARD:
                BankCardManagementActivity.launch(context);
                break;
            case WITHDRAW:
                WithdrawManagementActivity.openWithdrawManagement(context);
                break;
            case MESSAGE_MANAGEMENT:
                MessageManagementActivity.start(context);
                break;
            case MESSAGE_LIST:
                MessageListActivity.start(context, params.getCode());
                break;
            case FEEDBACK:
                FeedbackActivity.start(context);
                break;
            case FEEDBACK_LIST:
                FeedbackListActivity.start(context);
                break;
            case FUN:
                FunActivity.start(context);
                break;
            case SETTING:
                SettingActivity.start(context);
                break;
            case ABOUT:
                AboutActivity.start(context);
                break;
            case USER_INFO:
                UserInfoActivity.start(context);
                break;
            case ENTERPRISE:
                EnterpriseInformationActivity.start(context);
                break;
            case TOOL_MANAGEMENT:
                ToolManagementActivity.start(context);
                break;
            case TOOL_CALCULATOR:
                ToolCalculatorActivity.start(context, params.getFc());
                break;
            case TOOL_QUERY:
                ToolQueryActivity.start(context);
                break;
            case TOOL_QUERY_CITY:
                ToolQueryCityActivity.start(context, params.getFc());
                break;
            case KF:
                Kf53Activity.start(context);
                break;
            case PHONE:
                // Dials only when a phone number is present; otherwise this code does nothing.
                if (!TextUtils.isEmpty(params.getPhone())) {
                    PhoneUtils.dial(params.getPhone());
                }
                break;
            case HOME:
                // These three codes start no activity. They post a string event on the bus, and an
                // active subscriber must act on it.
                EventBusHelper.getDefault().post("event_back_home");
                break;
            case OPEN_SERVICE:
                EventBusHelper.getDefault().post("event_open_service");
                break;
            case OPEN_MY:
                EventBusHelper.getDefault().post("event_open_my");
                break;
            case GUIDE:
                GuideActivity.start(context);
                break;
            case MAIN_FLAG:
                Intent intent = new Intent(context, MainActivityFlag.class);
                // The new-task flag lets the start work from a non-activity context such as the
                // application context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                break;
            // LOGIN is not in LOGIN_CODES. It opens login only when signed out, and does nothing
            // for a user who is already signed in.
            case LOGIN:
                if (!UserSession.isLogin()) {
                    LoginActivity.start(context);
                }
                break;
            // Unknown codes are silently ignored.
            default:
                break;
        }
    }
}
