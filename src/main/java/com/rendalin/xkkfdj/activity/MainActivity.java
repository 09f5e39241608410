/*
 * Launcher screen that gates all startup work behind the user's consent, which SPUtils keeps
 * across runs. Startup fires the server calls, and the ad work then runs in two event steps:
 * SplashOaidEvent starts the ad config and SDK init once, and AdConfigEvent starts the looper ad.
 * The screen stays registered on EventBus from onCreate to onDestroy, so both events reach it.
 */
package com.rendalin.xkkfdj.activity;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.leon.core.activity.AboutActivity;
import com.leon.core.activity.MarketCommentActivity;
import com.leon.core.activity.MovieListActivity;
import com.leon.core.ad.AdAppLooperUtils;
import com.leon.core.ad.GromoreUtils;
import com.leon.core.dialog.UserAgreeDialog;
import com.leon.core.event.AdConfigEvent;
import com.leon.core.event.SplashOaidEvent;
import com.leon.core.listener.OnUserAgreeListener;
import com.leon.core.utils.AppUtils;
import com.leon.core.utils.HttpUtils;
import com.leon.core.utils.NetworkUtils;
import com.leon.core.utils.SPUtils;
import com.rendalin.xkkfdj.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The launcher: asks for consent on the first run, then starts the app's calls to the server and
 * the ads, and leads to the about page and the video list.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * The review prompt opens at most once per run.
     */
    private static boolean marketCommentOpened;

    /**
     * Per instance, so a repeated SplashOaidEvent does not run the ad setup twice; a recreated
     * activity starts with false again.
     */
    private boolean adStarted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.tv_about).setOnClickListener(v -> AboutActivity.start(this));
        findViewById(R.id.tv_movie).setOnClickListener(v -> MovieListActivity.start(this));
        // Registered before startUp, so events posted by the calls it starts are not missed.
        EventBus.getDefault().register(this);
        if (SPUtils.getInstance(this).getUserAgree()) {
            startUp();
        } else {
            new UserAgreeDialog(this, new OnUserAgreeListener() {
                @Override
                public void onAgreen() {
                    startUp();
                }

                @Override
                public void onRefuse() {
                    // Refusing closes the launcher before any startup work runs.
                    finish();
                }
            }).show();
        }
    }

    /**
     * App info, OAID and videos come through splashInit; the ads start once the OAID is known.
     */
    private void startUp() {
        Application app = getApplication();
        // The network type is logged only when a connection is up; startup goes on either way.
        if (NetworkUtils.netWorkState(app)) {
            Log.d("main_aty", NetworkUtils.networkType());
        }
        AppUtils.getInstance().splashInit(app);
        HttpUtils.getInstance().sceneConfig(app);
        HttpUtils.getInstance().scenePraise(app);
        SPUtils.getInstance(app).setWelcomePageFinish(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void splashOaidEvent(SplashOaidEvent event) {
        if (adStarted) {
            return;
        }
        adStarted = true;
        Application app = getApplication();
        AppUtils.getInstance().shuangDianVpn(app);
        AppUtils.getInstance().adConfig(app);
        // The mediation SDK starts only when the stored init flag is set.
        if (SPUtils.getInstance(app).getAdSDKInit()) {
            GromoreUtils.getInstance().initGromore(app);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adConfigEvent(AdConfigEvent event) {
        AdAppLooperUtils.getInstance(getApplication()).appLooperAd();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SPUtils sp = SPUtils.getInstance(this);
        // Opens the review prompt only when the stored scene status is 1, no review was recorded
        // and no prompt is showing.
        if (!marketCommentOpened && sp.getAdSceneStatus() == 1 && !sp.getMarketCommented()
                && !sp.getMarketCommentShowing()) {
            // Set before the prompt starts, so the onResume that follows its close does not open
            // it again.
            marketCommentOpened = true;
            startActivity(new Intent(this, MarketCommentActivity.class));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
