/*
 * Drives the manager tab end to end under Robolectric against the TestServer rule. Each test
 * either logs the seed landlord in through start() or stores a session and calls launch(), then
 * waits for the room list to load. It clicks buttons in rows built from the list's adapter,
 * follows the activities they start, and checks the list, toasts, dialogs and the detail screen
 * once the server has answered. The main and list fields are shared by the helpers and must be set
 * by launch() before row(), room(), open() or back() are used. Answers are awaited with
 * TestServer.idleUntil on a condition, except in tapAhead, which sleeps.
 */
package com.obmerel.room.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.obmerel.room.MainActivity;
import com.obmerel.room.R;
import com.obmerel.room.TestServer;
import com.obmerel.room.activity.EditRoomActivity;
import com.obmerel.room.activity.LoginActivity;
import com.obmerel.room.activity.RentalActivity;
import com.obmerel.room.activity.TempDetailActivity;
import com.obmerel.room.bean.Result;
import com.obmerel.room.bean.Room;
import com.obmerel.room.event.IdentityEvent;
import com.obmerel.room.http.HttpResponseHandler;
import com.obmerel.room.http.RequsetApi;
import com.obmerel.room.view.BLDialog;
import com.obmerel.room.view.SuccessDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The seed landlord's listings on the manager tab, newest first: 7 shared (room 8), 6 whole, 3 shared
 * (rooms 4 and 5), 2 whole.
 */
@RunWith(RobolectricTestRunner.class)
public class ManagerFragmentTest {

    /**
     * JUnit applies this rule around every test method in the class.
     */
    @Rule
    public TestServer server = new TestServer();

    /**
     * Controller of the MainActivity under test, set by launch(); back() pauses and resumes it,
     * and open() reads the activities it started.
     */
    private ActivityController<MainActivity> main;
    /**
     * Looked up once in launch(); row() builds views from its adapter on every call, so assertions
     * read the adapter's current data.
     */
    private ListView list;

    /** Logs the seed landlord in on the login screen, then starts the app. */
    private void start() throws Exception {
        // setup() takes the login screen through create, start and resume, so its fields and
        // button are ready to use.
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edtAccount)).setText("13800000001");
        ((EditText) login.findViewById(R.id.edtPassword)).setText("123456");
        login.findViewById(R.id.mLogin).performClick();
        // The login screen finishing is the signal that the login answer arrived; starting
        // MainActivity earlier would load the list without a session.
        TestServer.idleUntil(login::isFinishing);
        // Granted before MainActivity is built, so its setup already runs with fine location held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        launch();
        // The adapter is only set once the list answer is handled, so every test that calls
        // start() begins from a loaded list.
        TestServer.idleUntil(() -> list.getAdapter() != null);
    }

    private void launch() {
        // Creates, starts and resumes MainActivity in one call; the first resume starts the list
        // request.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        list = (ListView) main.get().findViewById(R.id.roomList);
    }

    /**
     * Builds row i with no recycled view, so each call reflects what the adapter holds at that
     * moment rather than a stale view.
     */
    private View row(int i) {
        return list.getAdapter().getView(i, null, list);
    }

    /**
     * The room-th child of the row's roomListView, one room of a shared listing: room(2, 1) is the
     * second room of the third row, the 2400 one in the seed data.
     */
    private View room(int row, int room) {
        return ((ViewGroup) row(row).findViewById(R.id.roomListView)).getChildAt(room);
    }

    /**
     * Both forms read a TextView's text as a String; the Activity form searches from the window's
     * decor view, so it finds views anywhere on that screen.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Clicks a row's button and follows the activity it opens once the server has answered. */
    private <T extends Activity> T open(View button, Class<T> type) throws Exception {
        // The click triggers a server request, so the started activity only shows up after the
        // answer is handled.
        button.performClick();
        // peek leaves the intent queued; get then removes it, so a later check only sees
        // activities started afterwards.
        TestServer.idleUntil(() -> shadowOf(main.get()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        // Fails early if the button opened a different screen than the test expects.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Built from the same intent, so the new screen receives the extras the row put there.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Back on the main screen after another one closed: the manager tab reloads. */
    private void back(java.util.concurrent.Callable<Boolean> reloaded) throws Exception {
        // Pausing and resuming imitates the return; the resume only sends the reload, so the
        // predicate says when its answer has been applied.
        main.pause().resume();
        TestServer.idleUntil(reloaded);
    }

    private static TempDetailActivity detail(String hid) throws Exception {
        // Cleared so the wait below reacts only to a toast raised by this detail screen.
        ShadowToast.reset();
        // The listing id travels as a String extra named id.
        final TempDetailActivity detail = Robolectric.buildActivity(TempDetailActivity.class,
                new Intent().putExtra("id", hid)).setup().get();
        // Waits for either outcome: the content shown for a listing that exists, or a toast for
        // one the server no longer has.
        TestServer.idleUntil(() -> detail.findViewById(R.id.contentLayout).isShown() || ShadowToast.shownToastCount() > 0);
        return detail;
    }

    /** The shown view with this id: the publish flow's steps share their ids. */
    private static View shown(Activity activity, int id) {
        // Breadth-first search from the decor view; the first view with the id that is also shown
        // wins, so hidden steps that reuse the id are passed over.
        ArrayDeque<View> todo = new ArrayDeque<>(Collections.singleton(activity.getWindow().getDecorView()));
        while (!todo.isEmpty()) {
            View view = todo.poll();
            if (view.getId() == id && view.isShown()) {
                return view;
            }
            // The instanceof check ends the loop at once for leaf views, which add no children.
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                todo.add(((ViewGroup) view).getChildAt(i));
            }
        }
        // The message names the id's resource entry, making a missing step easy to spot.
        throw new AssertionError("not shown: " + activity.getResources().getResourceEntryName(id));
    }

    private static void click(Activity activity, int id) {
        shown(activity, id).performClick();
        // Idling the main looper runs the work the click posted, such as switching steps, before
        // the next lookup.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** SelectPhotoActivity's answer: one small JPEG from the app's files. */
    private static void pickPhoto(Activity activity) {
        // Writes an 8 by 8 ARGB bitmap as a JPEG at quality 90 to new.jpg, replacing the file on
        // each call.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "new.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        ArrayList<String> picked = new ArrayList<>(Collections.singletonList(file.getAbsolutePath()));
        // Answers the activity the screen most recently started, which must be the picker opened
        // by the grid tap just before; getNextStartedActivity also removes it from the queue.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("picker_result", picked));
    }

    /**
     * Through the publish flow's steps (type, location, information, pictures or rooms, requirements)
     * to the success dialog; changes[i], when given, runs on step i before its next button.
     */
    private static void publish(Activity rental, Runnable... changes) throws Exception {
        // changes[step] runs before that step's next button; a null entry or a shorter array skips
        // the step, so publish(rental, null, null, r) runs r on step 2, the information step,
        // only.
        for (int step = 0; step < 5; step++) {
            if (step < changes.length && changes[step] != null) {
                changes[step].run();
            }
            click(rental, R.id.nextBtn);
        }
        // After the fifth next click the publish button is on screen.
        click(rental, R.id.publicBtn);
        TestServer.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof SuccessDialog);
        // Leaving through the success dialog's button must close the publish flow.
        ShadowDialog.getLatestDialog().findViewById(R.id.viewAudit).performClick();
        assertTrue(rental.isFinishing());
    }

    @Test
    public void listsWholeAndSharedListingsWithTheirRooms() throws Exception {
        start();
        // Four rows, matching the seed listings 7, 6, 3 and 2 in that order.
        assertEquals(4, list.getAdapter().getCount());
        // The message layout stays hidden while the list has rows.
        assertFalse(main.get().findViewById(R.id.messageLayout).isShown());
        // Row 2 is shared listing 3, whose two rooms list at 3200 and 2400.
        assertEquals("合租", text(row(2), R.id.roomType));
        assertEquals("3200", text(room(2, 0), R.id.money));
        assertEquals("2400", text(room(2, 1), R.id.money));
        assertEquals("整租", text(row(3), R.id.roomType));
        assertEquals("7800", text(row(3), R.id.money));
        assertEquals("审核通过", text(row(3), R.id.statu));
    }

    @Test
    public void deletesARoomAndAWholeListing() throws Exception {
        start();
        // Deletes the first room of listing 3; the wait ends when the row shows a single room.
        room(2, 0).findViewById(R.id.deleteBtn).performClick();
        TestServer.idleUntil(() -> ((ViewGroup) row(2).findViewById(R.id.roomListView)).getChildCount() == 1);
        assertEquals("2400", text(room(2, 0), R.id.money));
        // Row 1 is whole listing 6; once it is gone only three rows remain and listing 3 moves up
        // to row 1.
        row(1).findViewById(R.id.deleteBtn).performClick();
        TestServer.idleUntil(() -> list.getAdapter().getCount() == 3);
        assertEquals("合租", text(row(1), R.id.roomType));

        // The detail screen of listing 3 now has one room tab, and listing 6 gets the not-found
        // toast.
        assertEquals(1, ((ViewGroup) detail("3").findViewById(R.id.mIndicator)).getChildCount());
        detail("6");
        assertEquals("房源不存在或已删除", ShadowToast.getTextOfLatestToast());
    }

    /** Taps and lets the answer arrive without handling it, so it is handled after the next tap's. */
    private static void tapAhead(View button) throws InterruptedException {
        // Half a second lets the answer arrive while the main looper is not run, so its handling
        // waits in the queue.
        button.performClick();
        Thread.sleep(500);
    }

    @Test
    public void quickDeletesRemoveTheListingsAndRoomsTapped() throws Exception {
        start();
        tapAhead(row(1).findViewById(R.id.deleteBtn)); // whole listing 6
        row(3).findViewById(R.id.deleteBtn).performClick(); // whole listing 2
        // With 6 and 2 gone, rows are 7 then 3, and listing 3 still lists its 3200 room first.
        TestServer.idleUntil(() -> list.getAdapter().getCount() == 2);
        assertEquals("合租", text(row(0), R.id.roomType));
        assertEquals("3200", text(room(1, 0), R.id.money));
        // Taps both rooms of listing 3; the wait for one row shows that removing its last room
        // drops the listing.
        tapAhead(room(1, 0).findViewById(R.id.deleteBtn));
        room(1, 1).findViewById(R.id.deleteBtn).performClick();
        TestServer.idleUntil(() -> list.getAdapter().getCount() == 1);
        // The remaining row is listing 7 with its single room.
        assertEquals(1, ((ViewGroup) row(0).findViewById(R.id.roomListView)).getChildCount());
        detail("3");
        assertEquals("房源不存在或已删除", ShadowToast.getTextOfLatestToast());
        detail("2");
        assertEquals("房源不存在或已删除", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editsAWholeListingThroughThePublishFlow() throws Exception {
        start();
        // Row 1 is whole listing 6; its edit button opens the publish flow filled with the
        // listing's data.
        final RentalActivity rental = open(row(1).findViewById(R.id.edtWhole), RentalActivity.class);
        // Changes run on steps 2, 3 and 4: the price, read back as 8500, becomes 9000; position 2
        // of the photo grid opens the picker and, tapped again, makes the new photo the cover; pet
        // keeping is added.
        publish(rental, null, null,
                () -> {
                    EditText money = (EditText) shown(rental, R.id.moneyEdt);
                    assertEquals("8500", money.getText().toString());
                    money.setText("9000");
                },
                () -> {
                    ((GridView) shown(rental, R.id.photoGrid)).performItemClick(null, 2, 2);
                    pickPhoto(rental);
                    ((GridView) shown(rental, R.id.photoGrid)).performItemClick(null, 2, 2); // the new photo is the cover
                },
                () -> click(rental, R.id.petKeep));

        // The wait ends when row 1 shows the new price, proving the reload ran.
        back(() -> text(row(1), R.id.money).equals("9000"));
        // An edited listing goes back to the pending status instead of the approved one.
        assertEquals("审核中", text(row(1), R.id.statu));
        TempDetailActivity detail = detail("6");
        assertEquals("9000元", text(detail, R.id.money));
        // The detail screen counts three photos and starts on the first.
        assertEquals("1 / 3", text(detail, R.id.imageNumber));
        assertEquals("可养宠物", ((GridView) detail.findViewById(R.id.mRequireGrid)).getAdapter().getItem(2));

        // edited again: the photos step marks that cover
        RentalActivity again = open(row(1).findViewById(R.id.edtWhole), RentalActivity.class);
        // Three next clicks reach step 3, the pictures step.
        for (int step = 0; step < 3; step++) {
            click(again, R.id.nextBtn);
        }
        GridView photos = (GridView) shown(again, R.id.photoGrid);
        assertEquals("封面", text(photos.getAdapter().getView(2, null, photos), R.id.name));
    }

    @Test
    public void aRefusedOrFailedSaveOfAnEditedListingEndsTheProgressWithAMessage() throws Exception {
        start();
        RentalActivity rental = open(row(1).findViewById(R.id.edtWhole), RentalActivity.class);
        // Five next clicks reach the last step, where the publish button is shown.
        for (int step = 0; step < 5; step++) {
            click(rental, R.id.nextBtn);
        }
        // Deletes listing 6 through the API and waits for its answer before the save is sent.
        TestServer.answer(Result.class, h -> RequsetApi.deleteWholeRoom(6, h)); // meanwhile deleted on another phone
        click(rental, R.id.publicBtn);
        TestServer.idleUntil(() -> "房源不存在".equals(ShadowToast.getTextOfLatestToast()));
        // The progress dialog is still the latest dialog, but the refusal dismissed it.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof BLDialog);
        assertFalse(progress.isShowing());
        // Every later answer is a 500 with an empty body, so the second save fails on the
        // transport.
        TestServer.answerAllWith(500, "");
        click(rental, R.id.publicBtn);
        TestServer.idleUntil(() -> "修改失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(progress.isShowing());
    }

    @Test
    public void editsOneRoom() throws Exception {
        start();
        // Opens the editor for the second room of listing 3, the 2400 one.
        EditRoomActivity edit = open(room(2, 1).findViewById(R.id.edtBtn), EditRoomActivity.class);
        edit.findViewById(R.id.mianRoom).performClick();
        ((EditText) edit.findViewById(R.id.areaEdt)).setText("15");
        ((EditText) edit.findViewById(R.id.rentEdt)).setText("2600");
        GridView config = (GridView) edit.findViewById(R.id.configGrid);
        // Toggles configuration item 6, marked in the code as the heating entry.
        config.getAdapter().getView(6, null, config).findViewById(R.id.name).performClick(); // 暖气
        GridView pictures = (GridView) edit.findViewById(R.id.pictureRecyle);
        // Position 1 of the picture grid opens the picker; the second tap on it sets the cover.
        pictures.performItemClick(null, 1, 1);
        pickPhoto(edit);
        pictures.performItemClick(null, 1, 1); // the new photo is the cover
        edit.findViewById(R.id.save).performClick();
        // The editor closing means the save answer came back.
        TestServer.idleUntil(edit::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        // The wait ends when the room's row shows 2600, proving the reload.
        back(() -> text(room(2, 1), R.id.money).equals("2600"));
        ViewGroup tabs = (ViewGroup) detail("3").findViewById(R.id.mIndicator);
        assertEquals("主卧B  2600元", ((TextView) tabs.getChildAt(1)).getText().toString());
        // Reopening the editor reads the saved room back from the serializable extra named room.
        Room saved = (Room) open(room(2, 1).findViewById(R.id.edtBtn), EditRoomActivity.class).getIntent().getSerializableExtra("room");
        // Type, area, price, configuration and cover index joined with spaces; the cover index is
        // 1, the new photo.
        assertEquals("主卧 15 2600 1,2,4,7 1", saved.getTyep() + " " + saved.getArea() + " " + saved.getMoney() + " "
                + saved.getConfigData() + " " + saved.getCoverIndex());
        // The new photo has been replaced by an uploaded URL instead of its local file path.
        assertTrue(saved.getPictureList().get(1).startsWith("http://img.photo-host.example/house/"));
    }

    @Test
    public void editsASharedListingReadingBackItsCurrentTenantsCareer() throws Exception {
        start();
        final RentalActivity rental = open(row(2).findViewById(R.id.edtWhole), RentalActivity.class);
        // Only step 4, requirements, is checked: the industry field is prefilled from the tenant's
        // current career.
        publish(rental, null, null, null, null,
                () -> assertEquals("IT/互联网 设计师", ((TextView) shown(rental, R.id.industry)).getText().toString()));
    }

    @Test
    public void deletingTheLastRoomDropsItsListingAndAnEmptyListOffersToPublish() throws Exception {
        start();
        // Listing 7's only room is room 8, so deleting it removes the whole row and leaves three.
        room(0, 0).findViewById(R.id.deleteBtn).performClick();
        TestServer.idleUntil(() -> list.getAdapter().getCount() == 3);
        detail("7");
        assertEquals("房源不存在或已删除", ShadowToast.getTextOfLatestToast());
        // Deletes the top row three times, using deleteWhole when that button is visible and
        // deleteBtn otherwise; rows is a final copy for the lambda, so left 3 waits for 2 rows.
        for (int left = 3; left > 0; left--) {
            row(0).findViewById(row(0).findViewById(R.id.deleteWhole).getVisibility() == View.VISIBLE
                    ? R.id.deleteWhole : R.id.deleteBtn).performClick();
            final int rows = left - 1;
            TestServer.idleUntil(() -> list.getAdapter().getCount() == rows);
        }
        // With no listings the empty message is shown, and its button starts the publish flow.
        assertEquals("暂无发布的房源", text(main.get(), R.id.message));
        main.get().findViewById(R.id.btnPublic).performClick();
        assertEquals(RentalActivity.class.getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anExpiredSessionOpensTheLoginOnceThenShowsTheLoginPrompt() throws Exception {
        // Stores a session with an expired token, so launch() skips logging in.
        TestServer.storeSession("1", "expired", null);
        launch();
        // The first list answer sends the user to the login screen.
        TestServer.idleUntil(() -> shadowOf(main.get()).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
        // Resuming again must show the not-logged-in prompt, and assertNull proves no second login
        // screen was started.
        main.pause().resume();
        TestServer.idleUntil(() -> main.get().findViewById(R.id.messageLayout).isShown());
        assertEquals("您还没登录", text(main.get(), R.id.message));
        assertNull(shadowOf(main.get()).getNextStartedActivity());
    }

    @Test
    public void refusalsShowTheServersMessageAndKeepTheList() throws Exception {
        start();
        // A one-element array, so the anonymous handler can set the flag.
        final boolean[] gone = {false};
        // Deletes listing 3 as if from another phone, leaving this list out of date.
        RequsetApi.deleteWholeRoom(3, new HttpResponseHandler() { // from another phone
            @Override
            public void onResultSuccess(byte[] responseBody) {
                gone[0] = true;
            }
        });
        TestServer.idleUntil(() -> gone[0]);
        // Pairs room buttons on room(2, 0) with the room refusal and listing buttons on row(2)
        // with the listing refusal, both read from the server's answer.
        int[][] buttons = {{R.id.deleteBtn, R.id.edtBtn}, {R.id.deleteWhole, R.id.edtWhole}};
        String[] messages = {"房间不存在", "房源不存在"};
        for (int k = 0; k < 2; k++) {
            for (int id : buttons[k]) {
                // Reset so the wait sees only this click's toast.
                ShadowToast.reset();
                (k == 0 ? room(2, 0) : row(2)).findViewById(id).performClick();
                TestServer.idleUntil(() -> ShadowToast.shownToastCount() > 0);
                assertEquals(messages[k], ShadowToast.getTextOfLatestToast());
            }
        }
        // Refusals leave the list untouched and start no screen.
        assertEquals(4, list.getAdapter().getCount());
        assertEquals(2, ((ViewGroup) row(2).findViewById(R.id.roomListView)).getChildCount());
        assertNull(shadowOf(main.get()).getNextStartedActivity());
    }

    @Test
    public void aListAnswerTheAppCantReadShowsADataErrorAndKeepsTheList() throws Exception {
        start();
        // Every later answer reports result_code 1 with an empty data string, which the tab cannot
        // read as a list.
        TestServer.answerAllWith(200, "{\"result_code\":1,\"data\":\"\"}");
        ShadowToast.reset();
        main.pause().resume();
        TestServer.idleUntil(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("数据错误", ShadowToast.getTextOfLatestToast());
        // The old four rows stay after the unreadable answer.
        assertEquals(4, list.getAdapter().getCount());
    }

    @Test
    public void answersAfterTheTabIsGoneAreDropped() throws Exception {
        start();
        // Counts the answers containing these texts so far, so the wait below only sees new ones.
        final long lists = TestServer.answers("\"roomlist\""), deleted = TestServer.answers("删除成功");
        main.pause().resume(); // reloads the list
        room(2, 0).findViewById(R.id.deleteBtn).performClick();
        row(1).findViewById(R.id.deleteBtn).performClick();
        IdentityEvent tenant = new IdentityEvent();
        tenant.setStatus(1);
        // Status 1 is posted as the event that swaps the manager tab for the collection tab while
        // the reload and both deletes are in flight.
        EventBus.getDefault().post(tenant); // the manager tab gives way to the collection tab
        // Waits until the reload and both delete answers have come back after the tab is gone;
        // idling re-runs the looper, so an error while handling them fails the test.
        TestServer.idleUntil(() -> TestServer.answers("\"roomlist\"") > lists && TestServer.answers("删除成功") == deleted + 2);
    }

    @Test
    public void theRoomEditorChecksItsFieldsInOrderAndShowsARefusal() throws Exception {
        start();
        EditRoomActivity edit = open(room(2, 1).findViewById(R.id.edtBtn), EditRoomActivity.class);
        EditText area = (EditText) edit.findViewById(R.id.areaEdt), rent = (EditText) edit.findViewById(R.id.rentEdt);
        // Fields are emptied one at a time and each save's toast names the first missing field:
        // area, then rent, then configuration, then pictures.
        area.setText("");
        rent.setText("");
        edit.findViewById(R.id.save).performClick();
        assertEquals("还没选择卧室面积", ShadowToast.getTextOfLatestToast());
        area.setText("12");
        edit.findViewById(R.id.save).performClick();
        assertEquals("还没选择卧室租金", ShadowToast.getTextOfLatestToast());
        rent.setText("2400");
        GridView config = (GridView) edit.findViewById(R.id.configGrid);
        // Deselecting items 0, 1 and 3 leaves the room with no configuration.
        for (int i : new int[]{0, 1, 3}) { // 床, 衣柜, 空调: the room's facilities
            config.getAdapter().getView(i, null, config).findViewById(R.id.name).performClick();
        }
        edit.findViewById(R.id.save).performClick();
        assertEquals("还没选择卧室配置", ShadowToast.getTextOfLatestToast());
        config.getAdapter().getView(0, null, config).findViewById(R.id.name).performClick();
        GridView pictures = (GridView) edit.findViewById(R.id.pictureRecyle);
        // Removing the first picture leaves none, so the next save stops at the picture check.
        pictures.getAdapter().getView(0, null, pictures).findViewById(R.id.delete).performClick();
        edit.findViewById(R.id.save).performClick();
        assertEquals("还没选择卧室图片", ShadowToast.getTextOfLatestToast());
        // No dialog has shown, so the checks all failed before any request was sent.
        assertNull(ShadowDialog.getLatestDialog());

        pictures.performItemClick(null, 0, 0);
        pickPhoto(edit);
        // The room is deleted from the list while its editor is open.
        room(2, 1).findViewById(R.id.deleteBtn).performClick(); // meanwhile the room is deleted
        TestServer.idleUntil(() -> ((ViewGroup) row(2).findViewById(R.id.roomListView)).getChildCount() == 1);
        ShadowToast.reset();
        edit.findViewById(R.id.save).performClick();
        TestServer.idleUntil(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("房间不存在", ShadowToast.getTextOfLatestToast());
        // On the server's refusal the editor stays open with the refusal toast.
        assertFalse(edit.isFinishing());
    }
}
