/*
 * Server reply envelope parsed by fastjson: result holds the status code compared in
 * DouJsonConvert, msg the server text shown in toasts, and data the payload of type T.
 */
package com.valmetec.mobile.http.base;

import androidx.annotation.NonNull;

import java.io.Serializable;

/**
 * Describe: 网络请求 返回数据的基类
 */
public class DouResponse<T> implements Serializable {
    private static final long serialVersionUID = 6895641568644331450L;
    public String result;
    public String msg;
    public T data;

    @NonNull
    @Override
    public String toString() {
        return "DouResponse{" +
                "result='" + result + '\'' +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }
}
