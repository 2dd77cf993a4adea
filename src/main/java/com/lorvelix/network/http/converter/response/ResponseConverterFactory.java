package com.lorvelix.network.http.converter.response;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Hands a raw ResponseBody to the caller unchanged (BaseRequest reads and decrypts it itself);
 * other types are left to the next converter.
 */
public final class ResponseConverterFactory extends Converter.Factory {

    public static ResponseConverterFactory create() {
        return new ResponseConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (type == ResponseBody.class) {
            return new Converter<ResponseBody, ResponseBody>() {
                @Override
                public ResponseBody convert(ResponseBody value) {
                    return value;
                }
            };
        }
        return null;
    }
}
