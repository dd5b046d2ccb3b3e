package com.valmetec.mobile.ui.activity.service;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.util.List;

import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import phone.Phone;

/** What a person does on the service screens, shared by their tests. */
final class Steps {
    private Steps() {
    }

    /** The member already has this insured person (added on another screen). */
    static String insured(String name, boolean bank) throws IOException {
        JSONObject e = new JSONObject();
        e.put("name", name);
        e.put("identification", "110101199001011234");
        e.put("mobile", "13800000000");
        e.put("cityId", "2");
        if (bank) {
            e.put("bankNo", "6222020200112233445");
            e.put("bankName", "Bank");
        }
        return Phone.call("employee/saveNew", e.toJSONString()).getJSONObject("employee").getString("id");
    }

    /** The row at this position of a list, scrolled into view. */
    static View row(View list, int position) {
        RecyclerView rv = (RecyclerView) list;
        rv.scrollToPosition(position);
        Phone.run(20);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The row of a list that shows this text. */
    static View rowWith(View list, String text) {
        for (int i = 0; i < ((RecyclerView) list).getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            if (texts(row).contains(text)) {
                return row;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    private static List<String> texts(View view) {
        List<String> texts = new java.util.ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    static void type(View field, String text) {
        ((TextView) field).setText(text);
    }

    static boolean isOpen(int viewId) {
        return ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && d.findViewById(viewId) != null);
    }

    /** The open sheet or dialog that holds this view. */
    static Dialog sheet(int viewId) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing() && dialogs.get(i).findViewById(viewId) != null) {
                return dialogs.get(i);
            }
        }
        throw new AssertionError("no open dialog with view " + viewId);
    }

    static AlertDialog alert() {
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        if (alert == null || !alert.isShowing()) {
            throw new AssertionError("no message dialog");
        }
        return alert;
    }

    static String message(AlertDialog alert) {
        return String.valueOf(org.robolectric.Shadows.shadowOf(alert).getMessage());
    }

    /** Flicks a wheel all the way to its last (or first) entry. */
    static void flick(View wheel, boolean toEnd) {
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 0, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, toEnd ? -10000 : 10000, 0));
    }

    static String screenText(Activity activity) {
        return String.join("|", Phone.texts(activity));
    }
}
