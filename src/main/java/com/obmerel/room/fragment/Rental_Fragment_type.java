/*
 * Collects three choices for a rental listing from radio groups: way, type and identity. Each is
 * kept as a small integer code, with -1 meaning not yet chosen. When the shared ObmerelData
 * singleton reports edit mode, the codes are loaded from its Rental and the matching buttons are
 * pre-checked before any listeners are attached. Pressing next checks the three codes in order and
 * writes them into the shared Rental, creating one if none exists. It then posts a SwitchEvent and
 * a ChangeEvent on the default EventBus.
 */
package com.obmerel.room.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obmerel.room.R;
import com.obmerel.room.bean.Rental;
import com.obmerel.room.comm.ObmerelData;
import com.obmerel.room.event.ChangeEvent;
import com.obmerel.room.event.SwitchEvent;

import org.greenrobot.eventbus.EventBus;

public class Rental_Fragment_type extends Fragment implements View.OnClickListener {

    @Bind(R.id.wayGroup)
    RadioGroup wayGroup;
    @Bind(R.id.typeGroup)
    RadioGroup typeGroup;
    @Bind(R.id.identityGroup)
    RadioGroup identityGroup;
    @Bind(R.id.nextBtn)
    Button nextBtn;

    /**
     * The sentinel -1 means no choice yet, and onClick will not continue while any of the three
     * still holds it. The listeners set 1 or 2 for way and 1 to 3 for type and identity.
     */
    private int mWay = -1;
    private int mTtype =-1;
    private int mIdentity = -1;

    public Rental_Fragment_type() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rental_type,
                container, false);
        // Binding must come before the listener is set, since nextBtn stays null until the
        // generated binder fills it.
        ButterKnife.bind(this, view);
        nextBtn.setOnClickListener(this);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initData runs before initView, so its check() calls fire no listener and the codes keep
        // exactly the values read from the Rental. For example, a stored type of 3 checks
        // apartment and mTtype stays 3.
        initData();
        initView();
    }

    private void initData() {
        if (ObmerelData.getInstance().IS_EDITROOM()){
            Rental rental = ObmerelData.getInstance().getRental();
            mWay = rental.getWay();
            mTtype = rental.getType();
            mIdentity = rental.getIdentity();
            // Any way other than 1 checks roommates. Any type or identity other than 1 or 2 checks
            // the third button, so every stored code leaves some button checked.
            if (mWay == 1){
                wayGroup.check(R.id.wholeRent);
            }else{
                wayGroup.check(R.id.roommates);
            }
            if (mTtype == 1){
                typeGroup.check(R.id.rentalHouse);
            }else{
                if (mTtype == 2){
                    typeGroup.check(R.id.residentialHouse);
                }else{
                    typeGroup.check(R.id.apartment);
                }
            }
            if (mIdentity == 1){
                identityGroup.check(R.id.ownerBtn);
            }else{
                if (mIdentity == 2){
                    identityGroup.check(R.id.seconRentBtn);
                }else{
                    identityGroup.check(R.id.tenantBtn);
                }
            }
        }
    }

    private void initView() {
        // Each listener maps the checked button id to its code; an id with no matching case leaves
        // the code as it was.
        wayGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.wholeRent:
                        mWay = 1;
                        break;
                    case R.id.roommates:
                        mWay = 2;
                        break;
                }
            }
        });

        typeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rentalHouse:
                        mTtype = 1;
                        break;
                    case R.id.residentialHouse:
                        mTtype = 2;
                        break;
                    case R.id.apartment:
                        mTtype = 3;
                        break;
                }
            }
        });

        identityGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.ownerBtn:
                        mIdentity = 1;
                        break;
                    case R.id.seconRentBtn:
                        mIdentity = 2;
                        break;
                    case R.id.tenantBtn:
                        mIdentity = 3;
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.nextBtn:
                // The checks run way, then type, then identity, and only the first missing choice
                // is reported.
                if (mWay == -1) {
                    Toast.makeText(getActivity(), "还没有选择发布方式", Toast.LENGTH_SHORT).show();
                } else {
                    if (mTtype == -1) {
                        Toast.makeText(getActivity(), "还没有选择发布类型", Toast.LENGTH_SHORT).show();
                    } else {
                        if (mIdentity == -1) {
                            Toast.makeText(getActivity(), "还没有选择发布身份", Toast.LENGTH_SHORT).show();
                        } else {
                            // With no shared Rental yet, a new one is created and stored.
                            // Otherwise the existing instance is updated in place, and only these
                            // three fields change.
                            if (ObmerelData.getInstance().getRental() == null) {
                                Rental rental = new Rental();
                                rental.setWay(mWay);
                                rental.setType(mTtype);
                                rental.setIdentity(mIdentity);
                                ObmerelData.getInstance().setRental(rental);
                            } else {
                                ObmerelData.getInstance().getRental().setWay(mWay);
                                ObmerelData.getInstance().getRental().setType(mTtype);
                                ObmerelData.getInstance().getRental().setIdentity(mIdentity);
                            }
                            // The switch event carries JUMP_LOCATION_FRAGMENT and is posted before
                            // a change event with status 1. Both go through the process-wide
                            // default bus, so subscribers registered elsewhere receive them.
                            SwitchEvent event = new SwitchEvent();
                            event.setStatu(SwitchEvent.JUMP_LOCATION_FRAGMENT);
                            EventBus.getDefault().post(event);
                            ChangeEvent changeEvent = new ChangeEvent();
                            changeEvent.setStatus(1);
                            EventBus.getDefault().post(changeEvent);
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound view fields, so the radio groups and the button must not be
        // touched after the view is destroyed.
        ButterKnife.unbind(this);
    }

}
