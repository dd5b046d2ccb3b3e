// Stands in for OkGo's AbsCallback (not served): no-op callbacks that the app's callbacks override.
package callback;

import com.lzy.okgo.request.base.Request;

import network.HttpResult;

public abstract class BaseCallback<T> implements HttpCallback<T> {
    @Override
    public void onStart(Request<T, ? extends Request> request) {
    }

    @Override
    public void onError(HttpResult<T> response) {
    }

    @Override
    public void onFinish() {
    }
}
