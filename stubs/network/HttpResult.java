// Stands in for OkGo's model.Response (not served): the converted body, or the error, of one call.
package network;

public class HttpResult<T> {
    private final T body;
    private final Throwable exception;
    private final int code;

    public HttpResult(T body, Throwable exception, int code) {
        this.body = body;
        this.exception = exception;
        this.code = code;
    }

    public T body() {
        return body;
    }

    public T getBody() {
        return body;
    }

    public T getData() {
        return body;
    }

    public Throwable getException() {
        return exception;
    }

    public Throwable getError() {
        return exception;
    }

    public int code() {
        return code;
    }
}
