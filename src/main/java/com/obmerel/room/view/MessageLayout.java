/*
 * Provides a placeholder that switches between three states: an empty favourites list, an empty
 * list of published rooms, and a not-logged-in prompt. Each show method makes the whole layout
 * visible, shows exactly one of the three inner layouts and sets the shared image and message for
 * that state, so calling any of them undoes setHiden. Taps on the three buttons are forwarded to a
 * MessageListener when one is set and ignored otherwise.
 */
package com.obmerel.room.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obmerel.room.R;

public class MessageLayout extends FrameLayout implements View.OnClickListener {

    private Context mContext;
    private LinearLayout noDataLayout, searchLayout, loginLayout;
    private ImageView image;
    private TextView message;
    private Button btnPublic, btnSearch, btnLogin;
    private MessageListener listener;

    public MessageLayout(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public MessageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public MessageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    public void setMessageListener(MessageListener listener) {
        this.listener = listener;
    }


    private void initView() {
        // Inflated without a parent and then added, so the inner views become children of this
        // FrameLayout; every constructor runs this, so the view fields are set before any show
        // method can be called.
        View view = LayoutInflater.from(mContext).inflate(R.layout.message_layout, null, false);
        loginLayout = (LinearLayout) view.findViewById(R.id.loginLayout);
        noDataLayout = (LinearLayout) view.findViewById(R.id.noDataLayout);
        searchLayout = (LinearLayout) view.findViewById(R.id.searchLayout);
        image = (ImageView) view.findViewById(R.id.image);
        message = (TextView) view.findViewById(R.id.message);
        btnPublic = (Button) view.findViewById(R.id.btnPublic);
        btnLogin = (Button) view.findViewById(R.id.btnLogin);
        btnSearch = (Button) view.findViewById(R.id.btnSearch);
        btnPublic.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        btnSearch.setOnClickListener(this);
        addView(view);
    }

    /**
     * 隐藏视图
     */
    public void setHiden() {
        this.setVisibility(GONE);
    }

    /**
     * 显示搜索布局
     */
    public void showCollectNodata() {
        // Empty favourites state: the search layout is the one inner layout left visible.
        this.setVisibility(VISIBLE);
        loginLayout.setVisibility(GONE);
        searchLayout.setVisibility(VISIBLE);
        noDataLayout.setVisibility(GONE);
        image.setImageResource(R.mipmap.nodata);
        message.setText("暂无收藏的房源");
    }

    /**
     * 管理人员无数据
     */
    public void showMangerNoData() {
        // Empty published-rooms state: only the no-data layout stays visible, with the same image
        // as the favourites state.
        this.setVisibility(VISIBLE);
        loginLayout.setVisibility(GONE);
        searchLayout.setVisibility(GONE);
        noDataLayout.setVisibility(VISIBLE);
        image.setImageResource(R.mipmap.nodata);
        message.setText("暂无发布的房源");
    }

    /**
     * 显示登录布局
     */
    public void showLoginView() {
        // Login state uses the header image instead of the no-data image used by the other two
        // states.
        this.setVisibility(VISIBLE);
        loginLayout.setVisibility(VISIBLE);
        noDataLayout.setVisibility(GONE);
        searchLayout.setVisibility(GONE);
        image.setImageResource(R.mipmap.header);
        message.setText("您还没登录");
    }

    @Override
    public void onClick(View v) {
        // Each case checks for a listener on its own, so clicks before setMessageListener do
        // nothing.
        switch (v.getId()) {
            case R.id.btnPublic: //发布房源
                if (listener != null) {
                    listener.publicRoom();
                }
                break;

            case R.id.btnLogin: //登录回调
                if (listener != null) {
                    listener.login();
                }
                break;

            case R.id.btnSearch: //搜索
                if (listener != null) {
                    listener.serachRoom();
                }
                break;
        }
    }

    public interface MessageListener {
        //发布房源
        public void publicRoom();

        //登录
        public void login();

        //搜索房源
        public void serachRoom();
    }
}
