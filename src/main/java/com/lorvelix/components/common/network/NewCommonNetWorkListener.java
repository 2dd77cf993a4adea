/*
 * Turns a finished or failed network request into a typed callback. onRequestDone passes either
 * the raw body or a Gson-parsed object to onSuccess. Every failure path goes through onFaile,
 * which shapes the failure value according to the failure class given at construction.
 * Cancellation triggers no callback.
 */
package com.lorvelix.components.common.network;

import android.text.TextUtils;
import android.util.Log;

import com.lorvelix.components.common.network.data.BaseResult;
import com.lorvelix.listener.NetworkListener;
import com.lorvelix.network.http.data.BaseRequest;
import com.google.gson.Gson;

/**
 * 通用 网络数据通用处理
 *      如果解析失败 默认为解析异常
 * @param <S> 返回数据成功 数据类
 * @param <F> 返回数据失败
 */
public class NewCommonNetWorkListener<S,F> implements NetworkListener {


    private NetCallback<S,F> mCallback;
    private Class<?> mFClass;
    private Class<?> mSClass;

    public NewCommonNetWorkListener(NetCallback<S, F> callback, Class<S> sClass, Class<F> fClass) {
        mCallback = callback;
        mFClass = fClass;
        mSClass = sClass;
    }

    @Override
    public void onRequestError(final BaseRequest request) {
        onFaile(request.getErrorMsg(),request);
    }

    @Override
    public void onRequestDone(BaseRequest baseRequest) {
        if (baseRequest ==null || TextUtils.isEmpty(baseRequest.getResponseData())) {
            onFaile("data null",baseRequest);
            Log.w("onRequestDone-0TestParam","null");

        } else {

            Gson gson = new Gson();
            // 判断是否为错误
            if (baseRequest.getResponseData().contains("fail") && baseRequest.getResponseData().contains("code") && baseRequest.getResponseData().contains("ret")) {
                onFaile("result fail",baseRequest);
                return;
            }

            if(mCallback == null){
                return;
            }

            S sResult;
            try {
                // 字符串类型直接返回原始数据
                if (mSClass == String.class) {
                    sResult = (S) baseRequest.getResponseData();
                }else{
                    sResult = (S) gson.fromJson(baseRequest.getResponseData(),mSClass);
                }
            } catch (Exception e){
                e.printStackTrace();
                // 解析的异常
                onFaile("parse exception"+ e.getMessage(),baseRequest);
                return;
            }
            mCallback.onSuccess(sResult);

        }
    }

    public void onRequestCancel(BaseRequest baseRequest) {

    }

    /**
     * When F is String, the callback gets the reason text, such as "data null". When F is a
     * BaseResult subtype, a new instance made through its no-argument constructor carries the
     * request's error message and code, with the reason in ret. Any other type, or a failure
     * creating the instance, gives null. A null request reaching the BaseResult branch also ends
     * in null, because the field reads throw inside the try.
     */
    private void onFaile(String ret,BaseRequest baseRequest){
        if(mCallback == null){
            return;
        }
        if(mFClass == String.class){
            mCallback.onFailed((F) ret);
        }else if(BaseResult.class.isAssignableFrom(mFClass)){
            try {
                BaseResult baseResult = (BaseResult) mFClass.newInstance();
                baseResult.errorMessage = baseRequest.getErrorMsg();
                baseResult.errorCode = baseRequest.getErrorCode();
                baseResult.ret  =  ret;
                mCallback.onFailed((F) baseResult);
            } catch (Exception e){
                e.printStackTrace();
                mCallback.onFailed(null);
            }
        }else{
            mCallback.onFailed(null);
        }
    }
}
