package standin.backend;

import com.cylenex.yasinframe.api.ApiService;
import com.cylenex.yasinframe.mvpframe.data.entity.LoginInfoBean;
import com.cylenex.yasinframe.mvpframe.data.entity.LoginInfoManager;
import com.cylenex.yasinframe.mvpframe.data.net.NetUtils;
import com.cylenex.yasinframe.mvpframe.data.net.RetrofitClient;
import com.cylenex.yasinframe.widget.toolsfinal.encrypt.PasswordEncoder;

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

    @Override
    protected void after() {
        try {
            BackendStandIn.stop();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
