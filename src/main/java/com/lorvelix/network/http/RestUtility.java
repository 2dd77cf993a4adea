/*
 * Builds Retrofit service proxies over OkHttp clients that all share the setup from buildClient: a
 * discarded body-level logger, 20-second default timeouts, no redirects and a custom user agent.
 * createWithOptions and its shortcuts attach AuthInterceptor. createSigned attaches
 * SignatureInterceptor and a custom SSL socket factory. Both interceptors call addAuthHeaders,
 * which adds user, device and optional location headers, signs the request through AuthManager and
 * sets Authorization.
 */
package com.lorvelix.network.http;

import android.os.Build;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import com.lorvelix.auth.AuthManager;
import com.lorvelix.group.LocationCache;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.network.http.converter.response.ResponseConverterFactory;
import com.lorvelix.network.http.interceptor.LoggingInterceptor;
import com.lorvelix.network.http.interceptor.UserAgentInterceptor;
import com.lorvelix.network.http.security.SignatureFactory;
import com.lorvelix.qdapp.QDApplication;
import com.lorvelix.utils.Base64Util;
import com.lorvelix.utils.ChannelUtil;
import com.lorvelix.utils.DensityUtils;
import com.lorvelix.utils.Logger;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RestUtility {
    /**
     * Shared by every service proxy; dates use the pattern yyyy-MM-dd'T'HH:mm:ssZ, where Z is a
     * numeric offset such as +0800.
     */
    private static Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").create();

    public static <S> S create(String baseUrl, final Class<S> serviceClass) {
        // Uses the default 20000 ms timeouts and adds auth headers, so the server knows who asks.
        return createWithOptions(baseUrl, serviceClass, -1, true);
    }

    public static <S> S create2(String baseUrl, final Class<S> serviceClass) {
        return createWithOptions(baseUrl, serviceClass, -1, true);
    }

    /**
     * @param addAuth          auth fields into header, such as jid, uuid, auth...
     */
    public static <S> S createWithOptions(String baseUrl, final Class<S> serviceClass,
                                          long connectTimeoutMs, boolean addAuth) {
        // AuthInterceptor is added after the user agent interceptor from buildClient, so it runs
        // second and signs a request that already carries the user agent.
        OkHttpClient.Builder httpClientBuilder = buildClient(connectTimeoutMs);

        //add auth header
        httpClientBuilder.interceptors().add(new AuthInterceptor(addAuth));

        OkHttpClient client = httpClientBuilder.build();
        Logger.debug("rest", "redirect >>> " + client.followRedirects());

        // Retrofit asks converter factories in the order they were added, so
        // ResponseConverterFactory gets the first chance at each type and Gson handles what it
        // declines; callbacks run on MainThreadExecutor.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(ResponseConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .callbackExecutor(new MainThreadExecutor())
                .build();

        return retrofit.create(serviceClass);
    }

    public static <S> S createSigned(String baseUrl, final Class<S> serviceClass, final String[] signContext) {
        OkHttpClient.Builder httpClientBuilder = buildClient(-1);

        //add auth header
        httpClientBuilder.interceptors().add(new SignatureInterceptor(signContext));

        // TLS connections for signed services use the socket factory from SignatureFactory instead
        // of the platform default.
        httpClientBuilder.sslSocketFactory(SignatureFactory.create(null, null, null).socketFactory);

        OkHttpClient client = httpClientBuilder.build();
        Logger.debug("rest", "redirect >>> " + client.followRedirects());

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(ResponseConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build();

        return retrofit.create(serviceClass);
    }


    /**
     * Returns original unchanged when addAuth is false. Otherwise it returns a new request with
     * the extra headers and Authorization, since OkHttp requests are immutable.
     */
    static Request addAuthHeaders(Request original, boolean addAuth, String[] signContext) throws IOException {
        if (addAuth) {
            //append custom header
            Request.Builder builder = original.newBuilder();
            builder.header("X-Qudian-Jid", CurrentUserHolder.getCurUser().jid)
                    .header("X-Qudian-Uuid", DensityUtils.getUuid()).header("X-Qudian-Appver", "3.5.2");
            // Location headers are sent only when longitude, latitude and location are all cached;
            // if any one is missing, all three are skipped.
            if (LocationCache.getInstance().longitude!=null&& LocationCache.getInstance().latitude!=null&& LocationCache.getInstance().location!=null){
                builder.header("X-Qudian-Lng",String.valueOf(LocationCache.getInstance().longitude));
                builder.header("X-Qudian-Lat",String.valueOf(LocationCache.getInstance().latitude));
                try {
                    // The location text is sent as Base64 of its UTF-8 bytes; Java always supports
                    // UTF-8.
                    builder.header("X-Qudian-Location",Base64Util.encode(LocationCache.getInstance().location.getBytes("UTF-8")));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

            //get auth token
            Request requestCopy = builder.build();
            Object[] auth = null;
            // AuthManager returns a two-element array holding the request to send and the
            // signature string. A context of any other length, for example one element, falls back
            // to default signing.
            if (signContext == null || signContext.length != 2) {
                auth = AuthManager.sign(requestCopy, true);
                requestCopy = addAuthorization((Request) auth[0], (String) auth[1], null);
            } else {
                auth = AuthManager.signWithSecret(requestCopy, false, signContext[1]);
                requestCopy = addAuthorization((Request) auth[0], (String) auth[1], signContext);
            }

            return requestCopy;
        }

        return original;
    }

    private static Request addAuthorization(Request request, String auth, String[] signContext){
        if (signContext == null || signContext.length != 2) {
            // The default form puts the signature after a fixed prefix; the signed form puts
            // signContext[0] before it, separated by a colon.
            return request.newBuilder().header("Authorization", "QUDIAN qudian:10000001:" + auth).build();
        } else {
            return request.newBuilder().header("Authorization", "QUDIAN " + signContext[0] + ":" + auth).build();
        }
    }

    public static OkHttpClient.Builder buildClient(long connectTimeout) {
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();

        //add interceptor for log
        LoggingInterceptor logInterceptor =
                new LoggingInterceptor(new NoOpHttpLogger());
        // BODY level makes the interceptor read full bodies, but NoOpHttpLogger discards the
        // output.
        logInterceptor.setLevel(LoggingInterceptor.Level.BODY);

        // As a network interceptor it sees each actual network request; with redirects off, 3xx
        // responses reach the caller instead of being followed.
        httpClientBuilder.addNetworkInterceptor(logInterceptor).retryOnConnectionFailure(true).followRedirects(false).followSslRedirects(false);

        // Minus one and zero both mean the default of 20 * 1000 = 20000 ms for connect, read and
        // write. Any other value, such as 5000, is used as given for all three.
        if (connectTimeout == -1 || connectTimeout == 0) {
            connectTimeout = 20 * 1000;
        }
        httpClientBuilder.connectTimeout(connectTimeout, TimeUnit.MILLISECONDS).readTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                .writeTimeout(connectTimeout, TimeUnit.MILLISECONDS);

        // Built once per client from the device model, the OS release and the app's distribution
        // channel.
        String userAgent = "FreshMateMobile 3.5.2 (Android;" + Build.MODEL + ";" + Build.VERSION.RELEASE
                + ";zh_CN) Channel/" + ChannelUtil.getChannel(QDApplication.getInstance());

        Logger.debug("rest", "userAgent >>> " + userAgent);
        httpClientBuilder.addInterceptor(new UserAgentInterceptor(userAgent));

        return httpClientBuilder;
    }


}
