// Stand-in for Umeng socialize's WeChat sign-in (a sign-in service no registry serves). The WeChat
// account is a setting: the Java system properties wechat.openid, wechat.nickname, wechat.sex and
// wechat.headimgurl. With no wechat.openid there is no account and each step reports onError.
// Results arrive later on the main thread.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    private static final int AUTHORIZE = 0, GET_INFO = 2;
    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) instance = new UMShareAPI();
        return instance;
    }

    /** Whether a WeChat account is set. */
    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return platform == SHARE_MEDIA.WEIXIN && openid() != null;
    }

    /** Authorises the account: openid, uid and access_token. */
    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        Map<String, String> data = new HashMap<>();
        String openid = openid();
        data.put("openid", openid);
        data.put("uid", openid);
        data.put("access_token", openid == null ? null : "stand-in-" + Integer.toHexString(openid.hashCode()));
        answer(platform, AUTHORIZE, data, listener);
    }

    /** The account's profile: openid, nickname, sex and headimgurl, as set. */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        Map<String, String> data = new HashMap<>();
        data.put("openid", openid());
        for (String key : new String[]{"nickname", "sex", "headimgurl"}) {
            String value = System.getProperty("wechat." + key);
            if (value != null) data.put(key, value);
        }
        answer(platform, GET_INFO, data, listener);
    }

    private void answer(final SHARE_MEDIA platform, final int action, final Map<String, String> data,
                        final UMAuthListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (platform != SHARE_MEDIA.WEIXIN || data.get("openid") == null) {
                listener.onError(platform, action, new IllegalStateException(
                        "no WeChat account is set (system property wechat.openid)"));
            } else {
                listener.onComplete(platform, action, data);
            }
        });
    }

    private static String openid() {
        String openid = System.getProperty("wechat.openid");
        return openid == null || openid.trim().isEmpty() ? null : openid.trim();
    }
}
