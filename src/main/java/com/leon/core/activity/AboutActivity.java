/*
 * Shows the app's about page: version, filing number, policy links, feedback, personal-info and
 * SDK pages, a contact email and a review entry. onCreate binds the views and then sends two POST
 * requests. Their results store the personal-info and SDK page URLs on the application object, and
 * the matching rows read those URLs when tapped. Policy rows write their target into the shared
 * Constant.IdentifyActivity and hand off to JumpPageUtils, and the broadcast receiver later reads
 * that value to open the chosen page. The review row and onActivityResult drive a reward flow
 * through SPUtils flags, a sceneSave request and MyHandler, which brings results back onto the
 * main thread.
 */
package com.leon.core.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;
import com.leon.core.ad.AdChaPingUtils;
import com.leon.core.event.MarketCommentAdConfigEvent;
import com.leon.core.event.MarketCommentRemoveAdEvent;
import com.leon.core.it.InterfaceUrl;
import com.leon.core.it.MyCallBack;
import com.leon.core.listener.OnHttpListener;
import com.leon.core.model.IsDelayEntity;
import com.leon.core.model.PrivacyEntity;
import com.leon.core.result.BaseResult;
import com.leon.core.utils.FeedAdUtils;
import com.leon.core.utils.GsonUtil;
import com.leon.core.utils.HttpUtils;
import com.leon.core.utils.MarketCommentUtils;
import com.leon.core.utils.MarketUtils;
import com.leon.core.utils.SPUtils;
import com.leon.core.utils.StatusBarUtil;
import com.leon.core.utils.Utils;
import com.leon.core.widget.MyToast;
import com.rendalin.xkkfdj.MyApp;
import com.rendalin.xkkfdj.R;
import com.rendalin.xkkfdj.activity.PrivacyPolicyActivity;
import com.rendalin.xkkfdj.activity.UserProxyActivity;
import com.rendalin.xkkfdj.databinding.ActivityAboutBinding;
import com.rendalin.xkkfdj.main_utils.Constant;
import com.rendalin.xkkfdj.utils.JumpPageUtils;
import com.qq.e.ads.cfg.DownAPPConfirmPolicy;
import com.qq.e.ads.cfg.VideoOption;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.exception.ApiException;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AboutActivity extends AppCompatActivity {
    ActivityAboutBinding binding;
    Activity activity;

    /**
     * Plain entry point with no extras, because the page needs nothing from the caller.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, AboutActivity.class);
        context.startActivity(starter);
    }

    /**
     * Acts on the value stored in Constant.IdentifyActivity, not on the intent action, so it opens
     * whichever page the last tap picked. Clearing the value afterwards means a repeated broadcast
     * with nothing chosen does nothing.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Constant.IdentifyActivity.equals("PrivacyPolicyActivity")) {
                startActivity(new Intent(AboutActivity.this, PrivacyPolicyActivity.class));
                Constant.IdentifyActivity = "";
            } else if (Constant.IdentifyActivity.equals("UserProxyActivity")) {
                startActivity(new Intent(AboutActivity.this, UserProxyActivity.class));
                Constant.IdentifyActivity = "";
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Registered on every resume and unregistered on every pause, so only a showing page
        // opens the policy pages.
        registerReceiver(broadcastReceiver, new IntentFilter(getPackageName() + ".PrivacyPolicyActivity"));
        registerReceiver(broadcastReceiver, new IntentFilter(getPackageName() + ".UserProxyActivity"));
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(broadcastReceiver);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initview runs, because initview reads its views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_about);
        StatusBarUtil.setImmersiveStatusBar(this, true);
        StatusBarUtil.setStatusBarColor(this, Color.TRANSPARENT);
        activity = this;
        initview();
        // Both requests run after the views are wired. Until they answer, the personal-info and
        // SDK rows open whatever URL the application object already holds.
        PostPersonInfo();
        PostSdk();
    }

    private void initview() {
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.tvVersion.setText(Utils.getInstance().getVersion(this));

        binding.tvICP.setText(MyApp.ICP_NUM);
        binding.tvICP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Web2Activity.launch(AboutActivity.this, "https://beian.miit.gov.cn/");
            }
        });

        // The returned data is saved as the commented state. The review row is hidden when the
        // user has already commented or the fixed ad scene status is 0, and shown otherwise. On
        // error the row keeps its layout visibility.
        MyApp.getInstance().getIsDelay(this,new MyApp.OnADListener(){

            @Override
            public void onSuccess(IsDelayEntity isDelayEntity) {
                SPUtils.getInstance(AboutActivity.this).setMarketCommented(isDelayEntity.getData());
                if (SPUtils.getInstance(AboutActivity.this).getMarketCommented() || SPUtils.getInstance(AboutActivity.this).getAdSceneFixedStatus() == 0) {
                    binding.llRecomment.setVisibility(View.GONE);
                } else {
                    binding.llRecomment.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });

        binding.llYs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The target is stored before the jump because the receiver picks the page from
                // this value, not from the broadcast it gets.
                Constant.IdentifyActivity = "PrivacyPolicyActivity";
                JumpPageUtils.jumpNextActivity(AboutActivity.this);
            }
        });


        binding.llUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Constant.IdentifyActivity = "UserProxyActivity";
                JumpPageUtils.jumpNextActivity(AboutActivity.this);
            }
        });

        binding.llProblem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(AboutActivity.this, FeedbackActivity.class));
            }
        });


        binding.llGetPersoninfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Web2Activity.launch(AboutActivity.this, MyApp.getInstance().getmPersonInfoUrl());
            }
        });

        binding.llSdk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Web2Activity.launch(AboutActivity.this, MyApp.getInstance().getmSdkUrl());
            }
        });

        binding.llRecomment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the same test as the visibility check. If the user has already commented or
                // the scene status is 0, this only opens the store. Otherwise any stored praise
                // text is copied to the clipboard and the review flow starts.
                if (SPUtils.getInstance(AboutActivity.this).getMarketCommented() || SPUtils.getInstance(AboutActivity.this).getAdSceneFixedStatus() == 0) {
                    MarketUtils.getTools().startMarket(AboutActivity.this);
                } else {
                    if (!TextUtils.isEmpty(SPUtils.getInstance(AboutActivity.this).getMarketCommentPraise())) {
                        Utils.getInstance().copy(SPUtils.getInstance(AboutActivity.this).getMarketCommentPraise(), AboutActivity.this);
                        MyToast.show(AboutActivity.this, "已为您复制简便评论，粘贴即可使用");
                    }
                    // Set before leaving the app so that marketCommentCallback, on return, can
                    // tell this result came from a review attempt.
                    SPUtils.getInstance(AboutActivity.this).setMarketCommentFloatJumping(true);
                    MarketCommentUtils.getInstance().marketComment(AboutActivity.this);
                }
            }
        });

        binding.tvEmail.setText(SPUtils.getInstance(this).getEmail());
        binding.llContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                emailClick();
            }
        });
    }

    /**
     * Builds a mailto intent to the stored address. Its subject joins a feedback prefix, the app
     * name and the version with dashes: app name X and version 1.2 give prefix-X-1.2. The body
     * holds a prompt the user fills in.
     */
    private void emailClick() {
        //设置邮件地址
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:" + SPUtils.getInstance(this).getEmail()));
//设置邮件标题
        intent.putExtra(Intent.EXTRA_SUBJECT, "用户反馈-" + getString(R.string.app_name) + "-" + Utils.getInstance().getVersion(this));
//设置邮件内容
        intent.putExtra(Intent.EXTRA_TEXT, "尊敬的用户您好，请在下方【详情】下描述您遇到问题，并点击发送邮件，我们会尽快为您解决哦！\n详情：");
//先确认有应用能响应该Intent，否则提示没有邮件客户端
        if (!getPackageManager().queryIntentActivities(intent, 0).isEmpty()) {
            startActivity(intent);
        } else {
            Toast.makeText(this, "无法找到可使用的邮件客户端", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Type 5 on the shared privacy endpoint returns the personal-info page URL. bindLife ties the
     * request to this activity's lifecycle. Errors are ignored, so any earlier URL stays in place.
     */
    private void PostPersonInfo() {
        EasyHttp.post(InterfaceUrl.getPosivacyAndUserAndVip.PATH)
                .bindLife(this)
                .json(InterfaceUrl.getPosivacyAndUserAndVip.packAgeName, getPackageName())
                .json(InterfaceUrl.getPosivacyAndUserAndVip.type, 5)
                .execute(new MyCallBack<PrivacyEntity>(this) {
                    @Override
                    public void onSuccess(PrivacyEntity data) {
                        MyApp.getInstance().setmPersonInfoUrl(data.getData());
                    }

                    @Override
                    public void onError(ApiException e) {
                    }
                });
    }

    /**
     * Same request as PostPersonInfo but with type 6, which fills the SDK page URL instead.
     */
    private void PostSdk() {
        EasyHttp.post(InterfaceUrl.getPosivacyAndUserAndVip.PATH)
                .bindLife(this)
                .json(InterfaceUrl.getPosivacyAndUserAndVip.packAgeName, getPackageName())
                .json(InterfaceUrl.getPosivacyAndUserAndVip.type, 6)
                .execute(new MyCallBack<PrivacyEntity>(this) {
                    @Override
                    public void onSuccess(PrivacyEntity data) {
                        MyApp.getInstance().setmSdkUrl(data.getData());
                    }

                    @Override
                    public void onError(ApiException e) {
                    }
                });
    }

    /**
     * Runs on the main thread after the ad config is fetched again; forwards a remove-ad event and
     * clears the showing flag. This activity does not register with EventBus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void marketCommentAdConfigEvent(MarketCommentAdConfigEvent event) {
        Log.d("market_comment_aty","评论去广告成功，再次请求广告配置成功，关闭页面");
        EventBus.getDefault().post(new MarketCommentRemoveAdEvent());
        SPUtils.getInstance(this).setMarketCommentShowing(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only MarketCommentUtils.REQUEST_CODE and 1002 count, and only while the float scene
        // status is 1. super still receives every result.
        if ((requestCode == MarketCommentUtils.REQUEST_CODE || requestCode == 1002) && SPUtils.getInstance(AboutActivity.this).getAdSceneFloatStatus() == 1) {
            marketCommentCallback();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void marketCommentCallback() {
        // The jumping flag is cleared first, so a later result without a new tap on the review row
        // cannot grant the reward again.
        if (SPUtils.getInstance(this).getMarketCommentFloatJumping()) {
            SPUtils.getInstance(this).setMarketCommentFloatJumping(false);
            String lowerCase = android.os.Build.BRAND.toLowerCase(Locale.ROOT); //品牌
            Log.d("market_comment_aty", "lowerCase " + lowerCase);
            // For the four listed brands, the reward needs getMarketCommentTime to be true;
            // otherwise a not-yet-reviewed toast shows. Any other brand goes straight to
            // sceneSave. BRAND is lower-cased with Locale.ROOT so the match does not depend on the
            // device language.
            if (lowerCase.equals("xiaomi") || lowerCase.equals("redmi") || lowerCase.equals("huawei") || lowerCase.equals("honor")) {
                Log.d("market_comment_aty", "time " + SPUtils.getInstance(this).getMarketCommentTime());
                if (SPUtils.getInstance(this).getMarketCommentTime()) {
                    MyToast.show(this, "领取成功，已为您去除广告"+SPUtils.getInstance(this).getMarketCommentBenefit()+"小时~");
                    sceneSave();
                } else {
                    MyToast.show(AboutActivity.this, "还没有给好评哦!");
                }
            } else {
                sceneSave();
            }
        }
    }

    /**
     * Reports the fixed ad scene id to the server and posts each outcome through myHandler instead
     * of touching the UI in the callback. Code 0 marks the user as commented, refreshes the ad
     * config and sends message 1. Any other code sends message 0 with the server's text. A null
     * parse result sends message 0 with a fixed server-error text, and a request error sends the
     * exception's text.
     */
    private void sceneSave() {
        HttpUtils.getInstance().sceneSave(AboutActivity.this, SPUtils.getInstance(AboutActivity.this).getAdSceneFixedId(),
                new OnHttpListener() {
                    @Override
                    public void onSuccess(String result) {
                        BaseResult baseResult = GsonUtil.stringToObject(result, BaseResult.class);
                        if (baseResult != null) {
                            if (baseResult.getCode() == 0) {
                                SPUtils.getInstance(AboutActivity.this).setMarketCommented(true);
                                HttpUtils.getInstance().adConfig(AboutActivity.this);
                                myHandler.obtainMessage(1).sendToTarget();
                            } else {
                                Message message = myHandler.obtainMessage(0);
                                message.obj = baseResult.getMsg();
                                message.sendToTarget();
                            }
                        } else {
                            Message message = myHandler.obtainMessage(0);
                            message.obj = "服务器错误";
                            message.sendToTarget();
                        }
                    }

                    @Override
                    public void onError(Throwable ex) {
                        Message message = myHandler.obtainMessage(0);
                        message.obj = ex.toString();
                        message.sendToTarget();
                    }
                });
    }

    /**
     * Runs on message 1: tears down the interstitial helper and finishes the ad activities the
     * application object holds.
     */
    private void sceneSaveSuccess() {
        AdChaPingUtils.getInstance().onDestory();
        MyApp.getInstance().finishAdActivity();
    }

    private void sceneSaveError(String msg) {
        MyToast.show(AboutActivity.this, msg);
    }

    /**
     * Static, with a weak reference, so a late server reply neither keeps a finished page in
     * memory nor calls into it. Messages that arrive after the activity is collected are dropped.
     * Message 0 carries an error text in obj; message 1 has no payload.
     */
    private static class MyHandler extends Handler {
        WeakReference<AboutActivity> weakReference;

        public MyHandler(AboutActivity activity) {
            this.weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            AboutActivity activity = weakReference.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case 0:
                    activity.sceneSaveError((String) msg.obj);
                    break;
                case 1:
                    activity.sceneSaveSuccess();
                    break;
            }
        }
    }

    /**
     * Built during field initialisation on the thread that creates the activity, so its Handler
     * uses that thread's looper, which for an activity is the main one.
     */
    private MyHandler myHandler = new MyHandler(this);

    /**
     * Requests one feed ad as wide as the screen in pixels, with height 0. The extra objects tune
     * a mediated network's video playback, caching and download confirmation. The first returned
     * ad is kept in mTTFeedAd and passed to showFeedAd. Load errors and empty lists are only
     * logged.
     */
    private void initInfoAd() {
        //step2:创建TTAdNative对象，用于调用广告请求接口
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(this);
//step3:创建信息流广告请求参数AdSlot
        DisplayMetrics displayMetrics = getApplicationContext().getResources().getDisplayMetrics();
        AdSlot adSlot = new AdSlot.Builder()
                .setExpressViewAcceptedSize(displayMetrics.widthPixels, 0)
                .setAdCount(1)
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .setExtraObject("key_gdt_video_option", new VideoOption.Builder()
                                .setAutoPlayMuted(true)
                                .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.ALWAYS)
                                .build())
                        .setExtraObject("key_baidu_cache_video_only_wifi", true)
                        .setExtraObject("key_gdt_min_video_duration", 1000)
                        .setExtraObject("key_gdt_max_video_duration", 2000)
                        .setExtraObject("key_gdt_down_app_config_policy", DownAPPConfirmPolicy.NOConfirm)
                        .build())
                .build();
//step4:请求广告，调用feed广告异步请求接口，加载到广告后，拿到广告素材自定义渲染
        mTTAdNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d("feed_ad", "feed load fail, errCode: " + code + ", errMsg: " + message);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                if (ads != null && ads.size() > 0) {
                    Log.d("feed_ad", "feed load success");
                    mTTFeedAd = ads.get(0);
                    showFeedAd(mTTFeedAd);
                } else {
                    Log.d("feed_ad", "feed load success, but list is null");
                }
            }
        });
    }

    /**
     * Holds the last loaded feed ad so the express render callback, which gets no ad argument, can
     * fetch its view.
     */
    TTFeedAd mTTFeedAd;

    /**
     * Express ads render asynchronously and are added in onRenderSuccess. Self-rendered ads are
     * built by FeedAdUtils and added at once. An ad with no mediation manager is not shown.
     * removeAllViews keeps rlAd down to a single ad view.
     */
    private void showFeedAd(TTFeedAd ad) {
        if (ad == null) {
            Log.i("feed_ad", "请先加载广告或等待广告加载完毕后再调用show方法");
            return;
        }
        ad.setDislikeCallback(this, getDislikeCallback());
        // MediationManager不为空时，按是否模板渲染分别处理
        MediationNativeManager mediationManager = ad.getMediationManager();
        if (mediationManager != null) {
            boolean isExpress = mediationManager.isExpress();
            if (isExpress) {
                ad.setExpressRenderListener(getExpressAdInteractionListener());
                ad.render();
            } else {
                View adView = FeedAdUtils.getFeedAdFromFeedInfo(ad, this, getAdInteractionListener());
                if (adView != null) {
                    binding.rlAd.removeAllViews();
                    binding.rlAd.addView(adView);
                }
            }
        }
    }

    /**
     * Every callback is empty, so a dislike choice leaves the ad view in place.
     */
    private TTAdDislike.DislikeInteractionCallback getDislikeCallback() {
        return new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {
            }

            @Override
            public void onSelected(int position, String value, boolean enforce) {
            }

            @Override
            public void onCancel() {
            }
        };
    }

    private TTNativeAd.AdInteractionListener getAdInteractionListener() {
        return new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                Log.d("feed_ad", "feed click");
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                Log.d("feed_ad", "feed show");
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                Log.d("feed_ad", "feed creative click");
            }
        };
    }

    private MediationExpressRenderListener getExpressAdInteractionListener() {
        return new MediationExpressRenderListener() {
            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.d("feed_ad", "feed express render fail, errCode: " + code + ", errMsg: " + msg);
            }

            // Takes the view from mTTFeedAd rather than from the view parameter, and adds nothing
            // if no ad is held.
            @Override
            public void onRenderSuccess(View view, float width, float height, boolean isExpress) {
                Log.d("feed_ad", "feed express render success");
                if (mTTFeedAd != null) {
                    View adView = mTTFeedAd.getAdView();
                    binding.rlAd.removeAllViews();
                    binding.rlAd.addView(adView);
                }
            }

            @Override
            public void onAdClick() {
                Log.d("feed_ad", "feed express click");
            }

            @Override
            public void onAdShow() {
                Log.d("feed_ad", "feed express show");
            }
        };
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
