/*
 * End-to-end Robolectric tests of RentalActivity's publish flow. openFlow logs in, writes three
 * small JPEGs to the pictures directory, launches MainActivity, taps publish, builds
 * RentalActivity from the started intent and then taps the given choices. Helpers drive the
 * visible step by view id: shown and find match only views that are shown, and screens started for
 * a result are built by forResult, which hands their result back. checks expects one toast per
 * missing field before filling it, and publish waits for SuccessDialog and checks which
 * MainActivity tab is current. Published data is then read back from the manager tab and the
 * server, and the pictures are fetched from the upload host.
 */
package com.obmerel.room;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.obmerel.room.activity.IndustryActivity;
import com.obmerel.room.activity.LabelActivity;
import com.obmerel.room.activity.PoiSearchActivity;
import com.obmerel.room.activity.RentalActivity;
import com.obmerel.room.activity.SelectPhotoActivity;
import com.obmerel.room.bean.LocationBean;
import com.obmerel.room.bean.RoomData;
import com.obmerel.room.bean.RoomDetail;
import com.obmerel.room.bean.TempDetail;
import com.obmerel.room.comm.Comm;
import com.obmerel.room.comm.ObmerelData;
import com.obmerel.room.fragment.AddRoomFragment;
import com.obmerel.room.fragment.Rental_Fragment_information;
import com.obmerel.room.http.RequsetApi;
import com.obmerel.room.utils.PreferenceUtils;
import com.obmerel.room.view.BLDialog;
import com.obmerel.room.view.LeaveDialog;
import com.obmerel.room.view.SuccessDialog;
import com.wx.wheelview.widget.WheelView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.Random;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Publishing a whole or a shared rental through RentalActivity's steps, from the home tab's publish
 * button to the manager tab, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishTest {

    @Rule
    public TestServer server = new TestServer();

    /**
     * Started by openFlow, which pauses and stops it once the flow is open; managerRow restarts
     * it.
     */
    private ActivityController<MainActivity> main;
    /**
     * Controller of the flow; the leaving test uses it to destroy the flow's screen.
     */
    private ActivityController<RentalActivity> flow;
    private RentalActivity rental;

    /**
     * A callback for the screens forResult builds; unlike Consumer, it may throw checked
     * exceptions.
     */
    interface Step<T> {
        void on(T t) throws Exception;
    }

    /**
     * One field-filling action per message in checks, allowed to throw.
     */
    interface Fill {
        void run() throws Exception;
    }

    @Test
    public void publishesAWholeRentalWithTwoPicturesAndShowsItUnderReview() throws Exception {
        toThePictures(3);
        // the third photo is made the cover, then the first one is deleted: the cover stays on it.
        // The second one is large, so that it is uploaded after the cover.
        GridView photos = (GridView) shown(R.id.photoGrid);
        String cover = (String) photos.getAdapter().getItem(2);
        // A 1280 by 960 image of random pixels compresses badly, so its JPEG is large; the seed 1
        // makes the same file on every run.
        BufferedImage large = new BufferedImage(1280, 960, BufferedImage.TYPE_INT_RGB);
        Random random = new Random(1);
        for (int x = 0; x < 1280; x++) {
            for (int y = 0; y < 960; y++) {
                large.setRGB(x, y, random.nextInt());
            }
        }
        // This overwrites the second photo's file in place, keeping its path in the grid.
        ImageIO.write(large, "jpg", new File((String) photos.getAdapter().getItem(1)));
        // Position 2 is made the cover; deleting row 0 then moves it up to row 1, which must still
        // carry the cover label.
        photos.performItemClick(null, 2, 2);
        photos.getAdapter().getView(0, null, photos).findViewById(R.id.delete).performClick();
        assertEquals("封面", ((TextView) photos.getAdapter().getView(1, null, photos).findViewById(R.id.name)).getText().toString());
        click(R.id.nextBtn);
        requirements();
        click(R.id.nextBtn);
        // The contact step is expected to start with the number openFlow stored under "phoneNum".
        assertEquals("13800000001", text(R.id.phoneEdt));
        publish(R.id.viewAudit, 1);

        // House type 1 is the whole rental of this flow.
        RoomData row = managerRow("华清嘉园", 1);
        String[] pictures = row.getSmall_img_link().split(",");
        assertEquals(2, pictures.length);
        for (String picture : pictures) {
            assertUploaded(picture);
        }
        // the row lists the cover first
        assertEquals(ImageIO.read(new File(cover)).getWidth(), ImageIO.read(uploaded(pictures[0])).getWidth());
    }

    @Test
    public void publishesASharedRentalWithTwoRoomsAndACurrentTenant() throws Exception {
        openFlow(null, R.id.roommates, R.id.apartment, R.id.seconRentBtn, R.id.nextBtn);
        location("天通");
        information(2, null);
        click(R.id.addRoomLayout);
        room(R.id.mianRoom, "20", "2600");
        RecyclerView rooms = (RecyclerView) shown(R.id.recyleView);
        // edited again through its dialog: the form comes back with its facility chosen
        rooms.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.edtBtn).performClick();
        idle();
        GridView facilities = (GridView) shown(R.id.configGrid);
        // requestLayout and an idle make the grid create its child views before they are read.
        facilities.requestLayout();
        idle();
        for (int i = 0; i < facilities.getChildCount(); i++) {
            TextView tag = (TextView) facilities.getChildAt(i).findViewById(R.id.name);
            // The message is the tag's text; each tag must be selected exactly when it is the
            // facility chosen earlier.
            assertEquals(tag.getText().toString(), tag.getText().equals("书桌"), tag.isSelected());
        }
        // The rent changed here is checked at the end against the first room of the detail.
        type(R.id.rentEdt, "2500");
        click(R.id.save);
        // Position 1 is the tile that opens the form for a new room.
        rooms.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        room(R.id.SecondRoom, "12", "1800");
        // two rooms of 2室: no tile to add a third
        assertEquals(View.GONE, rooms.findViewHolderForAdapterPosition(2).itemView.getVisibility());
        click(R.id.addOtherLayout);
        pickPhotos(1);
        click(R.id.nextBtn);
        requirements();
        currentTenant();
        click(R.id.nextBtn);
        publish(R.id.goHome, 0);

        RoomData row = managerRow("天通苑", 2);
        assertEquals(2, row.getRoomlist().size());
        for (RoomDetail room : row.getRoomlist()) {
            assertUploaded(room.getSmall_img_link().get(0));
        }
        // answer sends the request to the server and parses its reply into TempDetail.
        TempDetail detail = TestServer.answer(TempDetail.class, h -> RequsetApi.getRoomDetail(String.valueOf(row.getSource_id()), h));
        assertEquals("南北通透", detail.getDescription());
        assertEquals("女", detail.getRoomate().get(0).getSex());
        assertEquals("90后", detail.getRoomate().get(0).getAge());
        for (TempDetail.RoomBean room : detail.getRoom()) {
            assertEquals(Collections.singletonList("书桌"), room.getRoom_allocation());
        }
        assertEquals("2500", detail.getRoom().get(0).getRoom_monthly_rent());
    }

    @Test
    public void typeAndLocationStepsCheckTheirChoicesAndSearchTheDevicesCity() throws Exception {
        // The device is placed in Guangzhou: location permission granted, GPS enabled and a last
        // known fix set with the current time.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(23.143);
        here.setLongitude(113.345);
        here.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        // a config already stored is the one the flow uses
        openFlow(Comm.getAssetString().replace("东城区", "测试区"));

        checks(R.id.nextBtn, new String[]{"还没有选择发布方式", "还没有选择发布类型", "还没有选择发布身份"},
                () -> click(R.id.wholeRent), () -> click(R.id.rentalHouse), () -> click(R.id.ownerBtn));
        // Area comes first, then the compound; after the compound is chosen the area dialog is
        // confirmed again, and its text must show the renamed district stored above.
        checks(R.id.nextBtn, new String[]{"还没选择区域", "还没选择小区"}, () -> pick(R.id.areaLayout), () -> {
            click(R.id.addressLayout);
            // the search is in Guangzhou, where the device is
            forResult(PoiSearchActivity.class, poi -> searchInGuangzhou(poi).performItemClick(null, 0, 0));
            assertEquals("骏景花园", text(R.id.addressText));
            pick(R.id.areaLayout);
            assertEquals("测试区 东直门", text(R.id.areaText));
        });
    }

    @Test
    public void wholeRentalStepsCheckTheirFieldsAndAnotherContactPhoneNeedsACode() throws Exception {
        openFlow(null, R.id.wholeRent, R.id.rentalHouse, R.id.ownerBtn, R.id.nextBtn);
        location("华清");
        // Each tap of next shows the toast of the first field still empty, and the fill at the
        // same index fills it.
        checks(R.id.nextBtn, new String[]{"还没填写所在楼层", "还没填写总楼层", "还没填写面积", "还没选择户型",
                        "还没有选择装修", "还没填写租金", "还没选择押金方式"},
                () -> type(R.id.floorEdt, "6"), () -> type(R.id.totalFloorEdt, "18"), () -> type(R.id.areaEdt, "89"),
                () -> pick(R.id.roomModeLayout), () -> pick(R.id.decorateLayout), () -> type(R.id.moneyEdt, "5200"),
                () -> pick(R.id.depositLayout));
        checks(R.id.nextBtn, new String[]{"至少选择一张图片"}, () -> {
            click(R.id.addPhoto);
            pickPhotos(1);
        });
        checks(R.id.nextBtn, new String[]{"还没选择对新租客性别要求", "还没选择对新租客年龄要求", "还没选择对新租客宠物要求",
                        "还没选择对新租客情侣要求"},
                () -> click(R.id.sexMan), () -> clickItem(shown(R.id.ageGrid), 0), () -> click(R.id.petKeep),
                () -> click(R.id.coupNoLimit));

        // While the phone field holds the stored number, no verification row is shown.
        assertNull(find(R.id.verifyLayout));
        // With a ten-digit number, publish first asks for the code, the code button rejects the
        // number, and publish with a code rejects its format.
        type(R.id.phoneEdt, "1390000000");
        click(R.id.publicBtn);
        assertToast("验证码不能为空");
        click(R.id.verifyBtn);
        assertToast("手机号码不正确");
        type(R.id.verifyEdt, "2468");
        click(R.id.publicBtn);
        assertToast("手机号码格式不正确");
        // An eleven-digit number other than the logged-in one lets the code request succeed.
        type(R.id.phoneEdt, "13900000002");
        click(R.id.verifyBtn);
        TestServer.idleUntil(() -> "获取短信验证码成功".equals(ShadowToast.getTextOfLatestToast()));
        // With the checkbox ticked, publishing asks for a QQ or WeChat contact.
        click(R.id.checkbox);
        click(R.id.publicBtn);
        assertToast("QQ号码、微信号选填一项");
        type(R.id.wehatEdt, "room_wx");
        publish(R.id.goHome, 0);
    }

    @Test
    public void anExpiredSessionOrAFailedRequestForTheUploadTokenEndsTheProgressWithAMessage() throws Exception {
        toTheContactStep();
        ObmerelData.getInstance().setToken("expired"); // the session ran out meanwhile
        click(R.id.publicBtn);
        TestServer.idleUntil(() -> "用户未登陆,或token已过期".equals(ShadowToast.getTextOfLatestToast()));
        // The latest dialog is the progress dialog, which must be a BLDialog and no longer showing
        // after the failure.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof BLDialog);
        assertFalse(progress.isShowing());
        // Every request from now on gets status 500 with an empty body, so the second publish
        // fails when it asks for the upload token.
        TestServer.answerAllWith(500, "");
        click(R.id.publicBtn);
        TestServer.idleUntil(() -> "发布房源失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(progress.isShowing());
    }

    @Test
    public void leavingBeforeTheSmsCodeArrivesClosesTheFlowQuietly() throws Exception {
        toTheContactStep();
        type(R.id.phoneEdt, "13900000002");
        shown(R.id.verifyBtn).performClick();
        // left at once: the answer comes when the flow's screen is gone
        shown(R.id.mBack).performClick();
        // The leave dialog asks first; confirming it finishes the flow.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        assertTrue(rental.isFinishing());
        // The screen is destroyed before the code's answer comes; the wait ends once the server
        // has given that answer, and nothing may fail when it arrives.
        flow.pause().stop().destroy();
        TestServer.idleUntil(() -> TestServer.answers("验证码已发送") > 0);
    }

    @Test
    public void thePlaceSearchWithNoStoredLocationSearchesAroundItsOwnFallback() throws Exception {
        // as when the system brings the search screen back on its own, before any location step ran
        searchInGuangzhou(Robolectric.buildActivity(PoiSearchActivity.class).setup().get());
    }

    @Test
    public void sharedRoomsStepChecksRoomsTheirLimitAndTheTenantsAndLeavingAsks() throws Exception {
        openFlow(null, R.id.roommates, R.id.rentalHouse, R.id.tenantBtn, R.id.nextBtn);
        location("华清");
        // One room in the layout and no rent on the information step.
        information(1, null);
        click(R.id.nextBtn);
        assertToast("至少要添加一间卧室");
        click(R.id.addRoomLayout);
        // The room form checks type, area, rent and picture in that order.
        checks(R.id.save, new String[]{"你还没选择卧室类型", "你还没填写卧室面积", "你还没填写卧室买租金", "你还没添加卧室图片"},
                () -> click(R.id.mianRoom), () -> type(R.id.areaEdt, "20"), () -> type(R.id.rentEdt, "2600"), () -> {
                    click(R.id.addPictureLayout);
                    pickPhotos(1);
                });
        RecyclerView rooms = (RecyclerView) shown(R.id.recyleView);
        // With a one-room layout, the tile after the saved room is hidden.
        assertEquals(View.GONE, rooms.findViewHolderForAdapterPosition(1).itemView.getVisibility());
        // Saving also removes the room form from the information fragment's child fragments.
        for (Fragment fragment : rental.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof Rental_Fragment_information) {
                for (Fragment step : fragment.getChildFragmentManager().getFragments()) {
                    assertFalse(step instanceof AddRoomFragment);
                }
            }
        }
        // the room's dialog deletes it after a confirmation
        rooms.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.deleteBtn).performClick();
        // pick(0) only confirms the dialog the delete button has already opened.
        pick(0);
        assertTrue(shown(R.id.addRoomLayout).isShown());
        click(R.id.addRoomLayout);
        room(R.id.SecondRoom, "12", "1800");
        click(R.id.nextBtn);
        requirements();
        // The last fill adds a second current tenant, so the next tap reports that tenant's
        // missing sex.
        checks(R.id.nextBtn, new String[]{"还没选择现租客的性别", "还没选择现租客年龄", "还没选择现租客的家乡", "还没选择现租客的行业",
                        "还没选择现租客的标签"},
                () -> click(R.id.currentWoman), () -> clickItem(shown(R.id.rentAgeGrid), 3), () -> pick(R.id.hometown),
                this::industry, () -> {
                    labels();
                    click(R.id.addLive);
                });
        assertToast("现租客B的性别还没选择");

        // The back key asks through LeaveDialog; cancelling keeps the flow, and mBack confirmed
        // ends it and clears the stored rental.
        rental.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(ShadowDialog.getLatestDialog() instanceof LeaveDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        assertFalse(rental.isFinishing());
        pick(R.id.mBack);
        assertTrue(rental.isFinishing());
        assertNull(ObmerelData.getInstance().getRental());
    }

    // ---- helpers: the flow's screens as a user drives them ----

    /** Logs the seed landlord in as the phone login does, starts the app, taps publish and these. */
    private void openFlow(String storedConfig, int... choices) throws Exception {
        TestServer.logIn("13800000001", "123456");
        // Stored as the phone login stores it, so the contact step can prefill the number.
        PreferenceUtils.setStringValue("phoneNum", "13800000001");

        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        // The three files are 64, 72 and 80 pixels wide.
        for (int i = 0; i < 3; i++) { // told apart by their widths
            ImageIO.write(new BufferedImage(64 + 8 * i, 48, BufferedImage.TYPE_INT_RGB), "jpg", new File(dir, "room" + i + ".jpg"));
        }
        // The permission is given by its string, so the media permission is granted whatever the
        // SDK level's constant.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES");

        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.obmerel.room");
        main = Robolectric.buildActivity(MainActivity.class, launch).setup();
        // Only after the app has stored its own config is storedConfig written over it, so the
        // app's config does not replace it later.
        TestServer.idleUntil(() -> !PreferenceUtils.getStringValue("commdata").isEmpty());
        if (storedConfig != null) {
            PreferenceUtils.setStringValue("commdata", storedConfig);
        }
        main.get().findViewById(R.id.publicBtn).performClick();
        // The flow is built from the intent MainActivity started when publish was tapped.
        flow = Robolectric.buildActivity(RentalActivity.class, shadowOf(main.get()).getNextStartedActivity()).setup();
        rental = flow.get();
        // MainActivity is paused and stopped as it would be behind the flow's screen.
        main.pause().stop();
        idle();
        clicks(choices);
    }

    /**
     * On the place search, once its first list is in: a text that no place of Guangzhou has, then
     * "骏景", which lists 骏景花园 first.
     */
    private static ListView searchInGuangzhou(Activity poi) throws Exception {
        final ListView list = (ListView) poi.findViewById(R.id.listview);
        // The first list comes from the search around the starting location.
        TestServer.idleUntil(() -> list.getCount() > 0);
        ((TextView) poi.findViewById(R.id.mAddress)).setText("xyz");
        TestServer.idleUntil(() -> "抱歉，未能找到结果".equals(ShadowToast.getTextOfLatestToast()));
        ((TextView) poi.findViewById(R.id.mAddress)).setText("骏景");
        TestServer.idleUntil(() -> ((LocationBean) list.getItemAtPosition(0)).getLocName().equals("骏景花园"));
        return list;
    }

    /** A whole rental up to its pictures step, with these first photos of the picker added. */
    private void toThePictures(int photos) throws Exception {
        openFlow(null, R.id.wholeRent, R.id.rentalHouse, R.id.ownerBtn, R.id.nextBtn);
        location("华清");
        // One room in the layout and a rent of 5200.
        information(1, "5200");
        click(R.id.addPhoto);
        pickPhotos(photos);
    }

    /** A whole rental with one picture, up to its contact step. */
    private void toTheContactStep() throws Exception {
        toThePictures(1);
        click(R.id.nextBtn);
        requirements();
        click(R.id.nextBtn);
    }

    /** Area and district from the dialog's first entries, the compound from the place search. */
    private void location(final String keyword) throws Exception {
        pick(R.id.areaLayout);
        click(R.id.addressLayout);
        forResult(PoiSearchActivity.class, poi -> {
            ((TextView) poi.findViewById(R.id.mAddress)).setText(keyword);
            final ListView list = (ListView) poi.findViewById(R.id.listview);
            // The wait ends once the first row's name starts with the keyword; that row is then
            // picked.
            TestServer.idleUntil(() -> list.getCount() > 0
                    && ((LocationBean) list.getItemAtPosition(0)).getLocName().startsWith(keyword));
            list.performItemClick(null, 0, 0);
        });
        click(R.id.nextBtn);
    }

    /** The information step: floors, size, the rooms of the layout, the pickers' first entries. */
    private void information(int rooms, String rent) {
        type(R.id.floorEdt, "3");
        type(R.id.totalFloorEdt, "6");
        type(R.id.areaEdt, "120");
        click(R.id.roomModeLayout);
        ((WheelView<?>) ShadowDialog.getLatestDialog().findViewById(R.id.roomWheelview)).setSelection(rooms);
        pick(0);
        pick(R.id.decorateLayout);
        pick(R.id.depositLayout);
        if (rent != null) {
            type(R.id.moneyEdt, rent);
        }
        click(R.id.nextBtn);
    }

    /** Fills and saves the room form that the rooms step opened. */
    private void room(int type, String area, String rent) throws Exception {
        click(type);
        type(R.id.areaEdt, area);
        type(R.id.rentEdt, rent);
        clickItem(shown(R.id.configGrid), 2); // 书桌
        click(R.id.addPictureLayout);
        pickPhotos(1);
        click(R.id.save);
    }

    private void requirements() {
        clicks(R.id.sexNoLimit, R.id.petNoKeep, R.id.coupKeep);
        // Age grid item 2 is the requirement on age.
        clickItem(shown(R.id.ageGrid), 2);
        type(R.id.edtDescript, "南北通透");
    }

    private void currentTenant() throws Exception {
        click(R.id.currentWoman);
        clickItem(shown(R.id.rentAgeGrid), 3);
        pick(R.id.hometown);
        industry();
        labels();
    }

    private void industry() throws Exception {
        click(R.id.industry);
        // The first industry of the right list is picked under the career already highlighted.
        forResult(IndustryActivity.class, industry -> ((ListView) industry.findViewById(R.id.listView2)).performItemClick(null, 0, 0));
    }

    private void labels() throws Exception {
        click(R.id.selectLab);
        forResult(LabelActivity.class, label -> {
            // The first label of the first group.
            clickItem(label.findViewById(R.id.labelGridview), 0);
            label.findViewById(R.id.nextBtn).performClick();
        });
    }

    private void pickPhotos(final int count) throws Exception {
        forResult(SelectPhotoActivity.class, picker -> {
            AdapterView<?> grid = (AdapterView<?>) picker.findViewById(R.id.photoGrid);
            for (int i = 0; i < count; i++) {
                // Photos 0 to count - 1 are chosen in grid order.
                grid.performItemClick(null, i, i);
            }
            picker.findViewById(R.id.mDone).performClick();
        });
    }

    /** The server's answer to a request, parsed. */
    /** Runs the screen the flow started for a result and hands its result back to the flow. */
    private <T extends Activity> void forResult(Class<T> type, Step<T> screen) throws Exception {
        // Taking the intent removes it from the queue; the same intent goes to receiveResult so
        // that its request code matches.
        Intent intent = shadowOf(rental).getNextStartedActivityForResult().intent;
        T opened = Robolectric.buildActivity(type, intent).setup().get();
        screen.on(opened);
        // The result code and data are whatever the opened screen set before this line.
        shadowOf(rental).receiveResult(intent, shadowOf(opened).getResultCode(), shadowOf(opened).getResultIntent());
        idle();
    }

    /** Taps the button with each field left empty in turn: its message shows, then the field is filled. */
    private void checks(int button, String[] messages, Fill... fills) throws Exception {
        // fills needs at least as many entries as messages; the click after the loop must pass the
        // step.
        for (int i = 0; i < messages.length; i++) {
            click(button);
            assertToast(messages[i]);
            fills[i].run();
        }
        click(button);
    }

    /** Publishes and answers the success dialog with this button: the flow ends on that tab. */
    private void publish(int button, int tab) throws Exception {
        click(R.id.publicBtn);
        // The publish request completes asynchronously, so the test waits for the success dialog.
        TestServer.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof SuccessDialog);
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        assertTrue(rental.isFinishing());
        // The ViewPager's current item is the tab the flow lands on.
        assertEquals(tab, ((ViewPager) main.get().findViewById(R.id.viewPager)).getCurrentItem());
    }

    /** The row of the manager tab, reloaded as the app comes back to the front: under review. */
    private RoomData managerRow(String xiaoqu, int houseType) throws Exception {
        // Restarting and resuming is what reloads the manager tab's list.
        main.restart().resume();
        final ListView list = (ListView) main.get().findViewById(R.id.roomList);
        final RoomData[] row = {null};
        TestServer.idleUntil(() -> {
            // The adapter is null until the list first loads; with more than one match, the last
            // matching row is kept.
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                RoomData data = (RoomData) list.getAdapter().getItem(i);
                if (data.getXiaoqu().equals(xiaoqu) && data.getHouse_type() == houseType && data.getStatus().equals("审核中")) {
                    row[0] = data;
                }
            }
            return row[0] != null;
        });
        return row[0];
    }

    /** The picture's address is the upload's key, and the stand-in holds a JPEG under it. */
    private static void assertUploaded(String picture) throws Exception {
        // The picture's address is the message if the prefix check fails.
        assertTrue(picture, picture.startsWith("http://img.photo-host.example/house/"));
        try (InputStream in = uploaded(picture).openStream()) {
            // 0xFF 0xD8 is the start-of-image marker that begins every JPEG.
            assertEquals(0xFF, in.read());
            assertEquals(0xD8, in.read());
        }
    }

    /** Where the stand-in serves the upload of this picture's address. */
    private static URL uploaded(String picture) throws Exception {
        // The key is the address after the host prefix, fetched from the host named by the
        // "obmerel.upload.host" system property.
        String key = picture.substring("http://img.photo-host.example".length());
        return new URL("http://" + System.getProperty("obmerel.upload.host") + key);
    }

    /** Confirms the open dialog (after the one with this id has been opened). */
    private void pick(int id) {
        // An id of 0 means the dialog is already open and only needs confirming.
        if (id != 0) {
            click(id);
        }
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        idle();
    }

    private void clicks(int... ids) {
        for (int id : ids) {
            click(id);
        }
    }

    private void click(int id) {
        shown(id).performClick();
        idle();
    }

    private void type(int id, String text) {
        ((TextView) shown(id)).setText(text);
    }

    private String text(int id) {
        return ((TextView) shown(id)).getText().toString();
    }

    private static void assertToast(String text) {
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    private static void clickItem(View view, int position) {
        AdapterView<?> grid = (AdapterView<?>) view;
        grid.getAdapter().getView(position, null, grid).findViewById(R.id.name).performClick();
    }

    /** The view with this id on the step on show (hidden steps keep theirs). */
    private View shown(int id) {
        View view = find(id);
        if (view == null) {
            // The error names the id by its resource entry name, which says more than the number.
            throw new AssertionError("nothing shown with id " + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id));
        }
        return view;
    }

    private View find(int id) {
        return find(rental.getWindow().getDecorView(), id);
    }

    private static View find(View root, int id) {
        // Depth-first in child order: the first shown view with the id wins, and hidden ones are
        // skipped with their subtrees still searched.
        if (root.getId() == id && root.isShown()) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
