package com.cylenex.yasinframe.mvpframe.data.net;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.cylenex.yasinframe.app.FraApplication;
import com.cylenex.yasinframe.config.AppConfig;
import com.cylenex.yasinframe.mvpframe.data.entity.LoginInfoManager;
import com.cylenex.yasinframe.utils.ActivityUtils;

import d.ac;
import d.u;
import d.x;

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
    static x.a_2 okHttpClientBuilder;
    static x okHttpClient;

    public static String getBaseUrl() {
        // A non-empty private URL from the login info wins and gets a trailing slash; otherwise
        // AppConfig.HOST is used.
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
        // Converter, call adapter, builder and client are made once and shared by every service.
        if (retrofitBuilder == null) {
            retrofitBuilder = new Retrofit.Builder().addConverterFactory(gsonConverterFactory).addCallAdapterFactory(rxJavaCallAdapterFactory).client(getOkHttpClient());
        }
        // The base URL is read again on every call, with all spaces removed, so services created
        // after login use the private URL; services created earlier keep theirs.
        retrofitBuilder.baseUrl(getBaseUrl().replaceAll(" ",""));
        return retrofitBuilder.build().create(service);
    }

    public static x getOkHttpClient() {
        if (okHttpClientBuilder == null) {
            okHttpClientBuilder = new x.a_2().a(new u() {
                @Override
                public ac intercept(u.a_2 chain) throws IOException {
                    // Runs for each request: requestUUID is new every time, and an empty device
                    // id, model or IMEI is sent as "0".
                    return chain.b(chain.request().vu()
                            .ac("param", "json")
                            .ac("terminal", "Android")
                            .ac("identityKey", TextUtils.isEmpty(NetUtils.getDeviceId(FraApplication.getContext())) ? "0" : NetUtils.getDeviceId(FraApplication.getContext()))
                            .ac("requestUUID", UUID.randomUUID().toString())
                            .ac("version",""+ ActivityUtils.getVersionCode())
                            .ac("systemVersion", ActivityUtils.getSystemVersion())
                            .ac("systemModel", TextUtils.isEmpty(ActivityUtils.getSystemModel()) ? "0" : ActivityUtils.getSystemModel())
                            .ac("imei", !TextUtils.isEmpty(ActivityUtils.getImei(FraApplication.getContext())) ? ActivityUtils.getImei(FraApplication.getContext()) : "0")
                            .build());
                }
            }).a(SslHelper.getSslSocketFactory()).a(new d.b.a_2().a(AppConfig.DEBUG ? d.b.a_2.a_3.BODY : d.b.a_2.a_3.NONE)).a(60L, TimeUnit.SECONDS).b(20L, TimeUnit.SECONDS).c(20L, TimeUnit.SECONDS).aq(true);
        }
        if (okHttpClient == null) {
            // RetrofitUrlManager wraps the builder before the single client is built from it.
            okHttpClient = RetrofitUrlManager.getInstance().with(okHttpClientBuilder).vm();
        }
        return okHttpClient;
    }

}
