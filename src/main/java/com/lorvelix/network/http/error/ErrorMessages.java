package com.lorvelix.network.http.error;

/**
 * The text shown for an HTTP error code when the reply gives no reason.
 */
public class ErrorMessages {

    public static String getMessage(int code) {
        switch (code) {
            case 401:
            case 403:
                return "认证失败";
            case 404:
                return "请求的资源不存在";
            case 500:
            case 502:
            case 503:
                return "服务器繁忙，请稍后再试";
            default:
                return "网络异常，请稍后再试";
        }
    }
}
