// Stand-in for Umeng socialize (not served by any registry): the screen WeChat returns to. The
// stand-in sign-in never leaves the app, so there is nothing to receive: it closes at once.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
