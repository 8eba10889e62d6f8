/*
 * Keeps a three-page ViewPager and a bottom RadioGroup in step, with page 1 being the collection
 * page for tenants or the manager page for landlords. onCreate first restores the session into
 * ObmerelData through init, then reads the stored identity and wires the pager and tabs so that
 * each one drives the other. Identity changes arrive as EventBus events and go through setRent,
 * which persists the flag, relabels the middle tab and makes the adapter swap page 1. The adapter
 * also re-runs onResume on a page when it becomes the shown one.
 */
package com.obmerel.room;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.obmerel.room.activity.BaseActivity;
import com.obmerel.room.bean.Result;
import com.obmerel.room.comm.Comm;
import com.obmerel.room.comm.ObmerelData;
import com.obmerel.room.db.DaoHelper.UserDaoHelper;
import com.obmerel.room.db.greendao.User;
import com.obmerel.room.event.IdentityEvent;
import com.obmerel.room.event.SuccessEvent;
import com.obmerel.room.fragment.CollectionFragment;
import com.obmerel.room.fragment.ManagerFragment;
import com.obmerel.room.fragment.MineFragment;
import com.obmerel.room.fragment.TempHomeFragment;
import com.obmerel.room.http.HttpResponseHandler;
import com.obmerel.room.http.RequsetApi;
import com.obmerel.room.utils.JsonUtils;
import com.obmerel.room.utils.PreferenceUtils;
import com.obmerel.room.utils.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The launcher: home, collection (tenant) or manager (landlord), and mine, as pages of a ViewPager
 * with a bottom tab bar. It also restores the stored session and sets the startup state that the
 * screens read from ObmerelData.
 */
public class MainActivity extends BaseActivity {

    private ViewPager mViewPager;
    private RadioGroup mTabGroup;
    /**
     * Its label follows the identity: "收藏" for a tenant, "管理" for a landlord.
     */
    private RadioButton mMiddleTab;
    private TabAdapter mAdapter;
    /**
     * true = tenant (租客), false = landlord (房东); kept in the preference "isRent".
     */
    private boolean isRent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_main);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        // Paired with the unregister in onDestroy; while registered, IdentityEvent and
        // SuccessEvent reach the two onEvent methods.
        EventBus.getDefault().register(this);
        init();
        isRent = PreferenceUtils.getBooleanValue("isRent");

        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        mTabGroup = (RadioGroup) findViewById(R.id.tabGroup);
        mMiddleTab = (RadioButton) findViewById(R.id.middleTab);
        mAdapter = new TabAdapter(getSupportFragmentManager());
        // 三个页面都保留, 隐藏的页面靠 getUserVisibleHint 判断自己是否可见
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(mAdapter);
        // Selecting a page checks the tab at the same index. Checking a tab that is already
        // checked fires no change, and the tab listener then asks for the page already shown, so
        // the two listeners don't call each other in a loop.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                ((RadioButton) mTabGroup.getChildAt(position)).setChecked(true);
            }
        });
        mTabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                for (int i = 0; i < group.getChildCount(); i++) {
                    // Tab index i is used as the page index, so the group's children must be
                    // exactly the three RadioButtons in page order. Only the checked tab turns
                    // yellow; the rest turn gray.
                    RadioButton tab = (RadioButton) group.getChildAt(i);
                    tab.setTextColor(getResources().getColor(tab.getId() == checkedId ? R.color.yellow : R.color.gray));
                    if (tab.getId() == checkedId) {
                        mViewPager.setCurrentItem(i);
                    }
                }
            }
        });
        mMiddleTab.setText(isRent ? "收藏" : "管理");
        ((RadioButton) mTabGroup.getChildAt(mViewPager.getCurrentItem())).setChecked(true);
    }

    /**
     * Restores the session from the first stored user, sets the screen width and phone info, and
     * downloads the config.
     */
    private void init() {
        // Only the first stored user is used; with none stored, the token and uid in ObmerelData
        // are left as they were.
        List<User> users = new UserDaoHelper().getAllData();
        if (users != null && users.size() > 0) {
            ObmerelData.getInstance().setToken(users.get(0).getToken());
            ObmerelData.getInstance().setUid(users.get(0).getUid());
        }
        ObmerelData.getInstance().setWidth(Comm.getWidth(this));
        // Gives "<model> Android <release>".
        ObmerelData.getInstance().setmPhoneInfo(Build.MODEL + " Android " + Build.VERSION.RELEASE);
        try {
            // A failing init request is only logged, so the screen still starts without fresh
            // config.
            RequsetApi.init(handler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the raw response body as "commdata" only when it parses to an OK Result. On any
     * failure the earlier "commdata" stays as it was.
     */
    HttpResponseHandler handler = new HttpResponseHandler() {

        @Override
        public void onResultSuccess(byte[] responseBody) {
            Result result = JsonUtils.toBean(responseBody, Result.class);
            if (result != null && result.Result_OK()) {
                try {
                    PreferenceUtils.setStringValue("commdata", new String(responseBody, "UTF-8"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onResultFailure(int statusCode, byte[] responseBody, Throwable error) {
            Log.e("init请求------>", String.valueOf(error));
        }
    };

    public boolean getType() {
        // true means tenant and false means landlord.
        return isRent;
    }

    private void setRent(boolean rent) {
        // The check makes a repeated event a no-op. On a real change, notifyDataSetChanged makes
        // the pager call getItemPosition for each page, so the old middle page is dropped and
        // rebuilt from getItem.
        if (rent != isRent) {
            isRent = rent;
            PreferenceUtils.setBooleanValue("isRent", rent);
            mMiddleTab.setText(rent ? "收藏" : "管理");
            mAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void onEvent(IdentityEvent event) {
        // Status 1 means tenant; any other value means landlord.
        setRent(event.getStatus() == 1);
    }

    @Subscribe
    public void onEvent(SuccessEvent event) {
        // Statuses other than these two are ignored.
        switch (event.getStatu()) {
            case SuccessEvent.AuditEvent:
                // 审核进度在房东的管理页
                setRent(false);
                // setRent(false) has already put the manager page at index 1.
                mViewPager.setCurrentItem(1);
                break;
            case SuccessEvent.GoToHome:
                mViewPager.setCurrentItem(0);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPause so the analytics session covers only the time in front.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    class TabAdapter extends FragmentPagerAdapter {
        /**
         * The object last passed to setPrimaryItem, compared against to spot a change of the shown
         * page.
         */
        private Object mShown;

        TabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return new TempHomeFragment();
                case 1:
                    // The middle page's kind is fixed when it is created. FragmentPagerAdapter
                    // calls getItem only when no fragment exists yet for the item id, so getItemId
                    // must follow isRent too.
                    return isRent ? new CollectionFragment() : new ManagerFragment();
                default:
                    return new MineFragment();
            }
        }

        @Override
        public int getCount() {
            return 3;
        }

        /**
         * Pages refresh in a visible onResume (the collection tab only then): a page that becomes
         * the shown one gets that resume too.
         */
        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            // A page that has not resumed yet gets its onResume from its own lifecycle. Only an
            // already-resumed page that has just become the shown one gets this extra call, and
            // the first call always counts as a change because mShown starts null.
            if (object != mShown && ((Fragment) object).isResumed()) {
                ((Fragment) object).onResume();
            }
            mShown = object;
        }

        /**
         * The middle page has its own id per identity, so a switch detaches the old page and
         * creates (or re-attaches) the other one.
         */
        @Override
        public long getItemId(int position) {
            // Ids are 0, 1 (collection), 2 and 3 (manager); for example, a landlord's page 1 gets
            // id 3. FragmentPagerAdapter names fragments by item id, so the two middle pages are
            // separate fragments, and switching back re-attaches the one kept from before.
            return position == 1 && !isRent ? 3 : position;
        }

        @Override
        public int getItemPosition(Object object) {
            if (object instanceof CollectionFragment && !isRent || object instanceof ManagerFragment && isRent) {
                // POSITION_NONE makes the pager remove this page and instantiate position 1 again
                // under the current identity.
                return POSITION_NONE;
            }
            return POSITION_UNCHANGED;
        }
    }
}
