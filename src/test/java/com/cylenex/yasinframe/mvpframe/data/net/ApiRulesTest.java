/*
 * Robolectric tests of the network layer that every back-end call goes through. An ApiObserver fed
 * results and errors is checked through one ordered list, which both its callbacks and the
 * EventBus events it posts append to. Other tests check the base URL RetrofitClient uses before
 * and after a login with a private URL. The last sends one request through the shared OkHttp
 * client to a MockWebServer and reads back the headers and the JSON body it recorded.
 */
package com.cylenex.yasinframe.mvpframe.data.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cylenex.yasinframe.config.AppConfig;
import com.cylenex.yasinframe.mvpframe.data.entity.LoginInfoBean;
import com.cylenex.yasinframe.mvpframe.data.entity.LoginInfoManager;
import com.cylenex.yasinframe.mvpframe.data.entity.MessageEvent;
import com.cylenex.yasinframe.mvpframe.data.entity.MvpDataResponse;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/** The rules every call to the back end rests on: the observer's outcomes, the base URL, the headers, the body. */
@RunWith(RobolectricTestRunner.class)
public class ApiRulesTest {
    /**
     * Records, in arrival order, the observer's callbacks and the ctrl of each posted
     * MessageEvent, so the assertions can check the order too.
     */
    private final List<Object> seen = new ArrayList<>();

    @Subscribe
    public void onEvent(MessageEvent event) {
        seen.add(event.ctrl);
    }

    /**
     * Throwables go to onError, anything else to onNext, just as an Rx stream would deliver them.
     */
    private void observe(Object item) {
        ApiObserver<Object> observer = new ApiObserver<Object>() {
            @Override
            public void onSuccess(Object datas) {
                seen.add("success");
            }

            @Override
            public void onFailure(Throwable throwable) {
                seen.add(throwable.getMessage());
            }
        };
        if (item instanceof Throwable) observer.onError((Throwable) item);
        else observer.onNext(item);
    }

    /**
     * Builds a response with the given status and a message of m plus the status, such as m7 for
     * 7.
     */
    private static MvpDataResponse status(int status) {
        return new Gson().fromJson("{\"status\":" + status + ",\"msg\":\"m" + status + "\"}", MvpDataResponse.class);
    }

    private static LoginInfoBean loginInfo(String privateUrl) {
        return new Gson().fromJson("{\"status\":1,\"result\":{\"empId\":\"e1\",\"privateUrl\":\"" + privateUrl + "\"}}", LoginInfoBean.class);
    }

    @Test
    public void theObserverRoutesEachStatus() {
        // Registered only for the calls below, so events are counted just for this test.
        EventBus.getDefault().register(this);
        observe(status(1));
        observe(status(7));
        // An IOException reaches onFailure; only the fact that it gives some message is checked.
        observe(new IOException("offline"));
        observe(status(119));
        // A saved login is needed before 118, so that the logout it causes shows up as null below.
        LoginInfoManager.getInstance().saveLoginInfo(loginInfo(""));
        observe(status(118));
        EventBus.getDefault().unregister(this);

        // Trace: 1 gives success, 7 gives its message m7, the IOException gives a message, 119
        // adds two entries (indices 3 and 4), and 118 lands at index 5.
        assertEquals("success", seen.get(0));
        assertEquals("m7", seen.get(1));
        assertTrue(seen.get(2) instanceof String);
        assertEquals("APP_VERSION_STATUS", seen.get(3));
        assertEquals("the app turns it into BaseActivity's version check", "APP_HANE_NEW_VERSION", seen.get(4));
        assertEquals("STATUS_NOTSPECS_PARAM_TOKEN", seen.get(5));
        assertNull("an ended session logs out", LoginInfoManager.getInstance().getLoginInfo());
    }

    @Test
    public void thePrivateUrlWinsWithATrailingSlash() {
        // With no login saved, the base URL is the configured host.
        assertEquals(AppConfig.HOST, RetrofitClient.getBaseUrl());
        LoginInfoManager.getInstance().saveLoginInfo(loginInfo("http://private.example/emp"));
        // The private URL from the login is used instead, with a trailing slash added.
        assertEquals("http://private.example/emp/", RetrofitClient.getBaseUrl());
    }

    @Test
    public void everyRequestCarriesTheAppHeadersAndAJsonBody() throws Exception {
        MockWebServer server = new MockWebServer();
        // An empty 200 response is enough, because only the request is examined.
        server.enqueue(new MockResponse());
        server.start();
        RetrofitClient.getOkHttpClient().newCall(new Request.Builder().url(server.url("/x"))
                .post(NetUtils.createRequestBody("phone", "138", "page", 2, "none", null)).build()).execute().close();
        RecordedRequest request = server.takeRequest();
        server.shutdown();

        assertEquals("json", request.getHeader("param"));
        assertEquals("Android", request.getHeader("terminal"));
        // 36 characters is the length of a UUID written with its four hyphens.
        assertEquals(36, request.getHeader("requestUUID").length());
        assertTrue(request.getHeader("identityKey").length() > 0);
        // The numeric value stays a JSON number, and the key order follows the arguments.
        assertEquals("{\"phone\":\"138\",\"page\":2}", request.getBody().readUtf8());
    }
}
