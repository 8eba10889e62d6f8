/*
 * Shows a title-less dialog offering two choices, man and woman, and reports the tapped one to a
 * listener before dismissing. initView runs inside each constructor. It removes the title,
 * inflates sex_layout, wires both option views to onClick, and colours the option equal to the
 * current value yellow and the other black.
 */
package com.obmerel.room.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.obmerel.room.R;

public class UpdateSexDialog extends Dialog implements View.OnClickListener {

    private Context mContext;

    private TextView man;
    private TextView woman;

    private ChangeListener listener;
    /**
     * Used only to decide the highlight; the one-argument constructor leaves it null, so both
     * options start black.
     */
    private String mSelectSex;

    public UpdateSexDialog(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public UpdateSexDialog(Context context, String oldSex, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
        this.mSelectSex = oldSex;
        initView();
    }

    public void setChangeListener(ChangeListener listener) {
        this.listener = listener;
    }

    private void initView() {
        // requestWindowFeature has to come before setContentView, which is why it runs first here.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view= LayoutInflater.from(this.getContext()).inflate(R.layout.sex_layout, null);

        man = (TextView) view.findViewById(R.id.man);
        woman = (TextView) view.findViewById(R.id.woman);
        man.setOnClickListener(this);
        woman.setOnClickListener(this);
        if ("男".equals(mSelectSex)) {
            man.setTextColor(mContext.getResources().getColor(R.color.yellow));
        } else {
            man.setTextColor(mContext.getResources().getColor(R.color.black));
        }
        if ("女".equals(mSelectSex)) {
            woman.setTextColor(mContext.getResources().getColor(R.color.yellow));
        } else {
            woman.setTextColor(mContext.getResources().getColor(R.color.black));
        }

        setContentView(view);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.man:
                if (listener != null) {
                    // Passes the option's own displayed text, trimmed, rather than mSelectSex, so
                    // the reported value matches what the layout shows.
                    listener.selectResult(man.getText().toString().trim());
                }
                // Dismisses whether or not a listener is set.
                dismiss();
                break;
            case R.id.woman:
                if (listener != null) {
                    listener.selectResult(woman.getText().toString().trim());
                }
                dismiss();
                break;
        }
    }

    public interface ChangeListener {
        void selectResult(String sex);
    }
}
