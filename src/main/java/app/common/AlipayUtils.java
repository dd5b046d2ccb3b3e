/*
 * Reports whether the Alipay app package is installed on the device by asking the package manager
 * for its info. All three public methods give the same answer.
 */
package app.common;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

public class AlipayUtils {

    private static final String ALIPAY_PACKAGE = "com.eg.android.AlipayGphone";

    public static boolean isAliPayInstalled(@NonNull Context context) {
        try {
            // getPackageInfo throws NameNotFoundException when the package is missing, so reaching
            // the next line means it is installed.
            context.getPackageManager().getPackageInfo(ALIPAY_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Alias with a different capitalisation, delegating to isAliPayInstalled.
     */
    public static boolean isAlipayInstalled(@NonNull Context context) {
        return isAliPayInstalled(context);
    }

    public static boolean isInstalled(@NonNull Context context) {
        return isAliPayInstalled(context);
    }
}
