/*
 * Drives one step of a room listing form: it collects requirements for a new tenant and, unless
 * the rental's way is 1, details of the current tenants, then writes them into the shared Rental
 * held by ObmerelData. onCreateView binds views and registers with EventBus; onActivityCreated
 * runs initData, which fills defaults or the saved Rental, then initView, which wires listeners
 * and adapters. The Next button runs saveMessage and then saveLiveRent, which post a SwitchEvent
 * to move on. Further tenants are LiveLayout rows tagged from Config.TYPE, kept in viewList and
 * updated by tag through LiveEvent messages.
 */
package com.obmerel.room.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obmerel.room.R;
import com.obmerel.room.activity.IndustryActivity;
import com.obmerel.room.activity.LabelActivity;
import com.obmerel.room.adapter.TenantAgeAdapter;
import com.obmerel.room.adapter.UserLabelAdapter;
import com.obmerel.room.bean.LivesTenant;
import com.obmerel.room.bean.Rental;
import com.obmerel.room.comm.ObmerelData;
import com.obmerel.room.comm.Comm;
import com.obmerel.room.comm.Config;
import com.obmerel.room.event.ChangeEvent;
import com.obmerel.room.event.LiveEvent;
import com.obmerel.room.event.SwitchEvent;
import com.obmerel.room.utils.JsonUtils;
import com.obmerel.room.utils.LiveUtils;
import com.obmerel.room.view.HometownDialog;
import com.obmerel.room.view.LabelGridView;
import com.obmerel.room.view.LiveLayout;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OurHomeFragment extends Fragment implements View.OnClickListener{
    /**
     * Request codes for startActivityForResult; onActivityResult tells the industry picker (1)
     * from the label picker (2) by them.
     */
    private static final int SelectIndustry=1;
    private static final int SelectLabel = 2;
    /**
     * Filled by ButterKnife.bind in onCreateView and nulled in onDestroyView, so these views are
     * usable only between those two calls.
     */
    @Bind(R.id.edtDescript)EditText edtDescript;
    @Bind(R.id.rentSex)RadioGroup rentSex;
    @Bind(R.id.ageGrid)LabelGridView tenantAgeGrid;
    @Bind(R.id.tenantPet)RadioGroup tenantPet;
    @Bind(R.id.tenantCoup)RadioGroup tenantCoup;
    @Bind(R.id.edtNote)EditText edtNote;
    @Bind(R.id.currentSex)RadioGroup currentSex;
    @Bind(R.id.rentAgeGrid)LabelGridView rentAgeGrid;
    @Bind(R.id.hometown)TextView hometown;
    @Bind(R.id.industry)TextView industry;
    @Bind(R.id.labelTag)LabelGridView labelTag;
    @Bind(R.id.previouBtn)Button previouBtn;
    @Bind(R.id.nextBtn)Button nextBtn;
    @Bind(R.id.labImg)ImageView labImg;
    @Bind(R.id.addLive)TextView addLive;
    @Bind(R.id.rentLiveLayout)LinearLayout rentLiveLayout;
    @Bind(R.id.addLiveLayout)LinearLayout addLiveLayout;
    @Bind(R.id.mainLayout)LinearLayout mainLayout;
    @Bind(R.id.selectLab)TextView selectLab;
    /**
     * mAgeAdapter offers tenantAgeLis for the new tenant and mRentAdapter offers currentAgeList
     * for the first current tenant; each reports its pick through a SelectListener into mRentAge
     * or mCurrentAge.
     */
    private TenantAgeAdapter mAgeAdapter;
    private List<String> tenantAgeLis;
    private List<String> currentAgeList;
    private TenantAgeAdapter mRentAdapter;
    /**
     * The first current tenant's labels; the list is shown by mAdapter and replaced in place by
     * the label picker result.
     */
    private UserLabelAdapter mAdapter;
    private ArrayList<String> mCurrentLabel;
    private String mDescription;
    /**
     * These selections start empty, and an empty value is what saveMessage and saveLiveRent treat
     * as not chosen yet.
     */
    private String mRentSix="";
    private String mRentAge="";
    private String mRentPet="";
    private String mRentCouplesTag="";
    private String mRentNote="";
    private String mCurrentSix="";
    private String mCurrentAge="";
    private String mCurrentHometown="";
    private String mLeftIndustry="";
    private String mRightIndustry="";
    /**
     * Holds the tenants loaded from the Rental in edit mode; saveLiveRent later clears it and
     * reuses it for the tenants built from the added layouts.
     */
    private List<LivesTenant> livesTenantList;
    /**
     * Province to city list read from the area.json asset and passed as is to HometownDialog.
     */
    private Map<String, List<String>> hometownData;
    /**
     * One dialog is shared by the fixed hometown field and every added layout; each opener sets
     * its own listener before showing it, so the most recently set listener receives the choice.
     */
    HometownDialog hometownDialog;
    /**
     * The added tenant layouts in display order, matching the children of addLiveLayout; each is
     * tagged with the Config.TYPE entry at its position.
     */
    private List<LiveLayout> viewList;
    /**
     * Index into Config.TYPE for the next added layout, which equals the number of rows in
     * viewList after each load, add or delete. Example: with three rows tagged TYPE[0] to TYPE[2],
     * it is 3.
     */
    private int mCurrentIndex = 0;
    /**
     * Scratch lists used only while a deletion rebuilds rows; both are cleared after use.
     */
    private List<LiveLayout> newList;
    private List<LiveLayout> beingList;
    /**
     * True when the Rental's way is 1; then the current tenant section is hidden and saveMessage
     * skips saveLiveRent.
     */
    private boolean IS_WHOLE_RENT = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_our_home,container,false);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this,mView);
        hometown.setOnClickListener(this);
        industry.setOnClickListener(this);
        labImg.setOnClickListener(this);
        nextBtn.setOnClickListener(this);
        previouBtn.setOnClickListener(this);
        addLive.setOnClickListener(this);
        selectLab.setOnClickListener(this);
        // Tapping the background only hides the soft keyboard, so it is handled apart from
        // onClick's switch.
        mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Comm.closeSoftKeyBoard(getActivity());
            }
        });
        return mView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
        initView();
    }

    /**
     * Radio buttons checked in edit mode fire no listener here, because initView attaches those
     * listeners later, so the loaded strings stay exactly as read from the Rental.
     */
    private void initData(){
        mCurrentLabel = new ArrayList<String>();
        viewList = new ArrayList<LiveLayout>();
        mCurrentIndex = 0;
        livesTenantList = new ArrayList<LivesTenant>();
        beingList = new ArrayList<LiveLayout>();
        newList = new ArrayList<LiveLayout>();
        tenantAgeLis  = new ArrayList<String>();
        // Only the new-tenant list starts with 不限, the same value the radio groups store for their
        // no-limit buttons; currentAgeList holds the same years without it.
        tenantAgeLis.add("不限");
        tenantAgeLis.add("75后");
        tenantAgeLis.add("80后");
        tenantAgeLis.add("85后");
        tenantAgeLis.add("90后");
        tenantAgeLis.add("95后");

        currentAgeList = new ArrayList<String>();
        currentAgeList.add("75后");
        currentAgeList.add("80后");
        currentAgeList.add("85后");
        currentAgeList.add("90后");
        currentAgeList.add("95后");

        // The asset is read line by line and joined without line breaks, which JSON parsing
        // tolerates. Any exception is only printed: a failed open leaves hometownData null, and a
        // failed parse leaves it as the empty map.
        try {
            InputStreamReader dataReader = new InputStreamReader(getActivity().getAssets().open("area.json"),"UTF-8");
            BufferedReader bufReader = new BufferedReader(dataReader);
            StringBuilder builder = new StringBuilder();
            String line = "";
            while((line = bufReader.readLine())!=null){
                builder.append(line);
            }
            bufReader.close();
            dataReader.close();
            Log.e("家乡选择数据----->",builder.toString());
            hometownData = new HashMap<String, List<String>>();
            Type type = new TypeToken<Map<String, List<String>>>() {}.getType();
            hometownData = JsonUtils.toBean(builder.toString(),type);
        }catch (Exception e){
            e.printStackTrace();
        }

        // For each radio group, a saved value matching neither of the first two strings checks the
        // third button; for example a rental sex of 女 checks sexWoman.
        if(ObmerelData.getInstance().IS_EDITROOM()){
            Rental mRental = ObmerelData.getInstance().getRental();
            mDescription = mRental.getDescrition();
            mRentSix = mRental.getRentalSix();
            mRentAge = mRental.getRentalAge();
            mRentPet = mRental.getRentalPet();
            mRentCouplesTag = mRental.getRentalCouples();
            edtDescript.setText(mDescription);
            if(mRentSix.equals("不限")){
                rentSex.check(R.id.sexNoLimit);
            }else if(mRentSix.equals("男")){
                rentSex.check(R.id.sexMan);
            }else{
                rentSex.check(R.id.sexWoman);
            }
            if(mRentPet.equals("不限")){
                tenantPet.check(R.id.petNoLimit);
            }else if(mRentPet.equals("养")){
                tenantPet.check(R.id.petKeep);
            }else{
                tenantPet.check(R.id.petNoKeep);
            }
            if(mRentCouplesTag.equals("不限")){
                tenantCoup.check(R.id.coupNoLimit);
            }else if(mRentCouplesTag.equals("接受")){
                tenantCoup.check(R.id.coupKeep);
            }else{
                tenantCoup.check(R.id.coupNoKeep);
            }
            // Only way 2 loads current tenants; for other ways the tenant fields keep their empty
            // defaults.
            int rentWay = mRental.getWay();
            if(rentWay==2){
                livesTenantList.addAll(mRental.getLiveList());
                // the first tenant fills the fixed form, the others get their own layouts
                LivesTenant livesTenant = livesTenantList.get(0);
                mCurrentSix = livesTenant.getSix();
                mCurrentAge = livesTenant.getAge();
                mCurrentHometown = livesTenant.getHomeTown();
                // The left industry is the career name, as saveLiveRent stores it.
                mLeftIndustry = livesTenant.getLeftIndustry();
                mRightIndustry = livesTenant.getRightIndustry();
                mCurrentLabel.addAll(livesTenant.getLabList());
                if(mCurrentSix.equals("男")){
                    currentSex.check(R.id.currentMan);
                }else{
                    currentSex.check(R.id.currentWoman);
                }
                hometown.setText(mCurrentHometown);
                hometown.setTextColor(getActivity().getResources().getColor(R.color.black));
                industry.setText(mLeftIndustry+" "+mRightIndustry);
                industry.setTextColor(getActivity().getResources().getColor(R.color.black));
                // Tenants after the first become LiveLayout rows tagged in load order from
                // TYPE[0], since mCurrentIndex is still 0 here. Example: three saved tenants give
                // two rows tagged TYPE[0] and TYPE[1], and mCurrentIndex ends at 2.
                for (int i=0;i<livesTenantList.size();i++){
                    if(i!=0){
                        LivesTenant mLivesTenant = livesTenantList.get(i);
                        // The labels go into a fresh list built here, so the row gets its own list
                        // rather than the saved tenant's.
                        ArrayList<String> mUserLabel = new ArrayList<>();
                        mUserLabel.addAll(mLivesTenant.getLabList());
                        LiveLayout liveLayout = new LiveLayout(getActivity(),Config.TYPE[mCurrentIndex],
                                mLivesTenant.getSix(),mLivesTenant.getAge(),mLivesTenant.getHomeTown(),
                                mLivesTenant.getLeftIndustry(),mLivesTenant.getRightIndustry(),mUserLabel);
                        liveLayout.setTag(Config.TYPE[mCurrentIndex]);
                        viewList.add(liveLayout);
                        addLiveLayout.addView(liveLayout);
                        mCurrentIndex = mCurrentIndex+1;
                    }
                }
            }
        }
        // Runs in both modes and reads the Rental directly, so ObmerelData must already hold one.
        // onEvent(ChangeEvent) repeats this check when the way changes later.
        if(ObmerelData.getInstance().getRental().getWay()==1){
            IS_WHOLE_RENT = true;
            rentLiveLayout.setVisibility(View.GONE);
        }else{
            IS_WHOLE_RENT = false;
            rentLiveLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The arrow icon is scaled to one text line's height and shared by both pickers. Each radio
     * listener below turns the checked id into the string that the save methods write, and an id
     * outside its switch leaves the field unchanged.
     */
    private void initView(){
        int height = hometown.getLineHeight();
        Drawable mDrawable = getActivity().getResources().getDrawable(R.mipmap.icon_right);
        mDrawable.setBounds(0, 0, height, height);
        hometown.setCompoundDrawables(null, null, mDrawable, null);
        industry.setCompoundDrawables(null, null, mDrawable, null);
        rentSex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.sexNoLimit:
                        mRentSix = "不限";
                        break;
                    case R.id.sexMan:
                        mRentSix = "男";
                        break;
                    case R.id.sexWoman:
                        mRentSix = "女";
                        break;
                }
            }
        });
        // Starts from mRentAge, which is empty for a new listing or the saved value in edit mode,
        // and writes each new pick back to mRentAge.
        mAgeAdapter = new TenantAgeAdapter(getActivity(),tenantAgeLis,mRentAge);
        mAgeAdapter.setOnSelectListener(new TenantAgeAdapter.SelectListener() {
            @Override
            public void getSelectResult(String result) {
                mRentAge = result;

            }
        });
        tenantAgeGrid.setAdapter(mAgeAdapter);
        tenantPet.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.petNoLimit:
                        mRentPet = "不限";
                        break;
                    case R.id.petKeep:
                        mRentPet = "养";
                        break;
                    case R.id.petNoKeep:
                        mRentPet = "不养";
                        break;
                }
            }
        });
        tenantCoup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.coupNoLimit:
                        mRentCouplesTag = "不限";
                        break;
                    case R.id.coupKeep:
                        mRentCouplesTag = "接受";
                        break;
                    case R.id.coupNoKeep:
                        mRentCouplesTag = "不接受";
                        break;
                }
            }
        });
        currentSex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.currentMan:
                        mCurrentSix = "男";
                        break;
                    case R.id.currentWoman:
                        mCurrentSix = "女";
                        break;
                }
            }
        });
        // Same pattern for the first current tenant's age, kept in mCurrentAge.
        mRentAdapter = new TenantAgeAdapter(getActivity(),currentAgeList,mCurrentAge);
        mRentAdapter.setOnSelectListener(new TenantAgeAdapter.SelectListener() {
            @Override
            public void getSelectResult(String result) {
                mCurrentAge = result;
            }
        });
        rentAgeGrid.setAdapter(mRentAdapter);
        // The adapter is given mCurrentLabel itself, which is why onActivityResult changes that
        // list in place and then notifies.
        mAdapter = new UserLabelAdapter(getActivity(),mCurrentLabel);
        labelTag.setAdapter(mAdapter);
    }

    /**
     * Checks the four new-tenant choices in order and toasts the first one missing without saving
     * anything; description and note are trimmed but may be empty. Once all are set it writes them
     * into the shared Rental and empties its live list, which saveLiveRent refills, and for way 1
     * it posts the SwitchEvent directly.
     */
    private void saveMessage(){
        mDescription = edtDescript.getText().toString().trim();
        mRentNote = edtNote.getText().toString().trim();
        if(mRentSix.isEmpty()){
            Toast.makeText(getActivity(),"还没选择对新租客性别要求",Toast.LENGTH_SHORT).show();
        }else if(mRentAge.isEmpty()){
            Toast.makeText(getActivity(),"还没选择对新租客年龄要求",Toast.LENGTH_SHORT).show();
        }else if(mRentPet.isEmpty()){
            Toast.makeText(getActivity(),"还没选择对新租客宠物要求",Toast.LENGTH_SHORT).show();
        }else if(mRentCouplesTag.isEmpty()){
            Toast.makeText(getActivity(),"还没选择对新租客情侣要求",Toast.LENGTH_SHORT).show();
        }else{
            ObmerelData.getInstance().getRental().setDescrition(mDescription);
            ObmerelData.getInstance().getRental().setRentalSix(mRentSix);
            ObmerelData.getInstance().getRental().setRentalAge(mRentAge);
            ObmerelData.getInstance().getRental().setRentalPet(mRentPet);
            ObmerelData.getInstance().getRental().setRentalCouples(mRentCouplesTag);
            ObmerelData.getInstance().getRental().setRentalNote(mRentNote);
            ObmerelData.getInstance().getRental().setLiveList(new ArrayList<LivesTenant>());
            if(IS_WHOLE_RENT){
                SwitchEvent switchEvent = new SwitchEvent();
                switchEvent.setStatu(SwitchEvent.JUMP_PUBLIC_FRAGMENT);
                EventBus.getDefault().post(switchEvent);
            }else{
                saveLiveRent();
            }
        }
    }

    /**
     * Validates the fixed-form tenant, then every added row, stopping at the first gap with a
     * toast that names the row's tag. Only when all pass does it append the tenants to the
     * Rental's live list and post the SwitchEvent; any failure returns first, leaving the live
     * list as saveMessage emptied it.
     */
    private void saveLiveRent(){
        if(mCurrentSix.isEmpty()){
            Toast.makeText(getActivity(),"还没选择现租客的性别",Toast.LENGTH_SHORT).show();
        }else if(mCurrentAge.isEmpty()){
            Toast.makeText(getActivity(),"还没选择现租客年龄",Toast.LENGTH_SHORT).show();
        }else if(mCurrentHometown.isEmpty()){
            Toast.makeText(getActivity(),"还没选择现租客的家乡",Toast.LENGTH_SHORT).show();
        }else if(mLeftIndustry.isEmpty()){
            Toast.makeText(getActivity(),"还没选择现租客的行业",Toast.LENGTH_SHORT).show();
        }else if(mCurrentLabel.size()==0){
            Toast.makeText(getActivity(),"还没选择现租客的标签",Toast.LENGTH_SHORT).show();
        }else{
            List<LivesTenant> mLivesTenants = new ArrayList<>();
            LivesTenant livesTenant = new LivesTenant();
            livesTenant.setSix(mCurrentSix);
            livesTenant.setAge(mCurrentAge);
            livesTenant.setHomeTown(mCurrentHometown);
            livesTenant.setLeftIndustry(mLeftIndustry);
            livesTenant.setRightIndustry(mRightIndustry);
            // Labels are joined with commas and no trailing comma: [a, b, c] gives a,b,c, and a
            // single label gives just that label.
            StringBuilder builder = new StringBuilder();
            for(int i=0;i<mCurrentLabel.size();i++){
                if(i==mCurrentLabel.size()-1){
                    builder.append(mCurrentLabel.get(i));
                }else{
                    builder.append(mCurrentLabel.get(i)+",");
                }
            }
            livesTenant.setLabel(builder.toString());
            // The fixed-form tenant also keeps the label list itself, while the tenants built from
            // rows below get only the joined string.
            livesTenant.setLabList(mCurrentLabel);
            mLivesTenants.add(livesTenant);
            // Cleared so the tenants loaded in edit mode are not saved twice; from here it
            // collects the rows' tenants.
            livesTenantList.clear();
            // validate every added tenant before saving any of them
            for(LiveLayout liveLayout:viewList){
                String tag = (String) liveLayout.getTag();
                String mSix = liveLayout.getmSelctSix();
                String mAge = liveLayout.getmSelctAge();
                String mHometown = liveLayout.getmSlectHometowm();
                String mRightIndustry = liveLayout.getmRightIndustry();
                String mLeftIndustry = liveLayout.getmLeftIndustry();
                List<String> label = liveLayout.getmSelectLabel();
                // Null and empty both count as not chosen.
                if(mSix==null||mSix.isEmpty()){
                    Toast.makeText(getActivity(),"现租客"+tag+"的性别还没选择",Toast.LENGTH_SHORT).show();
                    return;
                }
                if(mAge==null||mAge.isEmpty()){
                    Toast.makeText(getActivity(),"现租客"+tag+"的年龄还没选择",Toast.LENGTH_SHORT).show();
                    return;
                }
                if(mHometown==null||mHometown.isEmpty()){
                    Toast.makeText(getActivity(),"现租客"+tag+"的家乡还没选择",Toast.LENGTH_SHORT).show();
                    return;
                }
                if(mLeftIndustry==null||mLeftIndustry.isEmpty()){
                    Toast.makeText(getActivity(),"现租客"+tag+"的行业还没选择",Toast.LENGTH_SHORT).show();
                    return;
                }
                if(label.size()==0){
                    Toast.makeText(getActivity(),"现租客"+tag+"的标签还没选择",Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            // Tenants are built in viewList order, which is display order, so the saved list keeps
            // the on-screen order.
            for(LiveLayout liveLayout:viewList){
                String mSix = liveLayout.getmSelctSix();
                String mAge = liveLayout.getmSelctAge();
                String mHometown = liveLayout.getmSlectHometowm();
                String mRightIndustry = liveLayout.getmRightIndustry();
                String mLeftIndustry = liveLayout.getmLeftIndustry();
                List<String> label = liveLayout.getmSelectLabel();
                LivesTenant livesTenant1 = new LivesTenant();
                livesTenant1.setSix(mSix);
                livesTenant1.setAge(mAge);
                livesTenant1.setHomeTown(mHometown);
                livesTenant1.setLeftIndustry(mLeftIndustry);
                livesTenant1.setRightIndustry(mRightIndustry);
                StringBuilder builder1 = new StringBuilder();
                for(int i=0;i<label.size();i++){
                    if(i==label.size()-1){
                        builder1.append(label.get(i));
                    }else{
                        builder1.append(label.get(i)+",");
                    }
                }
                livesTenant1.setLabel(builder1.toString());
                livesTenantList.add(livesTenant1);
            }
            // In the saved list the fixed-form tenant comes first, as initData loads it back.
            ObmerelData.getInstance().getRental().getLiveList().addAll(mLivesTenants);
            ObmerelData.getInstance().getRental().getLiveList().addAll(livesTenantList);
            SwitchEvent switchEvent = new SwitchEvent();
            switchEvent.setStatu(SwitchEvent.JUMP_PUBLIC_FRAGMENT);
            EventBus.getDefault().post(switchEvent);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.nextBtn:
                saveMessage();
                break;
            case R.id.hometown:
                // The dialog is created on first use from whatever hometownData holds then.
                if(hometownDialog==null){
                    hometownDialog = new HometownDialog(getActivity(),hometownData);
                }
                hometownDialog.setHometownListener(new HometownDialog.HometownListener() {
                    @Override
                    public void selectHometown(String selelctProvince, String SelectCity) {
                        // A province equal to its city is shown once; otherwise the two are joined
                        // with no separator, so A and B give AB.
                        if(selelctProvince.equals(SelectCity)){
                            mCurrentHometown = selelctProvince;
                        }else{
                            mCurrentHometown = selelctProvince+SelectCity;
                        }
                        hometown.setText(mCurrentHometown);
                        hometown.setTextColor(getActivity().getResources().getColor(R.color.black));
                    }
                });
                hometownDialog.show();
                break;
            case R.id.industry:
                Intent industryIntent = new Intent(getActivity(), IndustryActivity.class);
                // The current picks are sent along with the request; the result comes back under
                // request code 1.
                industryIntent.putExtra("leftSelect",mLeftIndustry);
                industryIntent.putExtra("rightSelect",mRightIndustry);
                startActivityForResult(industryIntent,SelectIndustry);
                break;
            case R.id.labImg:
                Intent intent = new Intent(getActivity(), LabelActivity.class);
                intent.putStringArrayListExtra("list",mCurrentLabel);
                startActivityForResult(intent,SelectLabel);
                break;
            case R.id.previouBtn:
                // Going back posts a SwitchEvent and saves nothing, so entries so far stay only in
                // this fragment's fields.
                SwitchEvent switchEvent = new SwitchEvent();
                switchEvent.setStatu(SwitchEvent.RETURN_PICTURE_FRAGMENT);
                EventBus.getDefault().post(switchEvent);
                break;
            case R.id.selectLab:
                Intent inten = new Intent(getActivity(), LabelActivity.class);
                inten.putStringArrayListExtra("list",mCurrentLabel);
                startActivityForResult(inten,SelectLabel);
                break;
            case R.id.addLive:
                // The new blank row uses TYPE[mCurrentIndex], the slot after the existing rows,
                // and the index then advances to keep counting rows.
                LiveLayout liveLayout = LiveUtils.getLiveView(getActivity(),Config.TYPE[mCurrentIndex]);
                viewList.add(liveLayout);
                addLiveLayout.addView(liveLayout);
                mCurrentIndex = mCurrentIndex+1;
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled picker, change nothing.
        if (resultCode ==  getActivity().RESULT_OK) {
            switch (requestCode){
                case SelectIndustry:
                    mRightIndustry = data.getStringExtra("rightIndustry");
                    mLeftIndustry = data.getStringExtra("leftIndustry");
                    industry.setText(mLeftIndustry+"  "+mRightIndustry);
                    industry.setTextColor(getActivity().getResources().getColor(R.color.black));
                    break;
                case SelectLabel:
                    // Replaced in place so mAdapter, which was given this list, shows the new
                    // labels; the selectLab prompt is hidden once any result arrives, even an
                    // empty list.
                    mCurrentLabel.clear();
                    mCurrentLabel.addAll(data.getStringArrayListExtra("label"));
                    mAdapter.notifyDataSetChanged();
                    selectLab.setVisibility(View.GONE);
                    break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Unbinding nulls the view fields and unregistering stops events, mirroring onCreateView,
        // so no event handler reaches the views after this.
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(LiveEvent mEvent){
        switch (mEvent.getStatu()){
            case LiveEvent.IndustrySatu:
                String industrytag = mEvent.getTag();
                for(LiveLayout mLiveLayout:viewList){
                    String viewTag = (String) mLiveLayout.getTag();
                    if(industrytag.equals(viewTag)){
                        mLiveLayout.setIndustry(mEvent.getLeftIndustry(),mEvent.getRightIndustry());
                    }
                }
                break;
            case LiveEvent.LabelStatu:
                String labeltag = mEvent.getTag();
                for(LiveLayout mLiveLayout:viewList){
                    String mViewTag = (String) mLiveLayout.getTag();
                    if(labeltag.equals(mViewTag)){
                        mLiveLayout.setLabel(mEvent.getLabList());
                    }
                }
                break;
            case LiveEvent.DELETE_TAG_LAYOUT:
                // index stays -1 when no row has the tag, and then none of the branches below
                // runs.
                int index = -1;
                String deletetag = mEvent.getTag();
                for(int i=0;i<viewList.size();i++){
                    String viewTag = (String) viewList.get(i).getTag();
                    if(viewTag.equals(deletetag)){
                        index = i;
                        break;
                    }
                }
                // rebuild the layouts after the removed one so their tags stay consecutive
                if(index>0&&index<viewList.size()-1){
                    // Example: rows tagged TYPE[0] to TYPE[3] and a delete of TYPE[1] keep row 0,
                    // rebuild rows 2 and 3 as new LiveLayouts tagged TYPE[1] and TYPE[2] from
                    // their old selections, and leave mCurrentIndex at 3.
                    mCurrentIndex = index;
                    beingList.clear();
                    newList.clear();
                    for(int i=0;i<index;i++){
                        newList.add(viewList.get(i));
                    }
                    for(int i=0;i<viewList.size();i++){
                        if(i>index){
                            beingList.add(viewList.get(i));
                        }
                    }
                    for(LiveLayout mLiveLayout:beingList){
                        LiveLayout liveLayout = new LiveLayout(getActivity(),Config.TYPE[mCurrentIndex],
                                mLiveLayout.getmSelctSix(),
                                mLiveLayout.getmSelctAge(),
                                mLiveLayout.getmSlectHometowm(),
                                mLiveLayout.getmLeftIndustry(),
                                mLiveLayout.getmRightIndustry(),
                                mLiveLayout.getmSelectLabel());
                        liveLayout.setTag(Config.TYPE[mCurrentIndex]);
                        newList.add(liveLayout);
                        mCurrentIndex = mCurrentIndex+1;
                    }
                    // All children are removed and re-added from the new list so the screen order
                    // matches viewList.
                    addLiveLayout.removeAllViews();
                    viewList.clear();
                    viewList.addAll(newList);
                    newList.clear();
                    beingList.clear();
                    for(LiveLayout mLiveLayout:viewList){
                        addLiveLayout.addView(mLiveLayout);
                    }
                }else if(index>0&&index==viewList.size()-1){
                    if(index!=-1){
                        viewList.remove(index);
                    }
                    addLiveLayout.removeAllViews();
                    for(LiveLayout mLiveLayout:viewList){
                        addLiveLayout.addView(mLiveLayout);
                    }
                    mCurrentIndex = index;
                }else if(index==0&&viewList.size()>1){
                    viewList.remove(0);
                    mCurrentIndex = 0;
                    newList.clear();
                    addLiveLayout.removeAllViews();
                    for(LiveLayout mLiveLayout:viewList){
                        LiveLayout liveLayout = new LiveLayout(getActivity(),Config.TYPE[mCurrentIndex],
                                mLiveLayout.getmSelctSix(),
                                mLiveLayout.getmSelctAge(),
                                mLiveLayout.getmSlectHometowm(),
                                mLiveLayout.getmLeftIndustry(),
                                mLiveLayout.getmRightIndustry(),
                                mLiveLayout.getmSelectLabel());
                        liveLayout.setTag(Config.TYPE[mCurrentIndex]);
                        newList.add(liveLayout);
                        mCurrentIndex = mCurrentIndex+1;
                    }
                    viewList.clear();
                    viewList.addAll(newList);
                    addLiveLayout.removeAllViews();
                    for(LiveLayout mLiveLayout:viewList){
                        addLiveLayout.addView(mLiveLayout);
                    }
                }else if(index==0&&viewList.size()==1){
                    mCurrentIndex = 0;
                    viewList.clear();
                    addLiveLayout.removeAllViews();
                }
                break;
            case LiveEvent.HometownStatu:
                // Kept final so the dialog listener can read the tag of the row that asked; the
                // chosen hometown is formed as for the fixed field and given to the row with that
                // tag.
                final String tags = mEvent.getTag();
                if(hometownDialog==null){
                    hometownDialog = new HometownDialog(getActivity(),hometownData);
                }
                hometownDialog.setHometownListener(new HometownDialog.HometownListener() {
                    @Override
                    public void selectHometown(String selelctProvince, String SelectCity) {
                        String mSelectHometown;
                        if(selelctProvince.equals(SelectCity)){
                            mSelectHometown = selelctProvince;
                        }else{
                            mSelectHometown = selelctProvince+SelectCity;
                        }
                        for(LiveLayout mLiveLayout:viewList){
                            String mViewTag = (String) mLiveLayout.getTag();
                            if(tags.equals(mViewTag)){
                                mLiveLayout.setHometown(mSelectHometown);
                            }
                        }
                    }
                });
                hometownDialog.show();
                break;
        }
    }

    @Subscribe
    public void onEvent(ChangeEvent mEvent){
        switch (mEvent.getStatus()){
            case 1:
                if(ObmerelData.getInstance().getRental().getWay()==1){
                    IS_WHOLE_RENT = true;
                }else{
                    IS_WHOLE_RENT = false;
                }
                if(IS_WHOLE_RENT){
                    rentLiveLayout.setVisibility(View.GONE);
                }else{
                    rentLiveLayout.setVisibility(View.VISIBLE);
                }
                break;
        }
    }
}
