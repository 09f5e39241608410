/*
 * Lists the PdfBean entries held by MyApp in a vertical list and opens MoviePlayActivity for the
 * tapped one, passing its url and title. The inner adapter binds each row's name and bitmap and
 * can put an info ad in the row at position 1. MyViewHolder forwards row clicks to the OnItemClick
 * set on the adapter. When the player returns, the result callback registered in onCreate calls
 * AdChaPingUtils.showAD with showAdId2_7 if MyApp's ad_boo2_7 is set.
 */
package com.leon.core.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.leon.core.ad.AdChaPingUtils;
import com.leon.core.model.PdfBean;
import com.leon.core.utils.StatusBarUtil;
import com.rendalin.xkkfdj.MyApp;
import com.rendalin.xkkfdj.R;
import com.rendalin.xkkfdj.databinding.ActivityMovieListBinding;

import java.util.ArrayList;

public class MovieListActivity extends AppCompatActivity {

    private ActivityMovieListBinding binding;
    private VideoAdapter videoAdapter;
    private ArrayList<PdfBean> arrayList;
    /**
     * Being static, it holds the launcher of the most recently created instance; item clicks
     * launch through it.
     */
    public static ActivityResultLauncher launcher;
    public static void start(Context context) {
        // Starts the screen with no extras.
        context.startActivity(new Intent(context, MovieListActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_movie_list);
        super.onCreate(savedInstanceState);
        StatusBarUtil.setImmersiveStatusBar(this, true);
        StatusBarUtil.setStatusBarColor(this, Color.TRANSPARENT);
        // initView must run before getList, because getList hands the list to the videoAdapter
        // created there.
        initView();
        getList();

        // Registered during onCreate, before the activity is started, as the activity-result API
        // requires.
        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (MyApp.getInstance().ad_boo2_7) {
                AdChaPingUtils.getInstance().showAD(this, MyApp.getInstance().showAdId2_7);
            }
        });
    }

    private void initView() {
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.videoRecycler.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        arrayList = new ArrayList<>();
        // The adapter first gets this empty list; getList later swaps in MyApp's list.
        videoAdapter = new VideoAdapter(this, arrayList);
        binding.videoRecycler.setAdapter(videoAdapter);
        binding.videoRecycler.setItemAnimator(new DefaultItemAnimator());
        videoAdapter.setOnItemClickListener(new OnItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(MovieListActivity.this,MoviePlayActivity.class);
                // position indexes arrayList, which after getList is the same list object the
                // adapter shows, so the index and the row match.
                intent.putExtra("url",arrayList.get(position).getUrl());
                intent.putExtra("title",arrayList.get(position).getName());
                launcher.launch(intent);
            }
        });
    }

    private void getList() {
        // After this the field and the adapter refer to the same list object, so the click handler
        // and the adapter read the same entries.
        arrayList = MyApp.getInstance().getPdfBeans();
        videoAdapter.setList(arrayList);
    }


    private class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private ArrayList<PdfBean> mList;
        private Context mContext;
        private OnItemClick onItemClickListener;

        public VideoAdapter(Context context, ArrayList<PdfBean> list) {
            mContext = context;
            mList = list;
        }

        public void setList(ArrayList<PdfBean> list){
            mList = list;
            // The whole list may differ, so every row is redrawn.
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.list_item_video, parent, false);
            // The click listener is fixed when a row is created, so setOnItemClickListener must be
            // called before rows are built, as initView in the activity does. Otherwise rows hold
            // null and ignore clicks.
            return new MyViewHolder(view, onItemClickListener);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof MyViewHolder) {
                initView((MyViewHolder) holder, mList.get(position), position);
            }
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        private void setOnItemClickListener(OnItemClick listener) {
            onItemClickListener = listener;
        }

        private void initView(MyViewHolder holder, PdfBean bean, int pos) {
            // A null entry returns early, so a recycled row keeps whatever it showed before.
            if (bean == null)
                return;

            holder.video_name.setText(bean.getName());
            holder.iv_img.setImageBitmap(bean.getBitmap());
            // The info ad is loaded into the frame of the row at position 1 only, and only when
            // ad_boo11 is set; a recycled row's frame is cleared.
            if (1 == pos && MyApp.getInstance().ad_boo11){
                MyApp.getInstance().initInfoAd(MovieListActivity.this, holder.fl);
            } else {
                holder.fl.removeAllViews();
            }
        }
    }


    /**
     * Being static, the holder keeps no link to the activity; clicks go only through the
     * OnItemClick given at creation.
     */
    private static class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private OnItemClick onItemClick;
        private TextView video_name;
        private ImageView iv_img;
        private FrameLayout fl;

        public MyViewHolder(View itemView, OnItemClick onItemClick) {
            super(itemView);
            this.onItemClick = onItemClick;
            itemView.setOnClickListener(this);
            iv_img = itemView.findViewById(R.id.iv_img);
            video_name = itemView.findViewById(R.id.video_name);
            fl = itemView.findViewById(R.id.rl_ad);
        }

        @Override
        public void onClick(View v) {
            if (onItemClick != null) {
                // getLayoutPosition gives the row's index as currently laid out, and the
                // activity's handler uses it to index arrayList.
                onItemClick.onItemClick(v, getLayoutPosition());
            }
        }
    }

    public interface OnItemClick {
        void onItemClick(View view, int position);
    }

}
