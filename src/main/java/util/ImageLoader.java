/*
 * Loads a URL into an ImageView with Glide, using the caller's context; loadAny is the same call
 * under another name.
 */
package util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImageLoader {

    public static void load(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadAny(Context context, String url, ImageView imageView) {
        load(context, url, imageView);
    }
}
