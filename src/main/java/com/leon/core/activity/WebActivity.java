/*
 * Shows either the user agreement or the privacy policy, chosen by an int "type" extra that is
 * compared against Const.USER_PROXY and Const.PRIVATE_PROXY. initViews sets the matching title,
 * configures the WebView and calls proxyConfig, which asks HttpUtils for the document. When its
 * listener fires, a message is posted to MyHandler, which reads the URL for the current type from
 * MyApp and loads it. The URL handed to onProxy is only logged; the page comes from MyApp.
 */
package com.leon.core.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.leon.core.base.BaseActivity;
import com.leon.core.listener.OnProxyListener;
import com.leon.core.utils.Const;
import com.leon.core.utils.HttpUtils;
import com.rendalin.xkkfdj.MyApp;
import com.rendalin.xkkfdj.R;

import java.lang.ref.WeakReference;

import butterknife.BindView;
import butterknife.OnClick;

public class WebActivity extends BaseActivity {

    private int type;
    /**
     * Holds the activity only weakly, so a pending message does not keep a closed screen
     * reachable.
     */
    private MyHandler myHandler = new MyHandler(this);

    private static class MyHandler extends Handler {
        WeakReference<WebActivity> weakReference;

        public MyHandler(WebActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            WebActivity activity = weakReference.get();

            // Message 1 is the only one handled, and it is sent from the listener in proxyConfig.
            switch (msg.what) {
                case 1:
                    String url = null;
                    // For a type that matches neither constant, url stays null and loadUrl
                    // receives null.
                    switch (activity.type) {
                        case Const.USER_PROXY:
                            url = MyApp.getInstance().getUserProxy();
                            break;
                        case Const.PRIVATE_PROXY:
                            url = MyApp.getInstance().getPrivacyProxy();
                            break;
                    }

                    Log.e("proxy_config", "handler url " + url);

                    activity.webView.loadUrl(url);
                    break;
            }
        }
    }


    @Override
    protected int getViewId() {
        return R.layout.activity_web;
    }

    @BindView(R.id.tv_title)
    TextView title_tv;
    @BindView(R.id.webview)
    WebView webView;


    @Override
    protected void initViews() {
        // The value is 0 when the extra is absent.
        type = getIntent().getIntExtra("type", 0);

        String title = null;
        switch (type) {
            case Const.USER_PROXY:
                title = "用户协议";
                break;
            case Const.PRIVATE_PROXY:
                title = "隐私政策";
                break;
        }

        title_tv.setText(title);

        webView.getSettings().setJavaScriptEnabled(true);

        //设置不支持变焦
        webView.getSettings().setSupportZoom(false);
        //设置不展示默认项显示用户手动缩放WebView
        webView.getSettings().setBuiltInZoomControls(false);

        //设置WebView布局方式
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setDefaultFontSize(18);

        // Both overloads return false, so older and newer WebView versions both load links in
        // place.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return false;
            }
        });

        proxyConfig();
    }

    @OnClick({R.id.ic_back})
    public void backClick() {
        finish();
    }

    private void proxyConfig() {
        Log.d("proxy_config", "type " + type);
        // Posting through myHandler, which is created together with the activity, runs the WebView
        // load on that handler's thread whatever thread calls onProxy.
        HttpUtils.getInstance().proxy(WebActivity.this, type, new OnProxyListener() {
            @Override
            public void onProxy(String url) {
                Log.e("proxy_config", "url " + url);

                myHandler.obtainMessage(1).sendToTarget();
            }
        });
    }
}
