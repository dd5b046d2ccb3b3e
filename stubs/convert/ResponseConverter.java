// Stands in for OkGo's Converter (not served): turns the OkHttp response into the callback's type.
package convert;

import okhttp3.Response;

public interface ResponseConverter<T> {
    T convertResponse(Response response) throws Throwable;
}
