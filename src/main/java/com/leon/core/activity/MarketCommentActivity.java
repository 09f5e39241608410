/*
 * Shows a prompt asking the user to rate the app in a store, and turns a completed rating into a
 * server-side reward. A tap on comment_iv copies the stored praise text, if any, sets
 * isJumpMarketComment and opens the store through MarketCommentUtils. When the user comes back,
 * onResume or onActivityResult calls marketCommentCallback, which clears the flag so the reward is
 * requested once per jump. sceneSave sends the request and routes the reply through MyHandler,
 * which closes the screen on success or error. The SPUtils showing flag is set in initViews and
 * cleared in onDestroy and in both reply handlers.
 */
package com.leon.core.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.leon.core.ad.AdChaPingUtils;
import com.leon.core.base.BaseActivity;
import com.leon.core.event.MarketCommentAdConfigEvent;
import com.leon.core.event.MarketCommentRemoveAdEvent;
import com.leon.core.listener.OnHttpListener;
import com.leon.core.result.BaseResult;
import com.leon.core.utils.GsonUtil;
import com.leon.core.utils.HttpUtils;
import com.leon.core.utils.MarketCommentUtils;
import com.leon.core.utils.SPUtils;
import com.leon.core.utils.Utils;
import com.leon.core.widget.MyToast;
import com.rendalin.xkkfdj.MyApp;
import com.rendalin.xkkfdj.R;

import java.lang.ref.WeakReference;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MarketCommentActivity extends BaseActivity implements View.OnClickListener {
    private ImageView comment_iv, refuse_tv;
    private MyHandler myHandler = new MyHandler(this);
    private boolean isJumpMarketComment;

    @Override
    protected void initViews() {
        // Marks the prompt as showing for as long as this screen exists; onDestroy resets it.
        SPUtils.getInstance(this).setMarketCommentShowing(true);
        // Registered here and unregistered in onDestroy, so marketCommentAdConfigEvent is received
        // only while the screen exists.
        EventBus.getDefault().register(this);
        comment_iv = findViewById(R.id.comment_iv);
        comment_iv.setOnClickListener(this);
        refuse_tv = findViewById(R.id.refuse_tv);
        refuse_tv.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.comment_iv) {
            // The praise text is copied only when one is stored; the store is opened either way.
            if (!TextUtils.isEmpty(SPUtils.getInstance(this).getMarketCommentPraise())) {
                Utils.getInstance().copy(SPUtils.getInstance(this).getMarketCommentPraise(), this);
                MyToast.show(this, "已为您复制简便评论，粘贴即可使用");
            }
            // Set before leaving for the store, so the next onResume or onActivityResult knows the
            // user is returning from it.
            isJumpMarketComment = true;
            MarketCommentUtils.getInstance().marketComment(this);
        } else if (view.getId() == R.id.refuse_tv) {
            finish();
        }
    }

    /**
     * Runs on the main thread. It rebroadcasts as a MarketCommentRemoveAdEvent and closes the
     * screen, leaving the showing flag for onDestroy to clear.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void marketCommentAdConfigEvent(MarketCommentAdConfigEvent event) {
        Log.d("market_comment_aty", "评论去广告成功，再次请求广告配置成功，关闭页面");
        EventBus.getDefault().post(new MarketCommentRemoveAdEvent());
        finish();
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_market_comment;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SPUtils.getInstance(this).setMarketCommentShowing(false);
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("market_comment_aty", "onResume");
        marketCommentCallback();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("market_comment_aty", "onActivityResult requestCode " + requestCode);
        // Both MarketCommentUtils.REQUEST_CODE and 1002 count as a return from the store. onResume
        // also calls marketCommentCallback, so the flag check there keeps the reward from being
        // requested twice.
        if (requestCode == MarketCommentUtils.REQUEST_CODE || requestCode == 1002) {
            marketCommentCallback();
        }
    }

    /**
     * Holds the activity through a WeakReference and drops the message if the activity is already
     * gone. Message 0 carries an error text in obj, and message 1 means success.
     */
    private static class MyHandler extends Handler {
        WeakReference<MarketCommentActivity> weakReference;

        public MyHandler(MarketCommentActivity marketCommentActivity) {
            weakReference = new WeakReference<>(marketCommentActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            MarketCommentActivity marketCommentActivity = weakReference.get();
            if (marketCommentActivity == null) {
                return;
            }
            switch (msg.what) {
                case 0:
                    marketCommentActivity.sceneSaveError((String) msg.obj);
                    break;
                case 1:
                    marketCommentActivity.sceneSaveSuccess();
                    break;
            }
        }
    }

    private void marketCommentCallback() {
        if (isJumpMarketComment) {
            isJumpMarketComment = false;
            // Locale.ROOT keeps the result independent of the device language; for example
            // "Xiaomi" becomes "xiaomi".
            String lowerCase = Build.BRAND.toLowerCase(Locale.ROOT);
            Log.d("market_comment_aty", "lowerCase " + lowerCase);
            // For these four brands the reward is requested only if getMarketCommentTime returns
            // true; otherwise a toast is shown and the screen stays open. Other brands request it
            // with no such check.
            if (lowerCase.equals("xiaomi") || lowerCase.equals("redmi") || lowerCase.equals("huawei")
            || lowerCase.equals("honor")) {
                Log.d("market_comment_aty", "time " + SPUtils.getInstance(this).getMarketCommentTime());
                if (SPUtils.getInstance(this).getMarketCommentTime()) {
                    // The toast includes the benefit hours read from SPUtils.
                    MyToast.show(this, "领取成功，已为您去除广告" + SPUtils.getInstance(this).getMarketCommentBenefit() + "小时~");
                    sceneSave(SPUtils.getInstance(this).getAdSceneConfigId());
                } else {
                    MyToast.show(this, "还没有给好评哦!");
                }
            } else {
                sceneSave(SPUtils.getInstance(this).getAdSceneConfigId());
            }
        }
    }

    private void sceneSave(String id) {
        // myHandler was created with the activity, on its thread's looper, so sending it messages
        // moves the UI work into handleMessage on that thread.
        HttpUtils.getInstance().sceneSave(this, id, new OnHttpListener() {
            @Override
            public void onSuccess(String t) {
                BaseResult baseResult = GsonUtil.stringToObject(t, BaseResult.class);
                if (baseResult != null) {
                    // Code 0 counts as success: the commented flag is saved, the ad config is
                    // fetched again, and message 1 follows. Any other code sends its msg text as
                    // an error.
                    if (baseResult.getCode() == 0) {
                        SPUtils.getInstance(MarketCommentActivity.this).setMarketCommented(true);
                        HttpUtils.getInstance().adConfig(MarketCommentActivity.this);
                        myHandler.obtainMessage(1).sendToTarget();
                    } else {
                        Message msg = myHandler.obtainMessage(0);
                        msg.obj = baseResult.getMsg();
                        msg.sendToTarget();
                    }
                } else {
                    // A reply that parses to null is reported with a fixed server-error text.
                    Message msg = myHandler.obtainMessage(0);
                    msg.obj = "服务器错误";
                    msg.sendToTarget();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                Message msg = myHandler.obtainMessage(0);
                // toString gives the exception class and message, which are shown as they are in
                // the toast.
                msg.obj = throwable.toString();
                msg.sendToTarget();
            }
        });
    }

    private void sceneSaveSuccess() {
        // Before closing, success also calls AdChaPingUtils.onDestory and MyApp.finishAdActivity.
        AdChaPingUtils.getInstance().onDestory();
        MyApp.getInstance().finishAdActivity();
        SPUtils.getInstance(this).setMarketCommentShowing(false);
        finish();
    }

    private void sceneSaveError(String str) {
        MyToast.show(this, str);
        SPUtils.getInstance(this).setMarketCommentShowing(false);
        finish();
    }
}
