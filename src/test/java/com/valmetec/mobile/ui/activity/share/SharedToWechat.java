/*
 * Robolectric shadow of Umeng's ShareAction. setPlatform and both withMedia overloads store their
 * argument and return the real object, so chained builder calls keep working. share() then formats
 * what was stored and adds it to the static list instead of sharing.
 */
package com.valmetec.mobile.ui.activity.share;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/** Records what the app hands to the share stand-in, as "PLATFORM url"; lives among the tests only. */
@Implements(ShareAction.class)
public class SharedToWechat {
    public static final List<String> shared = new ArrayList<>();
    @RealObject
    private ShareAction real;
    private SHARE_MEDIA platform;
    private Object media;

    @Implementation
    protected ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return real;
    }

    @Implementation
    protected ShareAction withMedia(UMImage image) {
        media = image;
        return real;
    }

    @Implementation
    protected ShareAction withMedia(UMWeb web) {
        media = web;
        return real;
    }

    @Implementation
    protected void share() throws ReflectiveOperationException {
        // getDeclaredField searches only the media object's own class, not its superclasses, so
        // the url field must be declared directly on UMImage or UMWeb.
        java.lang.reflect.Field url = media.getClass().getDeclaredField("url");
        url.setAccessible(true);
        shared.add(platform + " " + url.get(media));
    }
}
