/*
 * Builds one editable tenant entry (sex, age group, hometown, industry and labels) inside a
 * LinearLayout, identified by a tag string that goes into every event and intent it sends.
 * Hometown picking and deletion are requested by posting a LiveEvent on the default EventBus;
 * label and industry picking start LabelActivity and IndustryActivity with the tag and the current
 * values. Results come back through setHometown, setIndustry and setLabel, which update both the
 * stored field and the shown text, and the getters read the current choices. In each constructor
 * initData runs before initView, since initView reads the age list and label list it creates.
 */
package com.obmerel.room.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.obmerel.room.APP;
import com.obmerel.room.R;
import com.obmerel.room.activity.IndustryActivity;
import com.obmerel.room.activity.LabelActivity;
import com.obmerel.room.adapter.TenantAgeAdapter;
import com.obmerel.room.adapter.UserLabelAdapter;
import com.obmerel.room.event.LiveEvent;
import com.obmerel.room.utils.JsonUtils;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class LiveLayout extends LinearLayout {

    /**
     * Identifies this entry in events and intents; the two XML constructors leave it null.
     */
    private String tag;
    private LabelGridView rentAgeGrid, labelTag;
    private RadioGroup currentSex;
    private List<String> ageList;
    private Map<String, List<String>> hometownData;
    private TenantAgeAdapter mAgeAdapter;
    private UserLabelAdapter mAdapter;
    /**
     * Label list shared with the label adapter and sent to LabelActivity; setLabel refills it in
     * place instead of replacing it.
     */
    private ArrayList<String> mSelectLabel;
    private TextView hometown, name, delete, industry, selectLab;
    private ImageView labImg;
    private String mSelctSix = "";
    private String mSelctAge = "";
    private String mSlectHometowm = "";
    private String mLeftIndustry = "";
    private String mRightIndustry = "";
    private Context mContext;

    public LiveLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initData();
        initView(context);
    }

    public LiveLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initData();
        initView(context);
    }

    public LiveLayout(Context context, String tag) {
        super(context);
        this.tag = tag;
        mContext = context;
        initData();
        initView(context);
    }

    /**
     * Restores an entry from saved values; labs must not be null, since its items are copied into
     * the label list.
     */
    public LiveLayout(Context context, String tag, String msix, String mage, String mhome,
                      String mleft, String mright, ArrayList<String> labs) {
        super(context);
        this.tag = tag;
        mContext = context;
        initData();
        // Assigned after initData, which creates mSelectLabel, and before initView, which reads
        // these values to preselect the controls.
        mSelctSix = msix;
        mSelctAge = mage;
        mSlectHometowm = mhome;
        mLeftIndustry = mleft;
        mRightIndustry = mright;
        mSelectLabel.addAll(labs);
        initView(context);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        mSelectLabel = new ArrayList<>();
        ageList = new ArrayList<>();
        ageList.add("75后");
        ageList.add("80后");
        ageList.add("85后");
        ageList.add("90后");
        ageList.add("95后");

        // Reads the bundled area.json asset line by line as UTF-8 into one string, then parses it
        // as a map of string lists; on any failure the stack trace is printed and construction
        // goes on.
        try {
            InputStreamReader inputReader = new InputStreamReader(APP.context().getAssets().open("area.json"), "UTF-8");
            BufferedReader buffer = new BufferedReader(inputReader);
            StringBuilder builder = new StringBuilder();
            String line = null;
            while ((line = buffer.readLine()) != null) {
                builder.append(line);
            }
            buffer.close();
            inputReader.close();
            hometownData = new HashMap<>();
            Type type = new TypeToken<Map<String, List<String>>>() {
            }.getType();
            hometownData = JsonUtils.toBean(builder.toString(), type);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView(final Context context) {
        LinearLayout.LayoutParams parayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(APP.context()).inflate(R.layout.live_layout, null, false);
        view.setLayoutParams(parayout);
        hometown = (TextView) view.findViewById(R.id.hometown);
        labelTag = (LabelGridView) view.findViewById(R.id.labelTag);
        labImg = (ImageView) view.findViewById(R.id.labImg);
        industry = (TextView) view.findViewById(R.id.industry);
        name = (TextView) view.findViewById(R.id.name);
        delete = (TextView) view.findViewById(R.id.delete);
        selectLab = (TextView) view.findViewById(R.id.selectLab);
        currentSex = (RadioGroup) view.findViewById(R.id.currentSex);
        rentAgeGrid = (LabelGridView) view.findViewById(R.id.rentAgeGrid);
        name.setText("现住租客" + tag);
        // The arrow is sized to a square one text line high; setCompoundDrawables draws nothing
        // unless bounds are set, and the same drawable is shown on both the hometown and industry
        // rows.
        int lineHeight = hometown.getLineHeight();
        Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_right);
        drawable.setBounds(0, 0, lineHeight, lineHeight);
        hometown.setCompoundDrawables(null, null, drawable, null);
        industry.setCompoundDrawables(null, null, drawable, null);
        // Any non-empty value other than "男" checks the second button. The change listener is
        // attached afterwards, so this preselection does not pass through it.
        if (mSelctSix != null && !mSelctSix.isEmpty()) {
            if (mSelctSix.equals("男")) {
                currentSex.check(R.id.currentMan);
            } else {
                currentSex.check(R.id.currentWoman);
            }
        }
        if (mSlectHometowm != null && !mSlectHometowm.isEmpty()) {
            hometown.setText(mSlectHometowm);
            hometown.setTextColor(mContext.getResources().getColor(R.color.black));
        }
        // Shown only when the left value is set; for left "A" and right "B" the row reads "A B".
        if (mLeftIndustry != null && !mLeftIndustry.isEmpty()) {
            industry.setText(mLeftIndustry + " " + mRightIndustry);
            industry.setTextColor(mContext.getResources().getColor(R.color.black));
        }
        currentSex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.currentMan:
                        mSelctSix = "男";
                        break;
                    case R.id.currentWoman:
                        mSelctSix = "女";
                        break;
                }
            }
        });

        // The adapter gets the saved age so it can mark it, and reports each new pick through the
        // callback below.
        mAgeAdapter = new TenantAgeAdapter(mContext, ageList, mSelctAge);
        mAgeAdapter.setOnSelectListener(new TenantAgeAdapter.SelectListener() {
            @Override
            public void getSelectResult(String result) {
                mSelctAge = result;
            }
        });
        rentAgeGrid.setAdapter(mAgeAdapter);

        // The hometown is chosen elsewhere; the event carries the tag so its receiver can find
        // this entry and call setHometown on it.
        hometown.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveEvent event = new LiveEvent();
                event.setStatu(LiveEvent.HometownStatu);
                event.setTag(tag);
                EventBus.getDefault().post(event);
            }
        });

        // Given mSelectLabel itself, which setLabel refills before notifying the adapter.
        mAdapter = new UserLabelAdapter(context, mSelectLabel);
        labelTag.setAdapter(mAdapter);

        // The image and the prompt text open the same label screen with the tag and the labels
        // chosen so far.
        labImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, LabelActivity.class);
                intent.putExtra("tag", tag);
                intent.putStringArrayListExtra("list", mSelectLabel);
                context.startActivity(intent);
            }
        });

        selectLab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intents = new Intent(context, LabelActivity.class);
                intents.putExtra("tag", tag);
                intents.putStringArrayListExtra("list", mSelectLabel);
                context.startActivity(intents);
            }
        });

        // Sends the current industry pair so the industry screen can start from it; setIndustry
        // applies a returned pair to this entry.
        industry.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent industryIntent = new Intent(context, IndustryActivity.class);
                industryIntent.putExtra("tag", tag);
                industryIntent.putExtra("leftSelect", mLeftIndustry);
                industryIntent.putExtra("rightSelect", mRightIndustry);
                context.startActivity(industryIntent);
            }
        });

        // Removal is left to the event's receiver; this view only announces its tag.
        delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                LiveEvent event = new LiveEvent();
                event.setStatu(LiveEvent.DELETE_TAG_LAYOUT);
                event.setTag(tag);
                EventBus.getDefault().post(event);
            }
        });
        // The inflated tree was built without a parent, so it is added here with the match-parent
        // width set above.
        addView(view);
    }

    public void setIndustry(String left, String right) {
        mLeftIndustry = left;
        mRightIndustry = right;
        industry.setText(left + " " + right);
        industry.setTextColor(mContext.getResources().getColor(R.color.black));
    }

    /**
     * Copies into the existing list so the adapter keeps seeing the same instance; the prompt text
     * is hidden even when the new list is empty.
     */
    public void setLabel(List<String> slectLabels) {
        mSelectLabel.clear();
        mSelectLabel.addAll(slectLabels);
        mAdapter.notifyDataSetChanged();
        selectLab.setVisibility(View.GONE);
    }

    /**
     * The parameter shadows the field, so this.hometown refers to the TextView.
     */
    public void setHometown(String hometown) {
        mSlectHometowm = hometown;
        this.hometown.setText(hometown);
        this.hometown.setTextColor(mContext.getResources().getColor(R.color.black));
    }


    public String getmLeftIndustry() {
        return mLeftIndustry;
    }

    public String getmSelctSix() {
        return mSelctSix;
    }

    public String getmSelctAge() {
        return mSelctAge;
    }

    public String getmSlectHometowm() {
        return mSlectHometowm;
    }

    public String getmRightIndustry() {
        return mRightIndustry;
    }

    /**
     * Returns the field itself, so a caller's changes to the list alter this entry's labels.
     */
    public ArrayList<String> getmSelectLabel() {
        return mSelectLabel;
    }
}
