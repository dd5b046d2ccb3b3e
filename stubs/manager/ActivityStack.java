// Stands in for the OkGo facade (com.lzy.okgo.OkGo, not served) under the name the app gives it; hands on to OkHttp.
package manager;

import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class ActivityStack {
    /** "http://127.0.0.1:PORT": every request goes to this origin, keeping path and query. Unset: unchanged. */
    public static final String ORIGIN_PROPERTY = "valmetec.origin";
    private static final ActivityStack INSTANCE = new ActivityStack();

    private final HttpHeaders headers = new HttpHeaders();
    private final Set<Call> calls = new HashSet<>();
    /**
     * Unlike OkGo's client, rewrites each request's scheme, host and port to the origin named by
     * the system property before sending it.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                    .url(toOrigin(chain.request().url().toString())).build()))
            .build();

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    public static String toOrigin(String url) {
        String origin = System.getProperty(ORIGIN_PROPERTY);
        HttpUrl target = origin == null || origin.isEmpty() ? null : HttpUrl.parse(origin);
        HttpUrl source = url == null ? null : HttpUrl.parse(url);
        if (target == null || source == null) {
            return url;
        }
        return source.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build().toString();
    }

    public HttpHeaders getHeaders() {
        return headers;
    }

    public HttpHeaders getCommonHeaders() {
        return headers;
    }

    public void addHeaders(HttpHeaders headers) {
        this.headers.put(headers);
    }

    public synchronized Call newCall(Request request) {
        Call call = client.newCall(request);
        calls.add(call);
        return call;
    }

    /** True when the call's result is still wanted (not cancelled); forgets the call. */
    public synchronized boolean finished(Call call) {
        return calls.remove(call) && !call.isCanceled();
    }

    /**
     * Only reaches calls made by newCall and not yet passed to finished, where OkGo searches the
     * client's queued and running calls.
     */
    public synchronized void cancelTag(Object tag) {
        if (tag == null) {
            return;
        }
        for (Iterator<Call> it = calls.iterator(); it.hasNext(); ) {
            Call call = it.next();
            if (tag.equals(call.request().tag())) {
                call.cancel();
                it.remove();
            }
        }
    }

    public void remove(Object tag) {
        cancelTag(tag);
    }

    public void removeActivity(Object tag) {
        cancelTag(tag);
    }

    public void cancel(Object tag) {
        cancelTag(tag);
    }

    public void release(Object tag) {
        cancelTag(tag);
    }
}
