package com.valmetec.mobile.http.base;

/**
 * Describe: 网络请求返回状态码
 */
class DouHttpCode {
	/**
	 * 请求成功
	 */
	static final String NET_RESPONSE_CODE_SUCCESS = "00000000";
	/**
	 * 登录过期
	 */
	static final String NET_RESPONSE_CODE_LOGIN_INVALID = "10000013";

}
