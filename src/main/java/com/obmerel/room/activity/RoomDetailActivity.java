/*
 * Shows one room's detail page from the server in a WebView, with the room chosen by the "id"
 * extra of the launching intent. JavaScript is enabled, and an object named "search" is exposed so
 * the page can call backToSearch to close the activity. The cache is switched off and cleared
 * before loading, so each visit fetches fresh content. onDestroy detaches and destroys the WebView
 * before the superclass teardown.
 */
package com.obmerel.room.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obmerel.room.R;
import com.obmerel.room.http.ApiHttpClient;
import com.umeng.analytics.MobclickAgent;

public class RoomDetailActivity extends BaseActivity {

  @Bind(R.id.webView) WebView webView;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    setContentView(R.layout.activity_room_detail);
    ButterKnife.bind(this);

    // If the extra is absent, id becomes null, and string concatenation then puts the text "null"
    // into the URL.
    id = getIntent().getStringExtra("id");
    init();
  }

  String id = "";

  private void init() {
    // For id "42" this gives the host followed by "/index.php?s=/Home/Search/detail/id/42/app/1".
    final String url = String.format("%s%s", ApiHttpClient.getHost(),
        "/index.php?s=/Home/Search/detail/id/" + id + "/app/1");
    webView.getSettings().setJavaScriptEnabled(true);
    webView.addJavascriptInterface(new Object() {

      @JavascriptInterface public void backToSearch() {
        finish();
        Log.e("RoomDetailActivity", "112");
      }
    }, "search");          //增加这个对象给页面
    webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
    webView.clearCache(true);
    webView.loadUrl(url);
    webView.setWebViewClient(new MyWebViewClient());
  }

  @Override protected void onDestroy() {
    // The null check together with the later webView = null keeps the teardown from running twice
    // on the same view.
    if (webView != null) {
      webView.removeAllViews();
      ((ViewGroup) webView.getParent()).removeView(webView);
      webView.destroy();
      webView = null;
      System.gc();
    }
    super.onDestroy();
  }

  public class MyWebViewClient extends WebViewClient {

    public boolean shouldOverviewUrlLoading(WebView view, String url) {
      view.loadUrl(url);//使用当前webview处理跳转
      return true;   //true表示此事件在此处被处理，不需要再广播
    }
  }

  @Override public void onResume() {
    super.onResume();
    MobclickAgent.onResume(this);
  }

  @Override public void onPause() {
    super.onPause();
    MobclickAgent.onPause(this);
  }
}
