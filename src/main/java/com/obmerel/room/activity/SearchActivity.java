/*
 * Hosts the server's search page in a WebView and lets that page drive navigation through a
 * JavaScript object named "search". viewDetail opens TempDetailActivity for the room id the page
 * passes, and backToHome closes this screen. The back key first steps back through the WebView's
 * history and only falls through to the default handling when there is none. The cache is disabled
 * and cleared before the first load, and onDestroy detaches and destroys the WebView, then unbinds
 * the views after the superclass teardown.
 */
package com.obmerel.room.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obmerel.room.R;
import com.obmerel.room.http.ApiHttpClient;
import com.obmerel.room.utils.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

public class SearchActivity extends BaseActivity {
  @Bind(R.id.webview) WebView webview;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    setContentView(R.layout.activity_search_develop);
    ButterKnife.bind(this);
    StatusBarUtil.setColor(this, getResources().getColor(R.color.white));

    // Resolves to the host followed by "/index.php?s=/Home/Search/index&app=1"; the app=1
    // parameter is sent on every load.
    String url =
        String.format("%s%s", ApiHttpClient.getHost(), "/index.php?s=/Home/Search/index&app=1");
    Log.e("SearchActivity--->", url);
    webview.getSettings().setJavaScriptEnabled(true);
    webview.addJavascriptInterface(new Object() {
      // The id string from the page is passed on unchanged as the "id" extra of
      // TempDetailActivity.
      @JavascriptInterface public void viewDetail(String id) {
        Log.e("跳转房源详情页面----->", id);
        Intent intent = new Intent(SearchActivity.this, TempDetailActivity.class);
        intent.putExtra("id", id);
        startActivity(intent);
      }

      @JavascriptInterface public void backToHome() {
        Log.e("SearchActivity--->", "回到首页");
        finish();
      }

      public void backToSearch() {
        webview.goBack();
      }
    }, "search");
    webview.setWebViewClient(new MyWebViewClient());
    webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
    webview.clearCache(true);
    webview.loadUrl(url);
  }

  /**
   * The back key is consumed while the WebView has history, so after two in-page navigations it
   * takes two presses to go back and a third to reach the default handling.
   */
  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    boolean handled;
    if ((keyCode == KeyEvent.KEYCODE_BACK) && webview.canGoBack()) {
      handled = true;
      webview.goBack();
    } else {
      handled = super.onKeyDown(keyCode, event);
    }
    return handled;
  }

  /**
   * The WebView is removed from its parent before destroy, and ButterKnife.unbind runs only after
   * super.onDestroy.
   */
  @Override protected void onDestroy() {
    if (webview != null) {
      webview.removeAllViews();
      ((ViewGroup) webview.getParent()).removeView(webview);
      webview.destroy();
      webview = null;
      System.gc();
    }
    super.onDestroy();
    ButterKnife.unbind(this);
  }

  public class MyWebViewClient extends WebViewClient {

    public boolean shouldOverviewUrlLoading(WebView view, String url) {
      view.loadUrl(url);//使用当前webview处理跳转
      return true;   //true表示此事件在此处被处理，不需要再广播
    }
  }

  /**
   * Reports the page as resumed and paused to MobclickAgent, so each visit is timed.
   */
  @Override public void onResume() {
    super.onResume();
    MobclickAgent.onResume(this);
  }

  @Override public void onPause() {
    super.onPause();
    MobclickAgent.onPause(this);
  }
}
