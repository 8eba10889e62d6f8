/*
 * Hosts a rental listing flow of several steps in one child container: one child fragment is shown
 * at a time, beside a row of four step buttons. Each child is created when first needed and then
 * kept. switchContent hides the current child, adds or shows the next one, and records it in
 * fragment. Steps change mostly through SwitchEvent messages on EventBus, which also set each
 * button's checked state and colour and put a check mark on finished steps. The fragment registers
 * on the bus in onCreateView, unregisters in onDestroyView, and forwards permission results to
 * every child.
 */
package com.obmerel.room.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obmerel.room.R;
import com.obmerel.room.comm.ObmerelData;
import com.obmerel.room.event.SwitchEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class Rental_Fragment_information extends Fragment implements View.OnClickListener{
    private LocationFragment locationFragment;
    private InformationFragment informationFragment;
    private PictureFragment pictureFragment;
    private WholeRentFragment wholeRentFragment;
    private OurHomeFragment ourHomeFragment;
    /**
     * Replaced on every switchContent call; it holds only the most recent transaction.
     */
    private FragmentTransaction transaction;
    /**
     * The child on screen now; it is null until the first switch.
     */
    private Fragment fragment;

    @Bind(R.id.locationBtn)
    RadioButton locationBtn;
    @Bind(R.id.commBtn)
    RadioButton commBtn;
    @Bind(R.id.pictureBtn)
    RadioButton pictureBtn;
    @Bind(R.id.homeBtn)
    RadioButton homeBtn;
    private AddRoomFragment addRoomFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // Registered before the views are bound. Events that arrive before bind finishes would
        // find the button fields still null.
        EventBus.getDefault().register(this);
        View view = inflater.inflate(R.layout.fragment_rental_information, container, false);
        ButterKnife.bind(this, view);
        locationBtn.setOnClickListener(this);
        commBtn.setOnClickListener(this);
        pictureBtn.setOnClickListener(this);
        homeBtn.setOnClickListener(this);
        locationBtn.setChecked(true);
        locationFragment = new LocationFragment();
        // fragment is still null here, so nothing is hidden and the location child is simply
        // added.
        switchContent(fragment, locationFragment);
        // Runs after setOnClickListener, which makes a view clickable. The false set here is
        // therefore the state the buttons keep, and steps change through events instead.
        initView();
        return view;
    }


    private void initView() {
        locationBtn.setClickable(false);
        commBtn.setClickable(false);
        pictureBtn.setClickable(false);
        homeBtn.setClickable(false);
    }

    /**
     * Does nothing when from and to are the same. Otherwise it hides from, then adds to if it is
     * not yet in the container or shows it if it is, and commits. Hiding instead of removing keeps
     * each child's state between steps.
     */
    private void switchContent(Fragment from, Fragment to) {
        transaction = getChildFragmentManager().beginTransaction();
        if (from != to) {
            if (from == to) {
                return;
            } else {
                // Recorded before the commit, so the next call hides this child.
                fragment = to;
                if (from != null) {
                    transaction.hide(from);
                }

                if (to != null) {
                    if (!to.isAdded()) {
                        transaction.add(R.id.content, to).commit();
                    } else {

                        transaction.show(to).commit();
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.locationBtn:
                if (locationFragment == null) {
                    locationFragment = new LocationFragment();

                }
                switchContent(fragment, locationFragment);
                break;
            case R.id.commBtn:
                if (informationFragment == null) {
                    informationFragment = new InformationFragment();
                }
                switchContent(fragment, informationFragment);
                break;
            case R.id.pictureBtn:
                if (pictureFragment == null) {
                    pictureFragment = new PictureFragment();

                }
                switchContent(fragment, pictureFragment);
                break;
            case R.id.homeBtn:
                if (ourHomeFragment == null) {
                    ourHomeFragment = new OurHomeFragment();

                }
                switchContent(fragment, ourHomeFragment);
                break;
        }

    }

    @Subscribe
    public void onEvent(SwitchEvent event) {
        // setCompoundDrawables draws only within the bounds it is given, so the check mark gets
        // its minimum size as bounds before use.
        Drawable finished = getActivity().getResources().getDrawable(R.mipmap.finsh);
        finished.setBounds(0, 0, finished.getMinimumWidth(), finished.getMinimumHeight());
        switch (event.getStatu()) {
            case SwitchEvent.RETURN_LOCATION_FRAGMENT:
                if (locationFragment == null) {
                    locationFragment = new LocationFragment();

                }
                switchContent(fragment, locationFragment);
                locationBtn.setChecked(true);
                locationBtn.setTextColor(getActivity().getResources().getColor(R.color.yellow));
                locationBtn.setCompoundDrawables(null,null,null,null);
                commBtn.setTextColor(getActivity().getResources().getColor(R.color.gray));
                commBtn.setChecked(false);
                break;
            case SwitchEvent.JUMP_COMM_FRAGMENT:
                if (informationFragment == null) {
                    informationFragment = new InformationFragment();
                    // A rental way of 1 sets isWholeRent. The argument is set only when the child
                    // is first created, so a later change of way does not reach an existing
                    // InformationFragment.
                    boolean isWholeRent=false;
                    if (ObmerelData.getInstance().getRental().getWay()==1){
                        isWholeRent=true;
                    }

                    Bundle bundle=new Bundle();
                    bundle.putBoolean("isWholeRent",isWholeRent);
                    informationFragment.setArguments(bundle);
                }
                switchContent(fragment, informationFragment);
                commBtn.setChecked(true);
                commBtn.setTextColor(getActivity().getResources().getColor(R.color.yellow));

                locationBtn.setTextColor(getActivity().getResources().getColor(R.color.blue));
                // Puts the check mark on the left of the location button to mark that step as
                // done.
                locationBtn.setCompoundDrawables(finished,null,null,null);
                break;

            case SwitchEvent.RETURN_COMM_FRAGMENT:
                if (informationFragment == null) {
                    informationFragment = new InformationFragment();
                }
                switchContent(fragment, informationFragment);
                commBtn.setChecked(true);
                commBtn.setTextColor(getActivity().getResources().getColor(R.color.yellow));
                commBtn.setCompoundDrawables(null,null,null,null);
                pictureBtn.setTextColor(getActivity().getResources().getColor(R.color.gray));
                pictureBtn.setChecked(false);
                break;

            case SwitchEvent.JUMP_PICTURE_FRAGMENT:
                // Shows WholeRentFragment when the rental's way is 1 and PictureFragment
                // otherwise; each is kept once created.
                if (ObmerelData.getInstance().getRental().getWay()==1){
                    if (wholeRentFragment==null){
                        wholeRentFragment=new WholeRentFragment();
                    }
                    switchContent(fragment,wholeRentFragment);
                }else{
                    if (pictureFragment==null){
                        pictureFragment=new PictureFragment();
                    }
                    switchContent(fragment,pictureFragment);
                }
                pictureBtn.setChecked(true);
                commBtn.setTextColor(getActivity().getResources().getColor(R.color.blue));

                commBtn.setCompoundDrawables(finished, null, null, null);
                break;
            case SwitchEvent.RETURN_PICTURE_FRAGMENT:
                if (ObmerelData.getInstance().getRental().getWay()==1){
                    if (wholeRentFragment==null){
                        wholeRentFragment=new WholeRentFragment();
                    }
                    switchContent(fragment,wholeRentFragment);
                }else{
                    if (pictureFragment==null){
                        pictureFragment=new PictureFragment();
                    }
                    switchContent(fragment,pictureFragment);
                }
                pictureBtn.setChecked(true);
                pictureBtn.setTextColor(getActivity().getResources().getColor(R.color.yellow));
                pictureBtn.setCompoundDrawables(null,null,null,null);
                break;

            case SwitchEvent.JUMP_ROOM_DETAIL:
                // A new AddRoomFragment is made only when none exists, so a room carried by a
                // later event is not used until REMOVE_ROOM_DETAIL clears it.
                if (event.getRoom()!=null){
                    if (addRoomFragment==null){
                        addRoomFragment= AddRoomFragment.newInstance(event.getRoom());
                    }

                }else{
                    if (addRoomFragment==null){
                        addRoomFragment=new AddRoomFragment();
                    }
                }

                switchContent(fragment,addRoomFragment);
                break;
            case SwitchEvent.REMOVE_ROOM_DETAIL:
                // Removed, not hidden, and then set to null, so the next JUMP_ROOM_DETAIL builds a
                // fresh child for its room.
                getChildFragmentManager().beginTransaction().remove(addRoomFragment).commit();
                addRoomFragment=null;
                if (pictureFragment==null){
                    pictureFragment=new PictureFragment();
                }
                // Goes back to PictureFragment whatever the rental's way is.
                switchContent(fragment,pictureFragment);

                break;

            case SwitchEvent.JUMP_OUR_FRAGMENT:
                if (ourHomeFragment == null) {
                    ourHomeFragment = new OurHomeFragment();
                }
                switchContent(fragment, ourHomeFragment);
                homeBtn.setChecked(true);
                pictureBtn.setTextColor(getActivity().getResources().getColor(R.color.blue));

                pictureBtn.setCompoundDrawables(finished, null, null, null);
                break;

        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The support library's getFragments may return null or contain null entries, hence both
        // checks.
        List<Fragment> fragments=getChildFragmentManager().getFragments();
        if (fragments!=null){
            for (Fragment f:fragments){
                if (f!=null){
                    // Every child receives every result and must match requestCode itself.
                    f.onRequestPermissionsResult(requestCode, permissions, grantResults);
                }
            }

        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Unregistering at the same time as unbinding ensures onEvent never runs against the
        // buttons set to null here.
        EventBus.getDefault().unregister(this);
    }
}
