/*
 * Shows the test layout and, once the views are laid out, sizes three containers from the measured
 * width of imageLayout. The image area and text area both get a 4:3 height. The outer container
 * gets the same height plus a fixed extra. The sizing runs in a pre-draw callback because measured
 * sizes are zero during onCreate, and a flag keeps it to the first pass.
 */
package com.obmerel.room.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obmerel.room.R;

public class UploadTestActivity extends AppCompatActivity {
    @Bind(R.id.headerImg)
    ImageView headerImg;
    @Bind(R.id.img)
    ImageView img;
    @Bind(R.id.money)
    TextView money;
    @Bind(R.id.tvLayout)
    RelativeLayout tvLayout;
    @Bind(R.id.allLayout)
    RelativeLayout allLayout;
    @Bind(R.id.imageLayout)
    RelativeLayout imageLayout;
    /**
     * Guard set after the first resize so later pre-draw callbacks skip the layout changes and do
     * not re-request layout.
     */
    boolean hasMeasured = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test);
        ButterKnife.bind(this);
        // Called after ButterKnife.bind, because test() reads imageLayout and would hit null
        // fields otherwise.
        test();
    }

    private void test() {
        ViewTreeObserver viewTreeObserver = imageLayout.getViewTreeObserver();
        viewTreeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (!hasMeasured) {
                    //在这里就可以获取到宽高了
                    int width = imageLayout.getMeasuredWidth();
                    Log.e("宽度-----> ", String.valueOf(width));
                    // Height is three quarters of the width with integer division; for example, a
                    // width of 721 gives 2163 / 4 = 540.
                    int height = width * 3 / 4;
                    ViewGroup.LayoutParams imageParams = imageLayout.getLayoutParams();
                    imageParams.height = height;
                    imageLayout.setLayoutParams(imageParams);
                    ViewGroup.LayoutParams tvParams = tvLayout.getLayoutParams();
                    tvParams.height = height;
                    tvLayout.setLayoutParams(tvParams);
                    ViewGroup.LayoutParams allParams = allLayout.getLayoutParams();
                    // The outer layout gets 75 extra units below the image, so a width of 720
                    // gives 540 and then 615.
                    allParams.height = height + 75;
                    allLayout.setLayoutParams(allParams);

                    hasMeasured = true;
                }
                // Returning true lets the current frame draw; returning false would cancel it.
                return true;
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
