/*
 * Sends an event id to MobclickAgent with an empty attribute map; onEvent and trackEvent are other
 * names for track.
 */
package util;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * Counts an analytics event by its id.
 */
public class EventTracker {

    public static void track(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId, new HashMap<>());
    }

    public static void onEvent(Context context, String eventId) {
        track(context, eventId);
    }

    public static void trackEvent(Context context, String eventId) {
        track(context, eventId);
    }
}
