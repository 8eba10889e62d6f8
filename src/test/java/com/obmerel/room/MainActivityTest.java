/*
 * Robolectric tests that launch MainActivity from the package's launch intent, with the TestServer
 * rule answering its requests. The first test waits for the home listing and the stored config,
 * then taps a row and checks the detail intent it starts. The second test logs in before the
 * launch and follows the middle tab as the identity row on the mine tab is tapped.
 */
package com.obmerel.room;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.obmerel.room.activity.TempDetailActivity;
import com.obmerel.room.fragment.CollectionFragment;
import com.obmerel.room.fragment.ManagerFragment;
import com.obmerel.room.utils.PreferenceUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public TestServer server = new TestServer();

    /**
     * setup() takes the activity through create, start and resume, so its views can be used as
     * soon as this returns.
     */
    private MainActivity launch() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.obmerel.room");
        return (MainActivity) Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    }

    @Test
    public void startShowsTheSeededListingsAndARowOpensItsDetail() throws Exception {
        MainActivity activity = launch();
        final ListView list = (ListView) activity.findViewById(R.id.listview);
        // The listing loads asynchronously, so the test idles the looper until the adapter holds
        // four rows instead of counting right after setup.
        TestServer.idleUntil(() -> list.getAdapter().getCount() == 4);
        assertTrue(PreferenceUtils.getStringValue("commdata").contains("district"));

        // Position and id are both 3, the fourth row, yet the detail intent must carry id "2", so
        // the id extra comes from the row's data and not from its position.
        list.performItemClick(list.getAdapter().getView(3, null, list), 3, 3);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(TempDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2", detail.getStringExtra("id"));
        assertTrue(detail.getBooleanExtra("isWholeRent", false));
    }

    @Test
    public void middleTabFollowsTheIdentitySwitchOnTheMineTab() throws Exception {
        // The log-in has to come before the launch, because the middle tab is checked as a
        // ManagerFragment right after setup.
        TestServer.logIn("13800000001", "123456");

        final MainActivity activity = launch();
        assertTrue(middle(activity) instanceof ManagerFragment);
        activity.findViewById(R.id.mineTab).performClick();
        // The identity row is shown only once the mine tab has drawn, and that happens
        // asynchronously.
        TestServer.idleUntil(() -> activity.findViewById(R.id.identityLayout).isShown());

        activity.findViewById(R.id.identityLayout).performClick();
        // Fragment transactions run as posted main-thread work, so the looper is idled before the
        // middle tab is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(middle(activity) instanceof CollectionFragment);
        assertTrue(activity.getType());
        assertTrue(PreferenceUtils.getBooleanValue("isRent"));
    }

    /**
     * Gives the first CollectionFragment or ManagerFragment that is added and not detached, or
     * null if none is. A fragment of either kind that is still held but detached or not added is
     * passed over.
     */
    private static Fragment middle(MainActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if ((fragment instanceof CollectionFragment || fragment instanceof ManagerFragment) && fragment.isAdded()
                    && !fragment.isDetached()) {
                return fragment;
            }
        }
        return null;
    }
}
