package com.cylenex.employeemanager.module.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.cylenex.yasinframe.api.ApiService;
import com.cylenex.yasinframe.mvpframe.data.entity.LoginInfoBean;
import com.cylenex.yasinframe.mvpframe.data.net.ApiObserver;
import com.cylenex.yasinframe.mvpframe.data.net.NetUtils;
import com.cylenex.yasinframe.mvpframe.data.net.RetrofitClient;
import com.cylenex.yasinframe.mvpframe.data.net.exception.ApiException;
import com.cylenex.yasinframe.widget.toolsfinal.encrypt.PasswordEncoder;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendRule;

@RunWith(RobolectricTestRunner.class)
public class LoginByMobileTest {
    @Rule public final BackendRule backend = new BackendRule();

    /** What reached the observer: the login info on success, the Throwable on failure. */
    private Object answer;

    /** The log-in call of LoginActivity_new.login, through the app's service, client and observer (no schedulers: it answers on this thread). */
    private void logIn(String phone, String password) {
        answer = null;
        RetrofitClient.createService(ApiService.class)
                .loginByMobile(NetUtils.d("phone", phone, "empPassword", PasswordEncoder.encode(password)))
                .subscribe(new ApiObserver<LoginInfoBean>() {
                    @Override
                    public void onSuccess(LoginInfoBean info) {
                        answer = info;
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        answer = e;
                    }
                });
    }

    @Test
    public void theSeededPasswordLogsInAndAWrongOneIsRefused() {
        logIn("13800000002", "123456");
        LoginInfoBean info = (LoginInfoBean) answer;
        assertEquals(1, info.getStatus());
        assertEquals("e2", info.getResult().getEmpId());
        assertEquals("王强", info.getResult().getEmpName());
        assertEquals("13800000002", info.getResult().getPhone());
        assertEquals("维修工", info.getResult().getPosName());

        logIn("13800000002", "654321");
        ApiException refused = (ApiException) answer;
        assertNotEquals(1, refused.getCode());
        assertEquals("手机号或密码错误", refused.getMessage());
    }
}
