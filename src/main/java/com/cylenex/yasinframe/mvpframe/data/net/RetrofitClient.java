/*
 * Builds Retrofit service proxies that share one OkHttpClient and use Gson conversion and RxJava2
 * call adapters. createService lazily creates the factories, the builder and the client in static
 * fields. It then resets the base URL on every call, so a private URL stored in the login info
 * applies to services created after it is set. The client adds device and app headers to each
 * request and is wrapped by RetrofitUrlManager.
 */
package com.cylenex.yasinframe.mvpframe.data.net;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.cylenex.yasinframe.app.FraApplication;
import com.cylenex.yasinframe.config.AppConfig;
import com.cylenex.yasinframe.mvpframe.data.entity.LoginInfoManager;
import com.cylenex.yasinframe.utils.ActivityUtils;

import okhttp3.Response;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import java.io.IOException;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {
    private static Retrofit.Builder retrofitBuilder;
    static GsonConverterFactory gsonConverterFactory;        //GsonConverterFactory是Converter转换器工厂，添加到适配器构建器
    static RxJava2CallAdapterFactory rxJavaCallAdapterFactory;        //<call>的返回类型为RxJava2
    static OkHttpClient.Builder okHttpClientBuilder;
    static OkHttpClient okHttpClient;

    /**
     * Uses the login result's private URL with a slash appended when the login info, its result
     * and that URL are all present and non-empty; otherwise it returns AppConfig.HOST.
     */
    public static String getBaseUrl() {
        if (LoginInfoManager.getInstance().getLoginInfo() != null && LoginInfoManager.getInstance().getLoginInfo().getResult() != null && !TextUtils.isEmpty(LoginInfoManager.getInstance().getLoginInfo().getResult().getPrivateUrl())) {
            return LoginInfoManager.getInstance().getLoginInfo().getResult().getPrivateUrl() + "/";
        }
        return AppConfig.HOST;
    }

    public static <T> T createService(final Class<T> service) {
        if (gsonConverterFactory == null) {
            gsonConverterFactory = GsonConverterFactory.create(new Gson());
        }
        if (rxJavaCallAdapterFactory == null) {
            rxJavaCallAdapterFactory = RxJava2CallAdapterFactory.create();
        }
        // The builder is shared across calls, so its converter, adapter and client are set only
        // once, and later calls only change the base URL.
        if (retrofitBuilder == null) {
            retrofitBuilder = new Retrofit.Builder().addConverterFactory(gsonConverterFactory).addCallAdapterFactory(rxJavaCallAdapterFactory).client(getOkHttpClient());
        }
        // Spaces are removed anywhere in the URL, including one left just before the slash that
        // getBaseUrl appended.
        retrofitBuilder.baseUrl(getBaseUrl().replaceAll(" ",""));
        return retrofitBuilder.build().create(service);
    }
    public static <T> T create(final Class<T> service) { return createService(service); }

    public static OkHttpClient getOkHttpClient() {
        if (okHttpClientBuilder == null) {
            // Device ID, system model and IMEI headers fall back to "0" when empty. requestUUID is
            // new for each request, and the other header values are read again on every request.
            okHttpClientBuilder = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Interceptor.Chain chain) throws IOException {
                    return chain.proceed(chain.request().newBuilder()
                            .addHeader("param", "json")
                            .addHeader("terminal", "Android")
                            .addHeader("identityKey", TextUtils.isEmpty(NetUtils.getDeviceId(FraApplication.getContext())) ? "0" : NetUtils.getDeviceId(FraApplication.getContext()))
                            .addHeader("requestUUID", UUID.randomUUID().toString())
                            .addHeader("version",""+ ActivityUtils.getVersionCode())
                            .addHeader("systemVersion", ActivityUtils.getSystemVersion())
                            .addHeader("systemModel", TextUtils.isEmpty(ActivityUtils.getSystemModel()) ? "0" : ActivityUtils.getSystemModel())
                            .addHeader("imei", !TextUtils.isEmpty(ActivityUtils.getImei(FraApplication.getContext())) ? ActivityUtils.getImei(FraApplication.getContext()) : "0")
                            .build());
                }
            }).sslSocketFactory(SslHelper.getSslSocketFactory()).addInterceptor(new okhttp3.logging.HttpLoggingInterceptor().setLevel(AppConfig.DEBUG ? okhttp3.logging.HttpLoggingInterceptor.Level.BODY : okhttp3.logging.HttpLoggingInterceptor.Level.NONE)).connectTimeout(60L, TimeUnit.SECONDS).readTimeout(20L, TimeUnit.SECONDS).writeTimeout(20L, TimeUnit.SECONDS).retryOnConnectionFailure(true);
        }
        // Built once from the builder as wrapped by RetrofitUrlManager, so later changes to
        // okHttpClientBuilder do not reach it. The connect timeout is 60 seconds, read and write
        // timeouts are 20 seconds, and bodies are logged only when AppConfig.DEBUG is set.
        if (okHttpClient == null) {
            okHttpClient = RetrofitUrlManager.getInstance().with(okHttpClientBuilder).build();
        }
        return okHttpClient;
    }

}
