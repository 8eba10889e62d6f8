/*
 * Robolectric tests that log the seed landlord in through TestServer, open the mine tab of
 * MainActivity and from it PersonalDataActivity, then change one profile field and check the
 * personal screen, the local user table and the mine tab. Robolectric does not run a started
 * activity by itself, so started and follow read the next started intent and build that activity
 * by hand, and results go back through receiveResult. Dialog rows are opened with dialog, wheels
 * are turned with scroll and choices are confirmed with confirm, and each of these idles the main
 * looper. Only openPersonalData sets main, so backToMineTab works only after that helper has run.
 */
package com.obmerel.room;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.obmerel.room.activity.IndustryActivity;
import com.obmerel.room.activity.LabelActivity;
import com.obmerel.room.activity.PersonalDataActivity;
import com.obmerel.room.comm.Comm;
import com.obmerel.room.comm.ObmerelData;
import com.obmerel.room.db.DaoHelper.UserDaoHelper;
import com.obmerel.room.utils.PreferenceUtils;
import com.wx.wheelview.widget.WheelView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Editing the profile (PLAN job 8) as the seed landlord, from the mine tab of the app's start.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditTest {

    @Rule
    public TestServer server = new TestServer();

    /**
     * Controller of the launched MainActivity; it stays null until openPersonalData runs.
     */
    private ActivityController<MainActivity> main;

    @Test
    public void nicknameIsChangedOnItsScreenAndShownOnTheMineTab() throws Exception {
        PersonalDataActivity personal = openPersonalData();
        Activity nameScreen = follow(personal.findViewById(R.id.nameLayout), personal);
        TextView edit = nameScreen.findViewById(R.id.edtName);
        // A name of only spaces counts as empty: the save is refused with a toast and the name
        // screen does not finish.
        edit.setText("  ");
        nameScreen.findViewById(R.id.mSave).performClick();
        assertEquals("修改名称不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(nameScreen.isFinishing());

        edit.setText("李雷");
        nameScreen.findViewById(R.id.mSave).performClick();
        // The save completes asynchronously, so the test idles until the name screen is finishing
        // before it reads the personal screen and the local table.
        TestServer.idleUntil(nameScreen::isFinishing);
        assertEquals("李雷", text(personal, R.id.name));
        // The change must also reach the local user table, which is read here through its first
        // row.
        assertEquals("李雷", new UserDaoHelper().getAllData().get(0).getUserName());
        backToMineTab(() -> mine(R.id.allName).equals("李雷"));
    }

    @Test
    public void sexIsChangedInItsDialogAndARefusedChangeKeepsTheScreen() throws Exception {
        PersonalDataActivity personal = openPersonalData();
        dialog(personal, R.id.sexLayout).findViewById(R.id.woman).performClick();
        TestServer.idleUntil(() -> text(personal, R.id.sex).equals("女"));
        // The mine tab shows sex as an image, so the check compares the resource id the drawable
        // was made from with the woman icon.
        backToMineTab(() -> shadowOf(((ImageView) main.get().findViewById(R.id.allSex)).getDrawable())
                .getCreatedFromResId() == R.mipmap.sex_woman);

        // With a token the server refuses, the next change fails: the failure toast shows and the
        // personal screen keeps its earlier value.
        ObmerelData.getInstance().setToken("expired");
        dialog(personal, R.id.sexLayout).findViewById(R.id.man).performClick();
        TestServer.idleUntil(() -> "修改失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("女", text(personal, R.id.sex));
    }

    @Test
    public void ageIsChangedOnItsWheel() throws Exception {
        PersonalDataActivity personal = openPersonalData();
        Dialog dialog = dialog(personal, R.id.ageLayout);
        // Index 4 on the age wheel is the entry that confirm then expects to be shown.
        scroll(dialog, R.id.ageWheelview, 4);
        confirm(dialog, personal, R.id.age, "90后");
        backToMineTab(() -> mine(R.id.age).equals("90后"));
    }

    @Test
    public void hometownIsChangedOnItsJoinedWheelsAndAProvinceThatIsItsCityIsKeptOnce() throws Exception {
        PersonalDataActivity personal = openPersonalData();
        Dialog dialog = dialog(personal, R.id.homeLayout);
        // Province index 2 with city index 1 is shown in full on the personal screen, while the
        // mine tab shows only the city.
        scroll(dialog, R.id.provinceWheelview, 2);
        scroll(dialog, R.id.cityWheelview, 1);
        confirm(dialog, personal, R.id.hometown, "河北省唐山市");
        // The mine tab drops the province.
        backToMineTab(() -> mine(R.id.hometown).equals("唐山市"));

        dialog = dialog(personal, R.id.homeLayout);
        // The city wheel is moved under the old province first, so the test also checks that this
        // city index does not carry over once the province changes.
        scroll(dialog, R.id.cityWheelview, 3);
        // The city wheel reloads with the one city of this province.
        scroll(dialog, R.id.provinceWheelview, 1);
        // For a province whose one city shares its name, the confirmed text holds that name once
        // and does not repeat it.
        confirm(dialog, personal, R.id.hometown, "天津市");
    }

    @Test
    public void industryIsChosenUnderACareerAndPreselectedNextTime() throws Exception {
        PersonalDataActivity personal = openPersonalData();
        // The industry row starts IndustryActivity with the current career and industry as extras,
        // so the picker can highlight them.
        Intent request = started(personal.findViewById(R.id.industryLayout), personal);
        assertEquals("IT/互联网", request.getStringExtra("leftSelect"));
        assertEquals("产品经理", request.getStringExtra("rightSelect"));
        // The request intent is kept so the picker's result can be handed back against it with
        // receiveResult.
        Activity picker = Robolectric.buildActivity(IndustryActivity.class, request).setup().get();
        tap(picker, R.id.listview1, 2);
        tap(picker, R.id.listView2, 0);
        shadowOf(personal).receiveResult(request, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // The personal screen puts two spaces between career and industry, while the mine tab puts
        // none.
        TestServer.idleUntil(() -> text(personal, R.id.industry).equals("教育  教师"));

        // Opening the picker again must pass the newly saved choice, not the one from before.
        Intent again = started(personal.findViewById(R.id.industryLayout), personal);
        assertEquals("教育", again.getStringExtra("leftSelect"));
        assertEquals("教师", again.getStringExtra("rightSelect"));
        backToMineTab(() -> mine(R.id.industry).equals("教育教师"));
    }

    @Test
    public void industryListFollowsItsCareer() throws Exception {
        Activity picker = industryPicker("IT/互联网", "产品经理");
        // highlighted finds a row by its text colour: row 0 on the left and row 1 on the right
        // match the given extras.
        assertEquals(0, highlighted(picker, R.id.listview1));
        assertEquals(1, highlighted(picker, R.id.listView2));
        // Another career reloads the right list with its three industries and none of them
        // highlighted, since the old industry is not among them.
        tap(picker, R.id.listview1, 2);
        ListAdapter right = list(picker, R.id.listView2).getAdapter();
        assertEquals(3, right.getCount());
        assertEquals("教师", right.getItem(0));
        assertEquals(-1, highlighted(picker, R.id.listView2));

        // A career the config no longer has: the first career, with nothing chosen under it.
        picker = industryPicker("厨师", "主厨");
        assertEquals(0, highlighted(picker, R.id.listview1));
        assertEquals(-1, highlighted(picker, R.id.listView2));
        // With nothing chosen on the right, one tap sets the result, and it names the career that
        // was highlighted by default.
        tap(picker, R.id.listView2, 0);
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals("IT/互联网", result.getStringExtra("leftIndustry"));
        assertEquals("程序员", result.getStringExtra("rightIndustry"));

        // A career with no industry given.
        picker = industryPicker("教育", null);
        // With a null industry only the career is matched: row 2 on the left, nothing on the
        // right.
        assertEquals(2, highlighted(picker, R.id.listview1));
        assertEquals(-1, highlighted(picker, R.id.listView2));
    }

    @Test
    public void labelsAreChosenAcrossGroups() throws Exception {
        PersonalDataActivity personal = openPersonalData();
        // The intent is kept so the label screen's result can be returned against it.
        Intent request = started(personal.findViewById(R.id.labImg), personal);
        Activity labels = Robolectric.buildActivity(LabelActivity.class, request).setup().get();
        tapLabel(labels, 0);
        labels.findViewById(R.id.switchLabel).performClick();
        tapLabel(labels, 0);
        labels.findViewById(R.id.nextBtn).performClick();
        Intent result = shadowOf(labels).getResultIntent();
        // assertEquals on lists compares element by element, so the order of the labels in the
        // result is part of what is checked.
        assertEquals(Arrays.asList("靠谱", "爱干净", "不吸烟", "安静", "健身"), result.getStringArrayListExtra("label"));

        // The grid is redrawn once the server has taken the labels.
        final boolean[] redrawn = {false};
        // The flag is a one-element array so that the anonymous observer can set it from inside.
        list(personal, R.id.labelTag).getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                redrawn[0] = true;
            }
        });
        shadowOf(personal).receiveResult(request, Activity.RESULT_OK, result);
        TestServer.idleUntil(() -> redrawn[0]);
        assertEquals(5, list(personal, R.id.labelTag).getAdapter().getCount());
        backToMineTab(() -> list(main.get(), R.id.labGrid).getAdapter().getCount() == 5);
    }

    @Test
    public void aLabelChoiceNeedsOneLabelAndTheGroupsCycle() throws Exception {
        // The "list" extra gives the labels that start out selected.
        Intent request = new Intent(RuntimeEnvironment.getApplication(), LabelActivity.class)
                .putStringArrayListExtra("list", new ArrayList<>(Arrays.asList("靠谱")));
        Activity labels = Robolectric.buildActivity(LabelActivity.class, request).setup().get();
        assertEquals(1, list(labels, R.id.selectLabel).getAdapter().getCount());
        // Index 7 empties the selection, so that entry is the preselected label, and tapping a
        // chosen label removes it.
        tapLabel(labels, 7);
        assertEquals(0, list(labels, R.id.selectLabel).getAdapter().getCount());
        labels.findViewById(R.id.nextBtn).performClick();
        // An empty choice is refused with a toast and the label screen stays open.
        assertEquals("至少选择一个标签", ShadowToast.getTextOfLatestToast());
        assertFalse(labels.isFinishing());

        // Each switch shows the next group; after three switches the first group's first entry
        // comes back, which the one-group config below also shows.
        for (String first : new String[] {"健身", "早睡早起", "安静"}) {
            labels.findViewById(R.id.switchLabel).performClick();
            assertEquals(first, list(labels, R.id.labelGridview).getAdapter().getItem(0));
        }

        // A config with one group: a switch shows it again.
        JSONObject config = new JSONObject(Comm.getAssetString());
        // Keeps only the first entry of "ulabel" and stores the config under "commdata", from
        // which the LabelActivity built next is expected to read its groups.
        config.put("ulabel", new JSONArray().put(config.getJSONArray("ulabel").get(0)));
        PreferenceUtils.setStringValue("commdata", config.toString());
        labels = Robolectric.buildActivity(LabelActivity.class, request).setup().get();
        labels.findViewById(R.id.switchLabel).performClick();
        assertEquals("安静", list(labels, R.id.labelGridview).getAdapter().getItem(0));
    }

    // ---- helpers ----

    /** Logs the seed landlord in, starts the app, opens the mine tab and from it the personal data screen. */
    private PersonalDataActivity openPersonalData() throws Exception {
        // The log-in comes before the launch so that the mine tab has a profile to show.
        TestServer.logIn("13800000001", "123456");

        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.obmerel.room");
        // Kept in the main field so backToMineTab can drive its lifecycle later.
        main = Robolectric.buildActivity(MainActivity.class, launch).setup();
        MainActivity activity = main.get();
        activity.findViewById(R.id.mineTab).performClick();
        // The mine tab fills in asynchronously, so the personal row may not be shown right after
        // the tab is tapped.
        TestServer.idleUntil(() -> activity.findViewById(R.id.personalLayout).isShown());
        return (PersonalDataActivity) follow(activity.findViewById(R.id.personalLayout), activity);
    }

    /** Comes back to the app, whose mine tab fetches the profile again, until it shows the change. */
    private void backToMineTab(Callable<Boolean> shown) throws Exception {
        // Pausing and then resuming runs onResume again without recreating the activity.
        main.pause().resume();
        TestServer.idleUntil(shown);
    }

    private String mine(int id) {
        return text(main.get(), id);
    }

    private static Intent started(View button, Activity from) {
        button.performClick();
        // This returns the intent the click started and removes it from the shadow's queue, so a
        // second call sees the next one.
        return shadowOf(from).getNextStartedActivity();
    }

    @SuppressWarnings("unchecked")
    private static Activity follow(View button, Activity from) throws Exception {
        Intent next = started(button, from);
        // The type is known only from the intent's component name, hence the unchecked cast.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    private static Dialog dialog(PersonalDataActivity personal, int row) {
        personal.findViewById(row).performClick();
        idle();
        // The dialog is looked up as the latest one shown once the looper has run the row's click.
        return ShadowDialog.getLatestDialog();
    }

    private static void confirm(Dialog dialog, Activity personal, int id, String shown) throws Exception {
        dialog.findViewById(R.id.confirm).performClick();
        TestServer.idleUntil(() -> text(personal, id).equals(shown));
    }

    /** A scroll of the wheel ends in a selection, reported on the main thread. */
    private static void scroll(Dialog dialog, int wheel, int to) {
        // The idles before and after setSelection run any work left from opening the dialog, then
        // the selection report posted to the main thread.
        idle();
        ((WheelView) dialog.findViewById(wheel)).setSelection(to);
        idle();
    }

    private static Activity industryPicker(String career, String industry) {
        // Either extra may be null; getStringExtra then gives null in the picker, as the last case
        // of industryListFollowsItsCareer needs.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IndustryActivity.class)
                .putExtra("leftSelect", career).putExtra("rightSelect", industry);
        return Robolectric.buildActivity(IndustryActivity.class, intent).setup().get();
    }

    private static void tap(Activity activity, int listId, int row) {
        ListView list = (ListView) list(activity, listId);
        // The row's view is made fresh for the click, and position and id are both set to the row
        // index.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
    }

    private static void tapLabel(Activity labels, int index) {
        AbsListView grid = list(labels, R.id.labelGridview);
        // The tap goes to the name view inside a freshly made row view, not through an item click
        // on the grid.
        grid.getAdapter().getView(index, null, grid).findViewById(R.id.name).performClick();
    }

    /** The row drawn in the highlight colour, or -1. */
    private static int highlighted(Activity activity, int listId) {
        AbsListView list = list(activity, listId);
        int yellow = activity.getResources().getColor(R.color.yellow);
        int found = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            TextView name = list.getAdapter().getView(i, null, list).findViewById(R.id.name);
            if (name.getCurrentTextColor() == yellow) {
                // Finding a second row in the highlight colour fails the test here, so at most one
                // row is highlighted.
                assertEquals(-1, found);
                found = i;
            }
        }
        return found;
    }

    private static AbsListView list(Activity activity, int id) {
        return (AbsListView) activity.findViewById(id);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
