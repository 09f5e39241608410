/*
 * Shows a web page whose URL arrives in the launching Intent, inside a WebView with a title bar
 * and a back icon. launch packs the URL under the "webUrl" extra. onCreate binds the layout and
 * applies the WebView settings; initview then reads that extra and installs the clients before the
 * page loads. The Chrome client asks the user before granting geolocation and copies page titles
 * into the title bar. Back presses walk the WebView history first, and once none is left a second
 * press within two seconds is needed to close the screen.
 */
package com.leon.core.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.leon.core.utils.StatusBarUtil;
import com.rendalin.xkkfdj.R;
import com.rendalin.xkkfdj.databinding.ActivityWebBinding;

public class Web2Activity extends AppCompatActivity {

    private ActivityWebBinding viewBinding;
    private String webUrl;

    /**
     * Set by the first back press that finds no page history. A delayed task clears it after 2000
     * ms, so the second press must come within that window to exit.
     */
    private boolean isBackPressedOnce = false;

    /**
     * The key "webUrl" must match the one initview reads. A null URL is passed through unchanged.
     */
    public static void launch(Context context, String mWebUrl) {
        final Intent intent = new Intent(context, Web2Activity.class);
        intent.putExtra("webUrl", mWebUrl);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The binding is created here, and every later step reaches the views through it.
        viewBinding = DataBindingUtil.setContentView(this, R.layout.activity_web);

        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this, Color.WHITE);

        // Settings are applied before loadUrl so that JavaScript, DOM storage and geolocation
        // already hold for the first page.
        initWebView(viewBinding.webview);

        initview();

        // This must run after initview, because that is where webUrl is read from the Intent;
        // called earlier it would load null.
        viewBinding.webview.loadUrl(webUrl);
    }

    private void initview() {
        webUrl = getIntent().getStringExtra("webUrl");

        viewBinding.icBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        viewBinding.webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning false lets the WebView load each link itself, so navigation stays in
                // this screen and builds the history that onBackPressed walks.
                return false;
            }
        });

        viewBinding.webview.setWebChromeClient(new WebChromeClient() {
            //配置权限：先询问用户，内核不记住（invoke 的第二个参数是否同意定位权限，第三个是否希望内核记住）
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Each way out of the dialog (allow, deny or cancel) answers the callback with
                // retain set to false, so the same origin is asked again next time.
                new AlertDialog.Builder(Web2Activity.this)
                        .setMessage(origin + " 请求获取您的位置")
                        .setPositiveButton("允许", (dialog, which) -> callback.invoke(origin, true, false))
                        .setNegativeButton("拒绝", (dialog, which) -> callback.invoke(origin, false, false))
                        .setOnCancelListener(dialog -> callback.invoke(origin, false, false))
                        .show();
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

                if (title == null) return;
                // A null title and any title containing ".com" are skipped, so the title bar keeps
                // its current text in those cases.
                if (title.contains(".com")) return;

                viewBinding.tvTitle.setText(title);
            }
        });
    }

    private void initWebView(WebView webView) {

        // With no WebView or no settings object, the method leaves everything at its defaults.
        if (webView == null || webView.getSettings() == null) {
            return;
        }

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // Remote debugging of page content is turned on only when the app's ApplicationInfo flags
        // mark it debuggable.
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);


        settings.setLoadsImagesAutomatically(true);

        //设置是否允许webview使用File协议
        settings.setAllowFileAccess(false);

        //设置布局，会引起WebView的重新布局(relayout)
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        //不支持缩放
        settings.setSupportZoom(false);
        //触摸缩放
        settings.setBuiltInZoomControls(true);
        //使用WideViewport方式
        settings.setUseWideViewPort(true);
        //不支持多窗口
        settings.setSupportMultipleWindows(false);
        //设置WebView是否使用预览模式加载界面文本
        settings.setLoadWithOverviewMode(true);

        settings.setDomStorageEnabled(true);

        //打开地理位置权限
        settings.setGeolocationEnabled(true);

        //设置是否支持插件
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        //设置解码优先级
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        //设置缓存模式
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        settings.setDisplayZoomControls(false);

        // Mixed-content mode exists only from Lollipop on. Compatibility mode lets an HTTPS page
        // load some HTTP resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }


    @Override
    public void onBackPressed() {
        // History takes priority, and the exit prompt appears only when the WebView cannot go
        // back.
        if (viewBinding.webview != null && viewBinding.webview.canGoBack()) {
            viewBinding.webview.goBack();
        } else {
            if (isBackPressedOnce) {
                super.onBackPressed();
                return;
            }
            this.isBackPressedOnce = true;
            Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
            // The reset is posted to the main looper, the same thread that reads the flag in
            // onBackPressed, and runs after 2000 ms.
            new Handler(Looper.getMainLooper()).postDelayed(() -> isBackPressedOnce = false, 2000);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
