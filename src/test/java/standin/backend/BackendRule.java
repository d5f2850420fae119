package standin.backend;

import com.cylenex.yasinframe.api.ApiService;
import com.cylenex.yasinframe.mvpframe.data.entity.LoginInfoBean;
import com.cylenex.yasinframe.mvpframe.data.entity.LoginInfoManager;
import com.cylenex.yasinframe.mvpframe.data.net.NetUtils;
import com.cylenex.yasinframe.mvpframe.data.net.RetrofitClient;
import com.cylenex.yasinframe.widget.toolsfinal.encrypt.PasswordEncoder;
import com.google.gson.JsonObject;

import org.junit.rules.ExternalResource;

import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * Runs the back-end stand-in for one test, with fresh state from its seed, and points the app at it
 * (BackendStandIn.start sets AppConfig.HOST).
 */
public class BackendRule extends ExternalResource {
    @Override
    protected void before() throws IOException {
        BackendStandIn.start();
    }

    /** Logs in through the app's own log-in call (seed password 123456) and stores the login info as LoginActivity_new does. */
    public LoginInfoBean logIn(String phone) {
        LoginInfoBean info = RetrofitClient.createService(ApiService.class)
                .loginByMobile(NetUtils.createRequestBody("phone", phone, "empPassword", PasswordEncoder.encode("123456"))).blockingFirst();
        LoginInfoManager.getInstance().saveLoginInfo(info);
        return info;
    }

    /** A row of the stand-in's data, found by one of its keys; a test may change it before the app reads it. */
    public JsonObject row(String table, String key, String value) {
        return BackendStandIn.find(table, key, value);
    }

    @Override
    protected void after() {
        try {
            BackendStandIn.stop();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
