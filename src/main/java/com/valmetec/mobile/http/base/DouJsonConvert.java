/*
 * Checks the server envelope and yields the typed response. The body is parsed with fastjson into
 * the given parameterized type, and the result code then decides between returning it and throwing
 * a DouException that DouJsonCallback.onError reports.
 */
package com.valmetec.mobile.http.base;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import convert.ResponseConverter;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Describe: 数据统一校验转换
 */
public class DouJsonConvert<T extends DouResponse> implements ResponseConverter<T> {
	private final Type type;

	DouJsonConvert(Type type) {
		this.type = type;
	}

	private T parseParameterizedType(Response response, ParameterizedType parameterizedType) throws Exception {
		if (parameterizedType == null) {
			throw new DouException.NullException("Parsing Type is empty");
		}

		ResponseBody responseBody = response.body();
		if (responseBody == null) {
			throw new DouException.NullException("Network request did not return data");
		}

		String responseString = responseBody.string();

		DouResponse<T> baseResponse;
		try {
			// If parsing fails, the body is parsed again as DouResponse<String> only to recover
			// the server msg. An empty msg rethrows the original parse error; otherwise the msg
			// becomes a JsonCovertException.
			baseResponse = JSON.parseObject(responseString, parameterizedType);
		} catch (Exception e) {
			e.printStackTrace();
			DouResponse<String> douResponse = JSON.parseObject(responseString, new TypeReference<DouResponse<String>>(DouResponse.class) {
			});
			if (TextUtils.isEmpty(douResponse.msg)) {
				throw e;
			} else {
				throw new DouException.JsonCovertException(douResponse.msg);
			}
		}
		response.close();

		// Only the success code returns. The login-invalid code maps to LoginStateException, and
		// every other code, including a null result, maps to FailureException with the server msg.
		if (DouHttpCode.NET_RESPONSE_CODE_SUCCESS.equals(baseResponse.result)) {
			return (T) baseResponse;
		} else if (DouHttpCode.NET_RESPONSE_CODE_LOGIN_INVALID.equals(baseResponse.result)) {
			throw new DouException.LoginStateException(baseResponse.msg);
		} else {
			throw new DouException.FailureException(baseResponse.msg);
		}
	}

	@Override
	public T convertResponse(Response response) throws Throwable {
		ParameterizedType parameterizedType = (ParameterizedType) type;
		return parseParameterizedType(response, parameterizedType);
	}
}
