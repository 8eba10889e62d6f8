/*
 * Runs the account screens under Robolectric against the TestServer rule. Each test types into
 * real views, clicks, and waits with TestServer.idleUntil for the server's answer. It then checks
 * toasts, the mine tab, stored preferences and the user table. The launch helper keeps the main
 * screen's controller in a field, and the mine-tab helpers read it, so they work only after
 * launch. follow takes the next intent a screen started and builds that screen, chaining one
 * screen to the next.
 */
package com.obmerel.room;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.obmerel.room.activity.AutoLoginActivity;
import com.obmerel.room.activity.CompleteRegisterActivity;
import com.obmerel.room.activity.LoginActivity;
import com.obmerel.room.activity.ResetPasswordActivity;
import com.obmerel.room.activity.SetNewPasswordActivity;
import com.obmerel.room.activity.TermsActivity;
import com.obmerel.room.bean.RegisterResult;
import com.obmerel.room.bean.Result;
import com.obmerel.room.comm.ObmerelData;
import com.obmerel.room.db.DaoHelper.UserDaoHelper;
import com.obmerel.room.fragment.MineFragment;
import com.obmerel.room.http.RequsetApi;
import com.obmerel.room.utils.EncryptUtils;
import com.obmerel.room.utils.PreferenceUtils;
import com.obmerel.room.utils.TestUtils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The account jobs from the app's start: register, log in and out, reset a password, WeChat login, the mine tab.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {

    /**
     * The rule wraps each test, while the tests reach the server through TestServer's static
     * helpers.
     */
    @Rule
    public TestServer server = new TestServer();

    /**
     * Set by launch; mine, shown, text and logIn read it, so any test using them must launch
     * first.
     */
    private ActivityController<MainActivity> main;

    @After
    public void restore() {
        // Some tests set these properties to drive the WeChat login; clearing them after every
        // test keeps one test's WeChat identity out of the next.
        System.clearProperty("wechat.openid");
        System.clearProperty("wechat.nickname");
        System.clearProperty("wechat.sex");
    }

    @Test
    public void registerANewPhoneShowsTheCompleteYourProfileCard() throws Exception {
        LoginActivity login = openLogin();
        login.findViewById(R.id.registerTab).performClick();
        View page = page(login, "register");
        click(page, R.id.terms);
        // follow consumes the terms intent, so a later follow from the login screen sees only the
        // next screen started.
        follow(login, TermsActivity.class);

        type(page, R.id.edtAccount, "13900000002");
        // The server checks the code, which reaches the user by SMS only, never in an answer to the app.
        type(page, R.id.edtVerify, "1");
        // A wrong code must be refused before a real one is even requested.
        answer(page, R.id.register, "验证码错误或已过期");
        getCode(page, "13900000002");
        // Scans every answer logged under this tag: one that reports the code as sent must not
        // also hold the code itself.
        for (ShadowLog.LogItem answer : ShadowLog.getLogsForTag("--------->")) {
            assertFalse(answer.msg.contains("验证码已发送") && answer.msg.contains(TestServer.smsCode("13900000002")));
        }
        click(page, R.id.register);
        View complete = follow(login, CompleteRegisterActivity.class).getWindow().getDecorView();
        type(complete, R.id.edtPassword, "abcdef");
        type(complete, R.id.edtNickname, "小李");
        click(complete, R.id.women);
        click(complete, R.id.tenants);
        click(complete, R.id.completeRegister);
        TestServer.idleUntil(() -> login.isFinishing());

        // Pause and resume bring the main screen back after login closes; the mine tab must then
        // show the new user's card, not the full profile.
        main.pause().resume();
        TestServer.idleUntil(() -> shown(R.id.completeLayout));
        assertEquals("小李", text(R.id.completeName));
        assertFalse(shown(R.id.allLayout));
    }

    @Test
    public void logInSwitchIdentityLogOutAndLogInAgain() throws Exception {
        LoginActivity login = openLogin();
        type(page(login, "login"), R.id.edtAccount, "13800000001");
        logIn(login, "123456");
        assertEquals("13800000001", PreferenceUtils.getStringValue("phoneNum"));
        assertEquals("北京市", text(R.id.hometown));
        assertEquals("IT/互联网产品经理", text(R.id.industry));
        assertEquals(3, ((GridView) mine().findViewById(R.id.labGrid)).getAdapter().getCount());

        assertEquals("切换成租客", text(R.id.switchIdentity));
        // The manager tab's list has arrived: the switch destroys that tab's views.
        TestServer.idleUntil(() -> !ShadowLog.getLogsForTag("房源管理----> ").isEmpty());
        // Tapping the identity row switches from landlord to tenant; the toast, both labels, the
        // stored isRent flag and the middle tab's title must all follow.
        click(mine(), R.id.identityLayout);
        assertEquals("切换成功", ShadowToast.getTextOfLatestToast());
        assertEquals("切换成房东", text(R.id.switchIdentity));
        assertEquals("(当前：租客)", text(R.id.identity));
        assertTrue(PreferenceUtils.getBooleanValue("isRent"));
        assertEquals("收藏", ((TextView) main.get().findViewById(R.id.middleTab)).getText().toString());

        // Logging out must clear the token and every stored user, and swap the mine tab back to
        // its login prompt.
        click(mine(), R.id.exitLayout);
        assertTrue(shown(R.id.loginLayout));
        assertFalse(shown(R.id.contentLayout));
        assertNull(ObmerelData.getInstance().getToken());
        assertTrue(new UserDaoHelper().getAllData().isEmpty());

        // Logging in again with the same account shows that logout left nothing that blocks a
        // second login.
        click(mine(), R.id.login);
        login = follow(main.get(), LoginActivity.class);
        type(page(login, "login"), R.id.edtAccount, "13800000001");
        logIn(login, "123456");
    }

    @Test
    public void resetThePasswordThenLogInWithTheNewOne() throws Exception {
        LoginActivity login = openLogin();
        // On the login page, mRegister opens the password reset screen, as follow asserts.
        click(page(login, "login"), R.id.mRegister);
        ResetPasswordActivity reset = follow(login, ResetPasswordActivity.class);
        View view = reset.getWindow().getDecorView();
        type(view, R.id.edtAccount, "13800000001");
        getCode(view, "13800000001");
        click(view, R.id.mReset);
        SetNewPasswordActivity set = follow(reset, SetNewPasswordActivity.class);
        // On the set-password screen, the field with id edtAccount takes the new password.
        type(set.getWindow().getDecorView(), R.id.edtAccount, "newpass1");
        click(set.getWindow().getDecorView(), R.id.mReset);
        // Saving the new password must close both the set screen and the reset screen behind it.
        TestServer.idleUntil(() -> set.isFinishing());
        assertEquals("设置新密码成功", ShadowToast.getTextOfLatestToast());
        assertTrue(reset.isFinishing());

        // The login screen stayed open underneath, so the new password is tried on the same page.
        type(page(login, "login"), R.id.edtAccount, "13800000001");
        logIn(login, "newpass1");
    }

    @Test
    public void weChatLoginBindsAPhoneFirstThenLogsStraightIn() throws Exception {
        System.setProperty("wechat.openid", "wx-openid-1");
        System.setProperty("wechat.nickname", "微信用户");
        System.setProperty("wechat.sex", "1");
        LoginActivity login = openLogin();
        click(page(login, "login"), R.id.wechatLogin);
        // The first WeChat login must open the phone binding screen rather than log in.
        AutoLoginActivity bind = follow(login, AutoLoginActivity.class);
        View view = bind.getWindow().getDecorView();
        type(view, R.id.edtAccount, "13900000003");
        type(view, R.id.edtVerify, "1");
        click(view, R.id.tenants);
        answer(view, R.id.completeRegister, "验证码错误或已过期");
        getCode(view, "13900000003");
        click(view, R.id.completeRegister);
        // Binding logs straight in: the login and binding screens both close, and the mine tab
        // shows the WeChat nickname.
        TestServer.idleUntil(() -> login.isFinishing());
        assertTrue(bind.isFinishing());
        main.pause().resume();
        TestServer.idleUntil(() -> shown(R.id.completeLayout));
        assertEquals("微信用户", text(R.id.completeName));

        click(mine(), R.id.exitLayout);
        click(mine(), R.id.login);
        LoginActivity again = follow(main.get(), LoginActivity.class);
        click(page(again, "login"), R.id.wechatLogin);
        // A second WeChat login with the same openid must close the login screen without starting
        // another screen, and the table still holds one user.
        TestServer.idleUntil(() -> again.isFinishing());
        assertNull(shadowOf(again).getNextStartedActivity());
        assertEquals(1, new UserDaoHelper().getAllData().size());
    }

    @Test
    public void eachScreenShowsItsChecksAndTheServersRefusals() throws Exception {
        LoginActivity login = openLogin();
        View page = page(login, "login");
        // check asserts a toast that the click shows at once; answer waits for a toast that comes
        // back from the server.
        check(page, R.id.mLogin, "手机号码为空");
        type(page, R.id.edtAccount, "13800000001");
        check(page, R.id.mLogin, "密码为空");
        type(page, R.id.edtPassword, "654321");
        answer(page, R.id.mLogin, "密码错误");

        page = page(login, "register");
        phoneChecks(page, R.id.register, "13800000001", "手机号码不能为空", "手机号码格式不正确", "短信验证码码不能为空");
        getCode(page, "13800000001");
        answer(page, R.id.register, "该手机号已注册");

        // These screens are opened directly with the extras the app passes, so each form's own
        // checks run without going through the whole flow.
        View complete = screen(CompleteRegisterActivity.class, "phoneNumber", "13900000004");
        check(complete, R.id.completeRegister, "登录密码不能为空");
        type(complete, R.id.edtPassword, "abcdef");
        check(complete, R.id.completeRegister, "昵称不能为空");
        type(complete, R.id.edtNickname, "小王");
        check(complete, R.id.completeRegister, "还没选择性别");
        click(complete, R.id.man);
        check(complete, R.id.completeRegister, "还没选择身份类型");

        View reset = screen(ResetPasswordActivity.class);
        phoneChecks(reset, R.id.mReset, "13900000005", "手机号不能为空", "手机号格式不正确", "验证码不能为空");
        // The reset screen refuses the typed code 1 at once, before any request.
        check(reset, R.id.mReset, "验证码不正确");
        answer(reset, R.id.getVerifyCode, "该手机号未注册");

        View set = screen(SetNewPasswordActivity.class, "phoneNum", "13800000001");
        check(set, R.id.mReset, "密码不能为空");
        type(set, R.id.edtAccount, "abcde");
        // Five characters is one under the minimum, so the length check fires.
        check(set, R.id.mReset, "密码长度为6-12个字符");

        View bind = screen(AutoLoginActivity.class);
        phoneChecks(bind, R.id.completeRegister, "13900000006", "手机号码不能为空", "手机号码格式不正确", "验证码不能为空");
        check(bind, R.id.completeRegister, "还没选择身份类型");

        // A refused WeChat login shows the server's message and keeps no user.
        System.setProperty("wechat.openid", "wx-openid-2");
        // The server is set to answer with this refusal, with result_code 0, so the WeChat login
        // below gets it.
        TestServer.answerAllWith(200, "{\"result_code\":0,\"result_info\":\"微信授权失败\"}");
        answer(page(login, "login"), R.id.wechatLogin, "微信授权失败");
        assertTrue(new UserDaoHelper().getAllData().isEmpty());
        assertFalse(login.isFinishing());
    }

    @Test
    public void anAnswerThatComesAfterItsScreenClosedIsDropped() throws Exception {
        // Built by hand rather than through openLogin, so the test holds the controller and can
        // destroy the screen.
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        View page = page(login.get(), "login");
        type(page, R.id.edtAccount, "13800000001");
        type(page, R.id.edtPassword, "654321");
        // Four requests go out without waiting: a wrong password, a WeChat login, a code request
        // and a registration.
        click(page, R.id.mLogin);
        System.setProperty("wechat.openid", "wx-openid-3");
        click(page, R.id.wechatLogin);
        page = page(login.get(), "register");
        type(page, R.id.edtAccount, "13900000007");
        type(page, R.id.edtVerify, "1");
        click(page, R.id.getVerifyCode);
        click(page, R.id.register);
        // The screen is destroyed while those requests are in flight; the step passes once each
        // reply has been logged after the screen is gone.
        closeBeforeAnswers(login, "密码错误", "请绑定手机号", "验证码已发送", "验证码错误或已过期");

        ActivityController<ResetPasswordActivity> reset = Robolectric.buildActivity(ResetPasswordActivity.class).setup();
        type(reset.get().getWindow().getDecorView(), R.id.edtAccount, "13800000001");
        click(reset.get().getWindow().getDecorView(), R.id.getVerifyCode);
        closeBeforeAnswers(reset, "验证码已发送");

        ActivityController<AutoLoginActivity> bind = Robolectric.buildActivity(AutoLoginActivity.class).setup();
        type(bind.get().getWindow().getDecorView(), R.id.edtAccount, "13900000008");
        click(bind.get().getWindow().getDecorView(), R.id.getVerifyCode);
        closeBeforeAnswers(bind, "验证码已发送");

        // The registration is completed, and the login that follows answers after the user has left.
        TestServer.answer(Result.class, h -> RequsetApi.getRegisterCode("13900000009", h));
        // The code request and registration go straight through RequsetApi, and TestServer.answer
        // returns the parsed result, so only the completion step runs on a screen.
        RegisterResult registered = TestServer.answer(RegisterResult.class,
                h -> RequsetApi.register("13900000009", TestServer.smsCode("13900000009"), h));
        ObmerelData.getInstance().setToken(registered.getToken());
        ActivityController<CompleteRegisterActivity> complete = Robolectric.buildActivity(CompleteRegisterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CompleteRegisterActivity.class)
                        .putExtra("phoneNumber", "13900000009")).setup();
        View view = complete.get().getWindow().getDecorView();
        type(view, R.id.edtPassword, "abcdef");
        type(view, R.id.edtNickname, "小赵");
        click(view, R.id.man);
        click(view, R.id.tenants);
        click(view, R.id.completeRegister);
        // Cancels the dialog the click opened before the screen is destroyed.
        ShadowDialog.getLatestDialog().cancel();
        closeBeforeAnswers(complete, "注册成功", "登录成功");

        // The mine tab asks for the profile.
        TestServer.logIn("13800000001", "123456");
        launch();
        // The main screen is destroyed before the profile reply arrives; that reply is matched by
        // the text is_finsh.
        closeBeforeAnswers(main, "is_finsh");
    }

    @Test
    public void anExpiredSessionOpensTheLoginScreenOnceThenShowsThePrompt() throws Exception {
        // Starts with a stored session for user 1 under the token expired, with the tenant
        // identity on.
        TestServer.storeSession("1", "expired", null);
        PreferenceUtils.setBooleanValue("isRent", true);
        launch();
        main.pause().resume();
        // The first resume with that session must open the login screen.
        follow(main.get(), LoginActivity.class);
        // Counts the -802 answers so far, so the wait below needs a new one from the second
        // resume.
        long answers = TestServer.answers("-802");
        main.pause().resume();
        TestServer.idleUntil(() -> TestServer.answers("-802") > answers);
        // The second -802 answer must not open the login screen again; instead the mine tab shows
        // its login prompt.
        assertNull(shadowOf(main.get()).getNextStartedActivity());
        assertTrue(shown(R.id.loginLayout));
        assertFalse(shown(R.id.contentLayout));
    }

    @Test
    public void theSigningSketchTakesKeysLongerThanEightCharacters() throws Exception {
        // headimgurl has ten characters, so its hex code has 20 digits, which is 80 bits and more
        // than a long holds; Md5Encrypt must still agree with the TestUtils sketch.
        JSONObject json = new JSONObject().put("headimgurl", "http://img.example/a.png").put("uid", "wx-openid-1");
        TestUtils.test(json);
        // The sketch logs its result under this tag; that result must equal Md5Encrypt on the same
        // object.
        assertEquals(EncryptUtils.Md5Encrypt(json), ShadowLog.getLogsForTag("加密结果--->").get(0).msg);
    }

    // ---- helpers ----

    /** Opens a screen as the app does, with its string extra if any, and gives its view. */
    private static View screen(Class<? extends Activity> type, String... extra) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        // Only a single name and value pair is used; any other number of extras adds nothing.
        if (extra.length == 2) {
            intent.putExtra(extra[0], extra[1]);
        }
        // setup() runs the screen through to resumed, so its views are ready for clicks.
        return Robolectric.buildActivity(type, intent).setup().get().getWindow().getDecorView();
    }

    /**
     * The checks that the register, reset and binding screens share: an empty phone (on "get code"), a malformed
     * one, an empty code; then it types a phone and a code for the screen's next check.
     */
    private static void phoneChecks(View root, int submit, String phone, String empty, String malformed, String noCode) {
        check(root, R.id.getVerifyCode, empty);
        // Swapping the first digit for 2 keeps the length but breaks the format; for example,
        // 13900000005 becomes 23900000005.
        type(root, R.id.edtAccount, "2" + phone.substring(1));
        check(root, submit, malformed);
        type(root, R.id.edtAccount, phone);
        check(root, submit, noCode);
        // Leaves the code 1 typed, so the caller's next click meets either the screen's next check
        // or the server's refusal.
        type(root, R.id.edtVerify, "1");
    }

    /** Clicks and waits for the server's answer to show the toast. */
    private static void answer(View root, int button, String toast) throws Exception {
        click(root, button);
        // The toast comes only after a server round trip, so this waits instead of asserting at
        // once as check does.
        TestServer.idleUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void check(View root, int button, String toast) {
        click(root, button);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** Logs in on the login page (its phone typed already); the login screen closes and the mine tab shows the profile. */
    private void logIn(LoginActivity login, String password) throws Exception {
        type(page(login, "login"), R.id.edtPassword, password);
        click(page(login, "login"), R.id.mLogin);
        // The login screen closing marks success; pause and resume then let the main screen show
        // the full profile.
        TestServer.idleUntil(() -> login.isFinishing());
        main.pause().resume();
        TestServer.idleUntil(() -> shown(R.id.allLayout));
        assertEquals("王先生", text(R.id.allName));
    }

    /** Starts the app and opens the mine tab. */
    private void launch() {
        // Starts MainActivity with the package's launch intent, the same intent the launcher uses.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.obmerel.room");
        main = Robolectric.buildActivity(MainActivity.class, launch).setup();
        // Leaves the mine tab selected, which mine and its readers rely on.
        main.get().findViewById(R.id.mineTab).performClick();
    }

    /** Starts the app and opens the login screen from the mine tab. */
    private LoginActivity openLogin() throws Exception {
        launch();
        click(mine(), R.id.login);
        return follow(main.get(), LoginActivity.class);
    }

    /** Closes the screen, then waits for the answers that hold these texts (the base handler logs each). */
    private static void closeBeforeAnswers(ActivityController<?> screen, String... answers) throws Exception {
        // Clears the log so that earlier lines do not count toward the waits below.
        ShadowLog.clear();
        // Pause, stop and destroy is the order a closing activity goes through.
        screen.pause().stop().destroy();
        for (String text : answers) {
            // Each text is waited for on its own, so the replies may arrive in any order.
            TestServer.idleUntil(() -> TestServer.answers(text) > 0);
        }
    }

    /** Asks for an SMS code on the screen and types the one the server "sent". */
    private void getCode(View root, String phone) throws Exception {
        answer(root, R.id.getVerifyCode, "获取短信验证码成功");
        // TestServer.smsCode gives the code sent to this phone; this is the only way the tests
        // learn it.
        type(root, R.id.edtVerify, TestServer.smsCode(phone));
    }

    private static View page(LoginActivity login, String tag) {
        // The login and register pages are fragments found by the tags login and register.
        return login.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    /** Waits for the screen that the activity starts next and opens it. */
    private static <T extends Activity> T follow(Activity from, Class<T> type) throws Exception {
        // Waits for a started intent, then takes it with getNextStartedActivity, which removes it,
        // so the next follow sees only later screens.
        TestServer.idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        // Fails if the screen started is of another class.
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    private static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
    }

    /** The mine tab's view. */
    private View mine() {
        // Searches the main screen's fragments for the mine tab and returns null if none exists
        // yet.
        for (Fragment fragment : main.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) {
                return fragment.getView();
            }
        }
        return null;
    }

    private boolean shown(int id) {
        // isShown also needs every ancestor to be visible, so a hidden parent layout makes this
        // false.
        return mine().findViewById(id).isShown();
    }

    private String text(int id) {
        return ((TextView) mine().findViewById(id)).getText().toString();
    }
}
