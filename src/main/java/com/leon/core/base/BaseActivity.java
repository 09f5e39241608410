/*
 * Base activity that fixes the order of setup steps. onCreate sets the layout from getViewId,
 * makes the status bar translucent with dark icons, sets unspecified orientation, binds
 * ButterKnife, then calls initDialogs and then initViews. Subclasses override getViewId and the
 * two hooks, which run after binding, so bound fields are already set. The start helpers wrap the
 * platform calls with this activity as context.
 */
package com.leon.core.base;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.leon.core.utils.AndroidWorkaround;

public class BaseActivity extends AppCompatActivity {


    protected void initDialogs() {
    }

    /**
     * Returns 0 unless overridden; subclasses supply their layout id here.
     */
    protected int getViewId() {
        return 0;
    }

    protected void initViews() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place before ButterKnife.bind, which looks up views in it.
        setContentView(getViewId());
        immerse();
        setStatusBarFontColor(true);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        ButterKnife.bind(this);
        initDialogs();
        initViews();
    }

    protected void startActivity(Class clazz) {
        startActivity(new Intent(this, clazz));
    }

    protected void startActivityIntent(Intent intent) {
        startActivity(intent);
    }

    protected void startActivityResult(Intent intent, int code) {
        startActivityForResult(intent, code);
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * 沉浸式状态栏
     */
    @SuppressLint("NewApi")
    private void immerse() {
        // KitKat and later get a translucent status bar; older versions get a full-screen window.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Log.d("base_aty", "1");
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            Log.d("base_aty", "2");
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
            );
        }
        // Adds the translucent status flag after the version branch whatever the API level; when
        // the device has a navigation bar, AndroidWorkaround is then applied to the content view.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        if (AndroidWorkaround.checkDeviceHasNavigationBar(this)) {
            AndroidWorkaround.assistActivity(findViewById(android.R.id.content));
        }
    }

    /**
     * 修改状态栏文字颜色，如果亮色，设置状态栏文字为黑色
     *
     * @param fontIconDark 是否把状态栏字体及图标颜色设置为深色
     */
    public void setStatusBarFontColor(boolean fontIconDark) {
        // Runs only on Android 6.0 and later. setSystemUiVisibility replaces the decor view's
        // whole flag set, so any other system UI flags set earlier are cleared.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//android6.0以后可以对状态栏文字颜色和图标进行修改
            Window window = this.getWindow();
            if (fontIconDark) {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }
        }
    }

}
