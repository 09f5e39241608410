/*
 * Collects a feedback message, a chosen category and an optional email, checks the message, and
 * hands all three to AppUtils for submission. ButterKnife binds the three views and the back and
 * submit clicks in onCreate. initViews then fills a three-column grid with four categories, the
 * first built with true and the others with false, and creates the loading dialog. On submit the
 * dialog stays up until the listener reports back, and both outcomes are posted to the main thread
 * before the dialog or the screen is touched.
 */
package com.leon.core.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.leon.core.adapter.FeedbackTypeAdapter;
import com.leon.core.dialog.LoadingDialog;
import com.leon.core.listener.OnFeedbackListener;
import com.leon.core.model.FeedbackType;
import com.leon.core.utils.AppUtils;
import com.leon.core.utils.StatusBarUtil;
import com.leon.core.widget.MyToast;
import com.rendalin.xkkfdj.R;

import java.util.ArrayList;
import java.util.List;

public class FeedbackActivity extends AppCompatActivity {
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.content_et)
    EditText content_et;
    @BindView(R.id.email_et)
    EditText email_et;
    private FeedbackTypeAdapter adapter;
    private List<FeedbackType> list;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        StatusBarUtil.setImmersiveStatusBar(this, true);
        StatusBarUtil.setStatusBarColor(this, Color.TRANSPARENT);
        // ButterKnife.bind looks the views up in the layout just set, so it must follow
        // setContentView; initViews relies on recycler_view being non-null.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews(){
        // With three spans per row and one span per item, the four categories lay out as three in
        // the first row and one in the second.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recycler_view.setLayoutManager(gridLayoutManager);
        adapter = new FeedbackTypeAdapter(this);
        recycler_view.setAdapter(adapter);
        list = new ArrayList<>();
        list.add(new FeedbackType("功能异常", true));
        list.add(new FeedbackType("体验问题", false));
        list.add(new FeedbackType("产品建议", false));
        list.add(new FeedbackType("其他问题", false));
        adapter.setList(list);
        // The dialog is created here, so initViews must have run before a submit click or
        // onDestroy uses it.
        loadingDialog = new LoadingDialog(this);
    }

    @OnClick(R.id.iv_back)
    public void backClick(){
        finish();
    }

    @OnClick(R.id.confirm_btn_tv)
    public void feedbackSubmit(){
        String content = content_et.getText().toString();
        // An empty message, or one shorter than five chars, is rejected with a toast before
        // anything is sent. Length counts UTF-16 chars, so "abcd" (4) fails and "abcde" (5)
        // passes. Unlike the email, the message is not trimmed, so spaces count.
        if (TextUtils.isEmpty(content)){
            Toast.makeText(this, "请编辑反馈内容", Toast.LENGTH_SHORT).show();
            return;
        }
        if (content.length() < 5){
            Toast.makeText(this, "反馈内容至少5个字以上", Toast.LENGTH_SHORT).show();
            return;
        }
        loadingDialog.show();
        // The category string is the adapter's current selection. The email is trimmed and passed
        // on even when empty.
        String feedbackTypeSelected = adapter.getFeedbackTypeSelected();
        String email = email_et.getText().toString().trim();
        AppUtils.getInstance().feedback(this, content, feedbackTypeSelected, email, new OnFeedbackListener() {
            @Override
            public void onSuccess() {
                // Posting to the main looper lets the dialog, the toast and finish run on the UI
                // thread, whichever thread calls onSuccess.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.dismiss();
                        MyToast.show(FeedbackActivity.this, "提交成功");
                        finish();
                    }
                });
            }

            @Override
            public void onError() {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // On failure the screen stays open with the text kept, so the user can
                        // submit again.
                        loadingDialog.dismiss();
                        MyToast.show(FeedbackActivity.this, "提交失败！");
                    }
                });
            }
        });
    }

    /**
     * A submission still pending when the screen goes takes its loading dialog with it; the later
     * reply's dismiss then does nothing.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        loadingDialog.dismiss();
    }
}
