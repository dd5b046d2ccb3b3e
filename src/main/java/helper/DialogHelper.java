/*
 * Builds and shows AlertDialogs through one core show method. Every public method except
 * showImageDialog is a thin alias that routes to one of its two shorter forms or, in showAction,
 * to the core directly. In the shorter forms a listener both adds the cancel button and receives
 * clicks. Button clicks reach the listener along with the clicked Button.
 */
package helper;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import util.ImageLoader;

/**
 * Message dialogs. Where two button texts are passed, the first is the cancel button and the
 * second the confirm button, except in showTipDialog. A null listener gives a notice with a single
 * OK button.
 */
public class DialogHelper {

    /**
     * onCancel has an empty default, so a listener needs to implement only onConfirm.
     */
    public interface DialogClickListener {
        void onConfirm(View view);

        default void onCancel(View view) {
        }
    }

    /**
     * An empty title is left out, and empty button texts fall back to the platform OK and Cancel
     * strings. withCancel alone decides whether a negative button exists; with a null listener the
     * buttons just close the dialog.
     */
    private static void show(Context context, String title, String message, String cancelText,
                             String confirmText, boolean withCancel, DialogClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(message);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setPositiveButton(TextUtils.isEmpty(confirmText) ? context.getString(android.R.string.ok) : confirmText,
                (dialog, which) -> {
                    if (listener != null) {
                        // getButton(which) turns the button constant into the Button view passed
                        // to the listener.
                        listener.onConfirm(((AlertDialog) dialog).getButton(which));
                    }
                });
        if (withCancel) {
            builder.setNegativeButton(TextUtils.isEmpty(cancelText) ? context.getString(android.R.string.cancel) : cancelText,
                    (dialog, which) -> {
                        if (listener != null) {
                            listener.onCancel(((AlertDialog) dialog).getButton(which));
                        }
                    });
        }
        builder.show();
    }

    private static void show(Context context, String message, DialogClickListener listener) {
        // withCancel follows the listener: null gives OK only, and any listener gives OK and
        // Cancel with the default texts.
        show(context, null, message, null, null, listener != null, listener);
    }

    private static void show(Context context, String title, String message, String cancelText,
                             String confirmText, DialogClickListener listener) {
        // Same listener rule as the shorter form, but the title and the button texts pass through.
        show(context, title, message, cancelText, confirmText, listener != null, listener);
    }

    /**
     * Each one-message method below is the same call under another name, including the short
     * showTipDialog, which has no button order to swap.
     */
    public static void showConfirm(Context context, String message, DialogClickListener listener) {
        show(context, message, listener);
    }

    public static void showConfirmDialog(Context context, String message, DialogClickListener listener) {
        show(context, message, listener);
    }

    public static void showDialog(Context context, String message, DialogClickListener listener) {
        show(context, message, listener);
    }

    public static void showErrorDialog(Context context, String message, DialogClickListener listener) {
        show(context, message, listener);
    }

    public static void showHintDialog(Context context, String message, DialogClickListener listener) {
        show(context, message, listener);
    }

    public static void showMessage(Context context, String message, DialogClickListener listener) {
        show(context, message, listener);
    }

    public static void showMessageDialog(Context context, String message, DialogClickListener listener) {
        show(context, message, listener);
    }

    public static void showTipDialog(Context context, String message, DialogClickListener listener) {
        show(context, message, listener);
    }

    public static void showTips(Context context, String message, DialogClickListener listener) {
        show(context, message, listener);
    }

    public static void showTipsDialog(Context context, String message, DialogClickListener listener) {
        show(context, message, listener);
    }

    public static void showChoiceDialog(Context context, String title, String message, String cancelText,
                                        String confirmText, DialogClickListener listener) {
        show(context, title, message, cancelText, confirmText, listener);
    }

    public static void showConfirm(Context context, String title, String message, String cancelText,
                                   String confirmText, DialogClickListener listener) {
        show(context, title, message, cancelText, confirmText, listener);
    }

    public static void showConfirmDialog(Context context, String title, String message, String cancelText,
                                         String confirmText, DialogClickListener listener) {
        show(context, title, message, cancelText, confirmText, listener);
    }

    public static void showDialog(Context context, String title, String message, String cancelText,
                                  String confirmText, DialogClickListener listener) {
        show(context, title, message, cancelText, confirmText, listener);
    }

    /**
     * Here the confirm text comes before the cancel text.
     */
    public static void showTipDialog(Context context, String title, String message, String confirmText,
                                     String cancelText, DialogClickListener listener) {
        // The arguments are put back into the core's cancel-then-confirm order here.
        show(context, title, message, cancelText, confirmText, listener);
    }

    public static void showTwoButtonDialog(Context context, String title, String message, String cancelText,
                                           String confirmText, DialogClickListener listener) {
        show(context, title, message, cancelText, confirmText, listener);
    }

    /**
     * Shows the first phone as the message; the confirm button carries buttonText and the cancel
     * button the second phone.
     */
    public static void showPhoneDialog(Context context, String title, String buttonText, String phone,
                                       String otherPhone, DialogClickListener listener) {
        // Phone A, otherPhone B and buttonText "Call" give the message A, a confirm button "Call"
        // and a cancel button B; with a null listener, B is not shown.
        show(context, title, phone, otherPhone, buttonText, listener);
    }

    /**
     * A single confirm button unless buttonCount asks for two.
     */
    public static void showAction(Context context, String title, String message, int buttonCount,
                                  String buttonText, DialogClickListener listener) {
        // Here the cancel button depends on buttonCount alone, not on the listener, and cancelText
        // is null, so it uses the platform Cancel text.
        show(context, title, message, null, buttonText, buttonCount > 1, listener);
    }

    /**
     * No buttons are added, and title and message are skipped when empty. Glide fills the image in
     * after it loads, which may be after the dialog shows.
     */
    public static void showImageDialog(Context context, String title, String message, String imageUrl) {
        ImageView imageView = new ImageView(context);
        imageView.setAdjustViewBounds(true);
        ImageLoader.load(context, imageUrl, imageView);
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setView(imageView);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (!TextUtils.isEmpty(message)) {
            builder.setMessage(message);
        }
        builder.show();
    }
}
