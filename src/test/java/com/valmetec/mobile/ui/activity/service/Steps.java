package com.valmetec.mobile.ui.activity.service;

import android.app.Activity;
import android.net.Uri;

import app.common.ActionRouter;

import com.alibaba.fastjson.JSONObject;
import com.valmetec.mobile.R;

import java.io.IOException;

import phone.Phone;

/** What a person does on the service screens, shared by their tests. */
final class Steps {
    private Steps() {
    }

    /** Follows the app's link startapp?query from this screen and returns the screen in front. */
    static Activity link(Activity from, String query) {
        ActionRouter.handleSchemeUri(from, Uri.parse("valmetec://platformapi/startapp?" + query));
        return Phone.front();
    }

    /** Opens a service item's details by its link and waits for its fee. */
    static ServiceDetailsActivity details(Activity from, String id) {
        link(from, "actionType=4&id=" + id);
        ServiceDetailsActivity details = Phone.screen(ServiceDetailsActivity.class);
        Phone.until("the details", () -> details.tvFee.getText().length() > 0);
        return details;
    }

    /** Opens the service catalogue from the home screen's fourth entry. */
    static Activity catalogue() {
        Phone.tap(Phone.row(Phone.home().findViewById(R.id.rv_service), 3));
        Activity list = Phone.front();
        Phone.until("the catalogue", () -> screenText(list).contains("Household registration change"));
        return list;
    }

    /** Taps the button of a catalogue row and returns the screen in front. */
    static Activity item(Activity list, int position) {
        Phone.tap(Phone.row(list.findViewById(R.id.rv), position).findViewById(R.id.tv_btn));
        return Phone.front();
    }

    /** The order the screen was opened for, as the backend holds it. */
    static JSONObject order(Activity screen) throws IOException {
        return Phone.call("order/info2", "{\"id\":\"" + screen.getIntent().getStringExtra("action_id") + "\"}");
    }

    static String screenText(Activity activity) {
        return String.join("|", Phone.texts(activity));
    }
}
