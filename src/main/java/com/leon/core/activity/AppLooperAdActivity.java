/*
 * Full-screen host page for a looping interstitial ad. It registers itself with the application
 * object, shows the ad whose id is stored in SPUtils, and finishes when the ad reports closing. On
 * destroy it unregisters and sets the close flag in SPUtils, so that state is recorded however the
 * page ends.
 */
package com.leon.core.activity;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.leon.core.ad.AdChaPingAppLooperUtils;
import com.leon.core.listener.OnAdChaPingAppLooperListener;
import com.leon.core.utils.AndroidWorkaround;
import com.leon.core.utils.SPUtils;
import com.rendalin.xkkfdj.MyApp;
import com.rendalin.xkkfdj.R;

public class AppLooperAdActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_looper_ad);
        immerse();
        setStatusBarFontColor(true);
        MyApp.getInstance().addAppLooperAdActivity(this);
        // The listener is handed to getInstance, and the helper calls finish on this page when the
        // ad closes.
        AdChaPingAppLooperUtils.getInstance(new OnAdChaPingAppLooperListener() {
            @Override
            public void onAdClose() {
                finish();
            }
        }).showAD(this, SPUtils.getInstance(this).getAppLooperAdId());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApp.getInstance().removeAppLooperAdActivity();
        SPUtils.getInstance(this).setAppLooperAdClose(true);
    }

    /**
     * 沉浸式
     */
    private void immerse() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//4.4以上
            Log.d("base_aty", "1");
            getWindow().
                    addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);//开启状态栏半透明
        } else {
            Log.d("base_aty", "2");
            getWindow().
                    setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        getWindow().
                addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);//开启状态栏半透明
        // Only devices with a navigation bar get their content view adjusted by AndroidWorkaround.
        if (AndroidWorkaround.checkDeviceHasNavigationBar(this)) {
            AndroidWorkaround.assistActivity(findViewById(android.R.id.content));
        }
    }

    /**
     * True asks for dark status bar icons on API 23 and up. False replaces all system UI flags
     * with the visible default. Older versions are left unchanged.
     */
    public void setStatusBarFontColor(boolean val) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            if (val) {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }
        }
    }
}
