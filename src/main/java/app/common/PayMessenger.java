package app.common;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

/**
 * Hands a payment result from a worker thread to the page's callback on the main thread. The
 * page is held weakly, so a late result after it is gone is dropped.
 */
public class PayMessenger {

    private final Handler handler = new Handler(Looper.getMainLooper(), this::dispatch);
    private WeakReference<MessageCallback> callback;

    public static PayMessenger create(@NonNull MessageCallback owner) {
        PayMessenger messenger = new PayMessenger();
        messenger.register(owner);
        return messenger;
    }

    public void register(@NonNull MessageCallback callback) {
        this.callback = new WeakReference<>(callback);
    }

    public Handler getHandler() {
        return handler;
    }

    private boolean dispatch(Message msg) {
        MessageCallback target = callback == null ? null : callback.get();
        if (target != null) {
            target.handleMessage(msg);
        }
        return true;
    }

    public interface MessageCallback {
        void handleMessage(@NonNull Message msg);
    }

    public interface CookieCallback extends MessageCallback {
    }
}
