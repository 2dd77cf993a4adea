/*
 * Turns a request's outcome into a call to the callback's onSuccess or onFailed, using reflection
 * because the callback is held with wildcard types. mSClass picks the success payload: the raw
 * body for String, otherwise a Gson parse. mFClass picks the failure payload: the message text for
 * String, a filled BaseResult, or null otherwise.
 */
package com.lorvelix.components.common.network;

import android.text.TextUtils;
import android.util.Log;

import com.lorvelix.listener.NetworkListener;
import com.lorvelix.components.common.network.data.BaseResult;
import com.lorvelix.network.http.data.BaseRequest;
import com.google.gson.Gson;

import java.lang.reflect.Method;

/**
 * 通过反射把结果分发到回调的 onSuccess / onFailed
 */
public class CommonNetWorkListener<S, F> implements NetworkListener {

    private NetCallback<?, ?> mCallback;

    private Class<?> mFClass;

    private Class<?> mSClass;

    public CommonNetWorkListener(NetCallback<?, ?> callback, Class<?> sclazz, Class<?> fclazz) {
        mCallback = callback;
        mFClass = fclazz;
        mSClass = sclazz;
    }

    @Override
    public void onRequestError(BaseRequest request) {
        onFaile(request.getErrorMsg(), request);
    }

    @Override
    public void onRequestDone(BaseRequest request) {
        if (request != null && !TextUtils.isEmpty(request.getResponseData())) {
            Gson gson = new Gson();
            // Any body containing all three substrings anywhere counts as a server error, even if
            // they appear inside ordinary data.
            if (request.getResponseData().contains("fail") && request.getResponseData().contains("code")
                    && request.getResponseData().contains("ret")) {// 返回错误码
                onFaile("result fail", request);
            } else if (mCallback != null) {
                try {
                    Object result;
                    // String results get the raw body with no parsing.
                    if (mSClass == String.class) {
                        result = (Object) request.getResponseData();
                    } else {
                        result = (Object) gson.fromJson(request.getResponseData(), mSClass);
                    }

                    // getMethods returns methods in no set order, so a generic callback may have
                    // either its typed onSuccess or the bridge method picked. Both accept a result
                    // of the callback's type.
                    for (Method m : mCallback.getClass().getMethods()) {
                        if (m.getName().equals("onSuccess") && m.getParameterTypes().length > 0) {
                            // callbacks are often anonymous classes, which reflection may not call
                            // without this
                            m.setAccessible(true);
                            m.invoke(mCallback, result);
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onFaile("parse exception" + e.getMessage(), request);
                }
            }
        } else {
            onFaile("data null", request);
            Log.w("onRequestDone-0TestParam", "null");
        }
    }

    /**
     * Cancellation reaches neither onSuccess nor onFailed.
     */
    public void onRequestCancel(BaseRequest baseRequest) {
    }

    private void onFaile(String ret, BaseRequest request) {
        if (mCallback != null) {
            // Needs a public onFailed(String) on the callback's class. Otherwise the catch falls
            // back to onFailed(null).
            if (mFClass == String.class) {
                try {
                    Method method = mCallback.getClass().getMethod("onFailed", mFClass);
                    method.setAccessible(true);
                    method.invoke(mCallback, ret);
                } catch (Exception e) {
                    e.printStackTrace();
                    mCallback.onFailed(null);
                }

            } else if (mFClass.isAssignableFrom(BaseResult.class)) {
                try {
                    BaseResult result = (BaseResult)mFClass.newInstance();
                    // On the "data null" path the request can be null. The resulting exception is
                    // caught, and onFailed(null) is called instead.
                    result.errorMessage = request.getErrorMsg();
                    result.errorCode = request.getErrorCode();
                    result.ret = ret;
                    Method method = mCallback.getClass().getMethod("onFailed", mFClass);
                    method.setAccessible(true);
                    method.invoke(mCallback, result);
                } catch (Exception e) {
                    e.printStackTrace();
                    mCallback.onFailed(null);
                }
            } else {
                // Any other failure class gets a null payload.
                mCallback.onFailed(null);
            }
        }
    }
}
