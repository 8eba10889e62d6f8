/*
 * Robolectric tests drive the app's listing screens against the backend that the TestServer rule
 * starts for each test: the home list, TempDetailActivity, the collection tab of MainActivity, the
 * contact dialog, the map and the two WebView pages. Most tests launch MainActivity through
 * launch(), which waits for the four home rows, tap a row with row() to capture the intent it
 * starts, and open that intent with detail(), which waits until the content layout is visible.
 * Answers are delivered on the main looper, so every wait goes through TestServer.idleUntil, which
 * idles that looper until a condition holds or 15 seconds pass. Sessions come from
 * TestServer.logIn or storeSession, and the rule's after() clears them and the default EventBus
 * between tests.
 */
package com.obmerel.room.activity;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obmerel.room.MainActivity;
import com.obmerel.room.R;
import com.obmerel.room.TestServer;
import com.obmerel.room.bean.RegisterResult;
import com.obmerel.room.bean.Result;
import com.obmerel.room.bean.VerifyCode;
import com.obmerel.room.comm.ObmerelData;
import com.obmerel.room.event.IdentityEvent;
import com.obmerel.room.http.ApiHttpClient;
import com.obmerel.room.http.RequsetApi;
import com.obmerel.room.utils.PreferenceUtils;

import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Browsing (issue 6): a listing's detail, collections, contacting the poster, the map and search.
 * Home list rows, newest first: 0 = hid 7 (shared), 1 = hid 6 (whole), 2 = hid 3 (shared), 3 = hid 2 (whole).
 */
@RunWith(RobolectricTestRunner.class)
public class BrowsingTest {

    /**
     * JUnit builds a new test instance per test, so each test gets its own rule: a backend on a
     * free port, the host properties pointed at it, and afterwards pending requests cancelled and
     * the shared singletons reset.
     */
    @Rule
    public TestServer server = new TestServer();

    @Test
    public void homeRowsOpenASharedAndAWholeListingsDetail() throws Exception {
        MainActivity main = launch().get();
        TempDetailActivity shared = detail(row(main, 2));
        assertEquals("朝阳区望京望京西园三区", text(shared, R.id.address));
        assertEquals("合租", text(shared, R.id.houseType));
        assertEquals("8/18层", text(shared, R.id.floorText));
        // The counter is 1-based over the pager's three images, so item 0 reads 1 / 3 and moving
        // to index 2 reads 3 / 3.
        assertEquals("1 / 3", text(shared, R.id.imageNumber));
        ((ViewPager) shared.findViewById(R.id.imageViewPager)).setCurrentItem(2);
        assertEquals("3 / 3", text(shared, R.id.imageNumber));
        ViewGroup tabs = (ViewGroup) shared.findViewById(R.id.mIndicator);
        // Each room of a shared listing becomes one indicator tab, its text built from the room's
        // name, two spaces and its rent.
        assertEquals("主卧A  3200元", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("次卧B  2400元", ((TextView) tabs.getChildAt(1)).getText().toString());
        // findViewById on the pager returns the first matching descendant, which is the first
        // room's page.
        assertEquals("20m²", text(shared.findViewById(R.id.roomViewPager), R.id.roomArea));
        assertEquals("租客A", text(shared, R.id.tagText));
        assertEquals("设计师", text(shared, R.id.identity));
        AdapterView<?> facilities = (AdapterView<?>) shared.findViewById(R.id.mConfigGrid);
        // The grid holds the whole facility set whatever the listing has; the two colour checks
        // below tell a held item (black name) from a missing one (any other colour).
        assertEquals(11, facilities.getCount()); // 空调 listed, 沙发 not
        int black = shared.getResources().getColor(R.color.black);
        assertEquals(black, ((TextView) facilities.getAdapter().getView(0, null, facilities).findViewById(R.id.name)).getCurrentTextColor());
        assertFalse(black == ((TextView) facilities.getAdapter().getView(1, null, facilities).findViewById(R.id.name)).getCurrentTextColor());
        assertEquals(4, ((ViewGroup) shared.findViewById(R.id.mRequireGrid)).getChildCount());
        assertEquals("王先生", text(shared, R.id.userName));

        // Row 3 is a whole listing, so the room list and roommate sections are hidden and the pay
        // type and its requirement text are shown instead.
        TempDetailActivity whole = detail(row(main, 3));
        assertEquals("整租", text(whole, R.id.houseType));
        assertEquals("押一付一", text(whole, R.id.payType));
        assertEquals("1 / 3", text(whole, R.id.imageNumber));
        assertEquals(View.GONE, whole.findViewById(R.id.mRoomlistLayout).getVisibility());
        assertEquals(View.GONE, whole.findViewById(R.id.mMateLayout).getVisibility());
        assertEquals("最短租期一年", text(whole, R.id.mRequireText));

        // The real detail of listing 2 is fetched straight through RequsetApi and parsed as a
        // JsonObject so that one field can be removed.
        JsonObject noRooms = TestServer.answer(JsonObject.class, h -> RequsetApi.getRoomDetail("2", h));
        noRooms.remove("room"); // a whole listing's detail may leave out its empty room list
        // From here every request, whatever its path, gets this body with status 200 from a second
        // server; the rule stops that server after the test.
        TestServer.answerAllWith(200, noRooms.toString());
        // The extras are set by hand with the same keys a home row puts in its intent: id as a
        // string and isWholeRent as a boolean.
        whole = detail(new Intent().putExtra("id", "2").putExtra("isWholeRent", true));
        assertEquals(View.GONE, whole.findViewById(R.id.mRoomlistLayout).getVisibility());
        assertEquals("整租", text(whole, R.id.houseType));
    }

    @Test
    public void collectWhileLoggedOutLogsInFirstThenTheCollectionTabListsOpensAndCancelsIt() throws Exception {
        // Set before MainActivity starts, as in every test here that opens the middle tab.
        PreferenceUtils.setBooleanValue("isRent", true);
        ActivityController<MainActivity> mc = launch();
        MainActivity main = mc.get();
        Intent toDetail = row(main, 2);
        // The controller does not move MainActivity through its lifecycle when another activity
        // starts, so the pause and the later resume mirror leaving and coming back.
        mc.pause();
        ActivityController<TempDetailActivity> dc = Robolectric.buildActivity(TempDetailActivity.class, toDetail).setup();
        TempDetailActivity detail = loaded(dc.get());
        ((ViewPager) detail.findViewById(R.id.imageViewPager)).setCurrentItem(2);
        // With no session, tapping collect starts LoginActivity instead of sending a collect
        // request.
        detail.findViewById(R.id.cllectImage).performClick();
        Intent toLogin = shadowOf(detail).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        dc.pause();
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        ((TextView) login.findViewById(R.id.edtAccount)).setText("13800000001");
        ((TextView) login.findViewById(R.id.edtPassword)).setText("123456");
        login.findViewById(R.id.mLogin).performClick();
        // The login screen finishes itself once its answer has been handled; until then the main
        // looper is idled.
        TestServer.idleUntil(login::isFinishing);

        dc.resume(); // back from the login: the detail reloads with the session
        // The counter was left at 3 / 3, so reading 1 / 3 again shows the detail was rebuilt from
        // a fresh answer.
        TestServer.idleUntil(() -> "1 / 3".equals(text(detail, R.id.imageNumber)));
        collectAndExpect(detail, "收藏成功", R.mipmap.collection);
        assertEquals("12m²", text(((ViewGroup) detail.findViewById(R.id.roomViewPager)).getChildAt(1), R.id.roomArea));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250)); // the page's late scroll to the top
        // The detail is destroyed fully so that none of its callbacks act after MainActivity
        // resumes.
        dc.pause().stop().destroy();

        mc.resume();
        main.findViewById(R.id.middleTab).performClick();
        final ListView list = (ListView) main.findViewById(R.id.roomList);
        // The list loads asynchronously; exactly one row means only listing 3 is collected.
        TestServer.idleUntil(() -> list.getCount() == 1);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent fromTab = shadowOf(main).getNextStartedActivity();
        assertEquals("3", fromTab.getStringExtra("id"));
        // The default of true makes a missing extra fail the check as well as a wrong one.
        assertFalse(fromTab.getBooleanExtra("isWholeRent", true));
        mc.pause();
        TempDetailActivity again = detail(fromTab);
        // Opened from the tab, the detail already shows the collected icon before any tap.
        assertEquals(R.mipmap.collection, icon(again));
        collectAndExpect(again, "取消收藏成功", R.mipmap.un_collection);

        mc.resume(); // the tab is shown: it reloads, finds nothing and offers search
        TestServer.idleUntil(() -> list.getCount() == 0 && main.findViewById(R.id.btnSearch).isShown());
        assertEquals("暂无收藏的房源", text(main, R.id.message));
        main.findViewById(R.id.btnSearch).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void collectionListCancelsRowsAndKeepsOneTheServerRefuses() throws Exception {
        // The session is made through the API, then listings 2, 3 and 6 are collected in that
        // order, each answer required to be Result_OK.
        TestServer.logIn("13800000001", "123456");
        for (final int hid : new int[]{2, 3, 6}) {
            assertTrue(TestServer.answer(Result.class, h -> RequsetApi.collectRoom(hid, h)).Result_OK());
        }
        PreferenceUtils.setBooleanValue("isRent", true);
        MainActivity main = launch().get();
        main.findViewById(R.id.middleTab).performClick();
        final ListView list = (ListView) main.findViewById(R.id.roomList);
        TestServer.idleUntil(() -> list.getCount() == 3); // newest first: 6, 3, 2
        // Index 2 is the oldest collection, listing 2, the whole one.
        assertEquals("整租", text(list.getAdapter().getView(2, null, list), R.id.roomType));

        TestServer.answer(Result.class, h -> RequsetApi.cancelCollectRoom(2, h)); // cancelled elsewhere meanwhile
        // The row is still listed, so its cancel reaches the backend, which refuses; the refusal
        // toast comes and all three rows stay.
        list.getAdapter().getView(2, null, list).findViewById(R.id.cancelBtn).performClick();
        TestServer.idleUntil(() -> toastIs("还没有收藏该房源"));
        assertEquals(3, list.getCount());

        // Two rows cancelled one after the other, before either answer has come.
        View first = list.getAdapter().getView(0, null, list), second = list.getAdapter().getView(1, null, list);
        // Both taps are made without idling, so the two cancel requests are in flight at once and
        // the list changes between their answers.
        first.findViewById(R.id.cancelBtn).performClick();
        second.findViewById(R.id.cancelBtn).performClick();
        // Each answer removes its own row even though the first removal shifts positions, leaving
        // listing 2.
        TestServer.idleUntil(() -> list.getCount() == 1);
        assertEquals("2", ((com.obmerel.room.bean.Collection) list.getItemAtPosition(0)).getSource_id());
    }

    @Test
    public void anExpiredSessionOnTheCollectionTabOpensTheLoginOnceThenPrompts() throws Exception {
        // A User row whose token the backend does not know; MainActivity restores it at start, so
        // the collection request fails.
        TestServer.storeSession("1", "expired", null);
        PreferenceUtils.setBooleanValue("isRent", true);
        ActivityController<MainActivity> mc = launch();
        MainActivity main = mc.get();
        main.findViewById(R.id.middleTab).performClick();
        // peekNextStartedActivity leaves the intent in place; getNextStartedActivity then consumes
        // it, so the assertNull below sees only starts made after the return.
        TestServer.idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        mc.pause().resume(); // back without logging in
        TestServer.idleUntil(() -> main.findViewById(R.id.btnLogin).isShown());
        assertEquals("您还没登录", text(main, R.id.message));
        // Back without a session, the tab shows the logged-out prompt and does not start the login
        // a second time.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void answersThatComeAfterTheirScreenIsGoneAreDropped() throws Exception {
        TestServer.logIn("13800000001", "123456");
        // buildActivity sets the component itself, so the intent only needs the id extra.
        Intent toDetail = new Intent().putExtra("id", "3");
        // left before its detail came
        Robolectric.buildActivity(TempDetailActivity.class, toDetail).create().start().resume().pause().stop().destroy();
        // The detail answer is logged under its tag after the activity is destroyed; the test
        // fails if handling it throws.
        TestServer.idleUntil(() -> !ShadowLog.getLogsForTag("房源详情数据------> ").isEmpty());
        ActivityController<TempDetailActivity> dc = Robolectric.buildActivity(TempDetailActivity.class, toDetail).setup();
        loaded(dc.get()).findViewById(R.id.cllectImage).performClick();
        dc.pause().stop().destroy(); // left right after collecting
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250)); // the page's late scroll to the top
        // Same for the collect answer, which arrives after its screen is gone.
        TestServer.idleUntil(() -> !ShadowLog.getLogsForTag("收藏房源-----> ").isEmpty());

        PreferenceUtils.setBooleanValue("isRent", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // MainActivity loads the collection list once at start, which logs one answer.
        TestServer.idleUntil(() -> ShadowLog.getLogsForTag("房源收藏----> ").size() == 1);
        main.findViewById(R.id.middleTab).performClick(); // the tab loads its list again
        // Status 2 posted on the default bus; the rule clears the bus's default instance after the
        // test so this subscriber does not reach the next test.
        IdentityEvent landlord = new IdentityEvent(); // the mine tab's switch drops the tab before the list came
        landlord.setStatus(2);
        EventBus.getDefault().post(landlord);
        // The second list answer arrives after its tab was dropped and must be handled without
        // error.
        TestServer.idleUntil(() -> ShadowLog.getLogsForTag("房源收藏----> ").size() == 2);
    }

    @Test
    public void contactDialogDialsCopiesQqAndWechat() throws Exception {
        TestServer.logIn("13800000001", "123456");
        // Listing 2 opened with a session, so the contact dialog shows the poster's details.
        TempDetailActivity detail = detail(row(launch().get(), 3));
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);

        // contact() taps the contact layout and takes the latest dialog; each action below reopens
        // it because copying dismisses it.
        Dialog dialog = contact(detail);
        assertEquals("13800000001", text(dialog.getWindow().getDecorView(), R.id.phoneNumber));
        dialog.findViewById(R.id.btnCopyqq).performClick();
        assertEquals("100001", clipboard.getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        contact(detail).findViewById(R.id.btnCopyWechat).performClick();
        assertEquals("wang_landlord", clipboard.getText().toString());

        // Calling asks for the phone permission first; the permission screen's intent is consumed
        // so the next check sees only a dial.
        contact(detail).findViewById(R.id.btnCall).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(detail).getLastRequestedPermission();
        shadowOf(detail).getNextStartedActivity(); // the system's permission screen
        // A denial only toasts and starts nothing; a grant with the same request code starts
        // ACTION_DIAL with a tel: URI.
        detail.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("没有拨号权限", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(detail).getNextStartedActivity());
        detail.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000001", dial.getDataString());
    }

    @Test
    public void contactTellsALoggedOutUserAndAnIncompleteProfileWhatIsMissing() throws Exception {
        TempDetailActivity loggedOut = detail(row(launch().get(), 3));
        // Without a session the tap only toasts.
        loggedOut.findViewById(R.id.contactLayout).performClick();
        assertEquals("你还没登陆", ShadowToast.getTextOfLatestToast());

        final String phone = "13900000009";
        // A new account is made in full: request a code, read it back with smsCode, register,
        // store the register token in ObmerelData, complete the profile, then log in.
        TestServer.answer(VerifyCode.class, h -> RequsetApi.getRegisterCode(phone, h));
        // smsCode scans everything printed during this test and returns the last code sent to this
        // phone, or null if none.
        ObmerelData.getInstance().setToken(TestServer.answer(RegisterResult.class, h -> RequsetApi.register(phone, TestServer.smsCode(phone), h)).getToken());
        assertTrue(TestServer.answer(Result.class, h -> RequsetApi.completeMessage(phone, "123456", "小李", "男", 1, h)).Result_OK());
        TestServer.logIn(phone, "123456");
        TempDetailActivity incomplete = detail(new Intent(RuntimeEnvironment.getApplication(), TempDetailActivity.class).putExtra("id", "2"));
        incomplete.findViewById(R.id.contactLayout).performClick();
        assertEquals("你还没有完善资料", ShadowToast.getTextOfLatestToast());
        // No dialog was shown at any point in this test, so the latest one is null.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aListingTheServerDoesNotKnowShowsItsMessageAndACollectThatCannotReachTheServerSaysSo() throws Exception {
        final TempDetailActivity unknown = Robolectric.buildActivity(TempDetailActivity.class,
                new Intent().putExtra("id", "999")).setup().get();
        // An unknown id only toasts, and the content stays INVISIBLE rather than GONE, so loaded()
        // would time out on it.
        TestServer.idleUntil(() -> toastIs("房源不存在或已删除"));
        assertEquals(View.INVISIBLE, unknown.findViewById(R.id.contentLayout).getVisibility());

        TestServer.logIn("13800000001", "123456");
        TempDetailActivity detail = detail(new Intent().putExtra("id", "2"));
        // The detail is already loaded; only requests made after this use the changed host.
        System.setProperty("obmerel.api.host", ApiHttpClient.getHost() + "/gone"); // answers 404
        // A failed collect leaves the icon as uncollected.
        collectAndExpect(detail, "收藏失败", R.mipmap.un_collection);
    }

    @Test
    public void theMapOpensAtTheListingsPoint() throws Exception {
        TempDetailActivity detail = detail(row(launch().get(), 3));
        detail.findViewById(R.id.viewMap).performClick();
        Intent toMap = shadowOf(detail).getNextStartedActivity();
        // The coordinates travel as string extras and reach the map view's text as latitude over
        // longitude on two lines.
        assertEquals("39.9925", toMap.getStringExtra("lat"));
        MapviewActivity map = Robolectric.buildActivity(MapviewActivity.class, toMap).setup().get();
        assertEquals("纬度：39.9925\n经度：116.338", text(map, R.id.mapView));
    }

    @Test
    public void searchPageOpensADetailThroughItsBridgeAndGoesBackHome() throws Exception {
        MainActivity main = launch().get();
        main.findViewById(R.id.searchRoom).performClick();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        WebView web = (WebView) search.findViewById(R.id.webview);
        // The search page's URL is built from the current API host.
        assertEquals(ApiHttpClient.getHost() + "/index.php?s=/Home/Search/index&app=1", shadowOf(web).getLastLoadedUrl());

        // The page bridge's viewDetail starts the detail of the given id; backToHome finishes the
        // search page.
        bridge(web, "viewDetail", "3");
        TempDetailActivity detail = detail(shadowOf(search).getNextStartedActivity());
        assertEquals("朝阳区望京望京西园三区", text(detail, R.id.address));
        bridge(web, "backToHome");
        assertTrue(search.isFinishing());
    }

    @Test
    public void roomDetailPageLoadsItsListingAndGoesBackToTheSearch() throws Exception {
        RoomDetailActivity page = Robolectric.buildActivity(RoomDetailActivity.class, new Intent().putExtra("id", "3")).setup().get();
        WebView web = (WebView) page.findViewById(R.id.webView);
        // The detail page's URL carries the id from the intent as a path segment.
        assertEquals(ApiHttpClient.getHost() + "/index.php?s=/Home/Search/detail/id/3/app/1", shadowOf(web).getLastLoadedUrl());
        bridge(web, "backToSearch");
        assertTrue(page.isFinishing());
    }

    // ---- helpers ----

    private static ActivityController<MainActivity> launch() throws Exception {
        // The launch intent comes from the package manager, as a launcher would start the app.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.obmerel.room");
        ActivityController<MainActivity> mc = Robolectric.buildActivity(MainActivity.class, launch).setup();
        final ListView list = (ListView) mc.get().findViewById(R.id.listview);
        // Every test built on launch() relies on the four rows in their newest-first order.
        TestServer.idleUntil(() -> list.getAdapter().getCount() == 4);
        return mc;
    }

    /** Taps a home list row and returns the intent it started. */
    private static Intent row(MainActivity main, int position) {
        ListView list = (ListView) main.findViewById(R.id.listview);
        // The row's position doubles as its id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        // Consumes the started intent, so a later getNextStartedActivity sees only newer starts.
        return shadowOf(main).getNextStartedActivity();
    }

    private static TempDetailActivity detail(Intent intent) throws Exception {
        return loaded(Robolectric.buildActivity(TempDetailActivity.class, intent).setup().get());
    }

    private static TempDetailActivity loaded(final TempDetailActivity detail) throws Exception {
        // The content layout turns VISIBLE only once a detail answer has been shown.
        TestServer.idleUntil(() -> detail.findViewById(R.id.contentLayout).getVisibility() == View.VISIBLE);
        return detail;
    }

    private static void collectAndExpect(TempDetailActivity detail, final String toast, int icon) throws Exception {
        detail.findViewById(R.id.cllectImage).performClick();
        // The toast text confirms the answer was handled before the icon is read.
        TestServer.idleUntil(() -> toastIs(toast));
        assertEquals(icon, icon(detail));
    }

    private static int icon(TempDetailActivity detail) {
        // The shadow drawable records the resource id it was created from, which identifies the
        // icon.
        return shadowOf(((ImageView) detail.findViewById(R.id.cllectImage)).getDrawable()).getCreatedFromResId();
    }

    private static Dialog contact(TempDetailActivity detail) {
        detail.findViewById(R.id.contactLayout).performClick();
        // If the tap shows no dialog, this returns whichever dialog was shown last, or null.
        return ShadowDialog.getLatestDialog();
    }

    /** Calls a method of the page bridge as the page's JavaScript would: only an annotated one is reachable. */
    private static void bridge(WebView web, String name, Object... args) throws Exception {
        // Both WebView pages register their bridge under the name search.
        Object bridge = shadowOf(web).getJavascriptInterface("search");
        for (Method m : bridge.getClass().getMethods()) {
            if (m.getName().equals(name)) {
                // Only methods with this annotation are reachable from page scripts, so a method
                // without it fails here.
                assertTrue(name + " is reachable from JavaScript", m.isAnnotationPresent(JavascriptInterface.class));
                // getMethods returns public methods, but the bridge's class may not be public, so
                // invoke needs access granted.
                m.setAccessible(true);
                m.invoke(bridge, args);
                return;
            }
        }
        throw new AssertionError("no bridge method " + name);
    }

    private static boolean toastIs(String text) {
        // With no toast shown the latest text is null and the comparison is false.
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    private static String text(Object root, int id) {
        // Accepts an activity or a view so checks can search a screen, a dialog's decor view or a
        // list row.
        View view = root instanceof android.app.Activity ? ((android.app.Activity) root).findViewById(id) : ((View) root).findViewById(id);
        return ((TextView) view).getText().toString();
    }
}
