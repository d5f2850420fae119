package standin.backend;

import static com.cylenex.employeemanager.module.welcome.StartApp.idle;
import static com.cylenex.employeemanager.module.welcome.StartApp.next;
import static com.cylenex.employeemanager.module.welcome.StartApp.start;
import static com.cylenex.employeemanager.module.welcome.StartApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.Button;
import android.widget.EditText;

import com.cylenex.employeemanager.R;
import com.cylenex.employeemanager.module.home.activity.MainActivity_new;
import com.cylenex.employeemanager.module.sign.activity.LoginActivity_new;
import com.cylenex.yasinframe.mvpframe.data.entity.LoginInfoManager;
import com.cylenex.yasinframe.widget.toolsfinal.encrypt.PasswordEncoder;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Log-in by password and by SMS code, resetting a forgotten password (then logged out); the SMS codes are read off the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    @Rule public final BackendRule backend = new BackendRule();

    @Before
    public void setUp() {
        butterknife.internal.DebounceReset.reset();
    }

    /**
     * Sets a field's text by view id on the given activity.
     */
    static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /**
     * The text of the latest toast, or null before any toast is shown.
     */
    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void aWrongPasswordIsRefusedAndTheSmsCodeLogsIn() throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity_new.class).setup().get();
        Button button = login.findViewById(R.id.btn_login);
        type(login, R.id.et_phone, "13800000003");
        // The log-in button stays disabled while the password is empty.
        assertFalse(button.isEnabled()); // no password yet
        type(login, R.id.et_password, "654321");
        button.performClick();
        // The refusal toast only arrives after the back-end answers, hence the wait.
        idle(() -> toast() != null);
        assertEquals("手机号或密码错误", toast());
        assertNull(shadowOf(login).getNextStartedActivity());

        login.findViewById(R.id.tv_login_SMS).performClick();
        // After switching to SMS mode, the button is disabled again until a code is typed.
        assertFalse(button.isEnabled()); // no code yet
        login.findViewById(R.id.btn_send_msg).performClick();
        idle(() -> BackendStandIn.smsCodes.containsKey("13800000003"));
        type(login, R.id.et_SMS, BackendStandIn.smsCodes.get("13800000003"));
        button.performClick();
        assertEquals(MainActivity_new.class.getName(), next(login).getComponent().getClassName());
        assertEquals("李娜", LoginInfoManager.getInstance().getLoginInfo().getResult().getEmpName());
        assertFalse(BackendStandIn.smsCodes.containsKey("13800000003")); // used up
    }

    @Test
    public void aForgottenPasswordIsResetByItsSmsCode() throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity_new.class).setup().get();
        login.findViewById(R.id.btn_forget_password).performClick();
        // Builds the reset screen from the intent that the log-in screen started.
        Activity reset = start(next(login));
        assertEquals("重置密码", text(reset, R.id.tv_title));
        type(reset, R.id.et_phonernumber, "13800000004");
        reset.findViewById(R.id.btn_send_msg).performClick();
        idle(() -> BackendStandIn.smsCodes.containsKey("13800000004"));
        type(reset, R.id.et_verify, BackendStandIn.smsCodes.get("13800000004"));
        type(reset, R.id.et_new_password, "abc12345");
        type(reset, R.id.et_confirm_password, "abc12346");
        reset.findViewById(R.id.tv_right).performClick();
        // The mismatch toast is checked without waiting, because the confirmation is compared
        // before any request is sent.
        assertEquals("新密码和确认密码不一致", toast());

        type(reset, R.id.et_confirm_password, "abc12345");
        reset.findViewById(R.id.tv_right).performClick();
        idle(() -> "修改密码成功，请重新登录！".equals(toast()));
        assertEquals(PasswordEncoder.encode("abc12345"), BackendStandIn.s(BackendStandIn.find("employees", "phone", "13800000004"), "empPassword"));
        assertEquals(LoginActivity_new.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // The stored login info was cleared by the reset, so the user must log in again.
        assertNull(LoginInfoManager.getInstance().getLoginInfo());
        assertTrue(reset.isFinishing());
    }
}
