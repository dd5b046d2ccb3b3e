// Stands in for OkGo's Callback (not served): what a request reports to, on the main thread.
package callback;

import com.lzy.okgo.request.base.Request;

import convert.ResponseConverter;
import network.HttpResult;

public interface HttpCallback<T> extends ResponseConverter<T> {
    void onStart(Request<T, ? extends Request> request);

    void onSuccess(HttpResult<T> response);

    void onError(HttpResult<T> response);

    void onFinish();
}
