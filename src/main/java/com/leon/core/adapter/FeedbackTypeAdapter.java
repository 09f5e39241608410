/*
 * Shows feedback categories in a RecyclerView as fixed-size text chips that the user can pick one
 * of. Selection state lives in the FeedbackType objects themselves. A tap clears every item, marks
 * the tapped one and redraws the whole list, and getFeedbackTypeSelected reads the choice back
 * from the same objects. Chip size and margins are computed once in the constructor from the
 * screen width.
 */
package com.leon.core.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.leon.core.model.FeedbackType;
import com.leon.core.utils.ScreenUtils;
import com.rendalin.xkkfdj.R;

import java.util.List;

public class FeedbackTypeAdapter extends RecyclerView.Adapter<FeedbackTypeAdapter.ViewHolder> {

    private Context context;
    private List<FeedbackType> list;

    /**
     * One LayoutParams instance shared by every bound cell, so changing it changes all chips.
     */
    private LinearLayout.LayoutParams params;

    public FeedbackTypeAdapter(Context context) {
        this.context = context;

        int screenWidth = ScreenUtils.getInstance().getScreenWidth(context);
        int marginWidth = (int) context.getResources().getDimension(R.dimen.dp_10);
        int marginHeight = (int) context.getResources().getDimension(R.dimen.dp_5);
        //设置每个item大小，宽度为(屏幕宽度-7*marginWidth)的三分之一，高度为宽度的0.36倍
        int width = Math.round((screenWidth - marginWidth * 7) / 3.0f);
        // For example, a 1080 px screen with a 30 px dp_10 gives round(870 / 3) = 290 px wide and
        // round(104.4) = 104 px high.
        int height = Math.round(0.36f * width);
        params = new LinearLayout.LayoutParams(width, height);
        params.leftMargin = marginWidth;
        params.rightMargin = marginWidth;
        params.topMargin = marginHeight;
        params.bottomMargin = marginHeight;
        params.gravity = Gravity.CENTER;
    }

    /**
     * Keeps the caller's list reference and redraws everything; selection changes made later write
     * into the caller's objects.
     */
    public void setList(List<FeedbackType> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the layout's own root params are dropped; the text view
        // gets the shared params at bind time.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_feed_back_type, null, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        viewHolder.type_tv.setLayoutParams(params);

        viewHolder.type_tv.setText(list.get(position).getName());
        viewHolder.type_tv.setTextColor(
                context.getResources().getColor(list.get(position).isSelected() ? R.color.color_e32829 : R.color.color_101010));
        viewHolder.type_tv.setBackground(
                context.getResources().getDrawable(list.get(position).isSelected() ? R.drawable.shape_feed_back_type_selected : R.drawable.shape_feed_back_type_unselect));
        viewHolder.type_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing every item first keeps at most one selected after any tap.
                for (FeedbackType type : list) {
                    type.setSelected(false);
                }
                list.get(position).setSelected(true);
                // A full refresh is needed so the previously selected chip also returns to its
                // unselected look.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reports zero items until setList supplies a list.
        return list == null ? 0 : list.size();
    }

    /**
     * 获取选中的反馈问题类型,只能保存一个类型
     * @return
     */
    public String getFeedbackTypeSelected(){
        // Returns the name of the last selected item, or null when none is selected; it throws
        // NullPointerException if called before setList.
        String feedbackType = null;
        for (FeedbackType type : list) {
            if (type.isSelected()) {
                feedbackType = type.getName();
            }
        }
        return feedbackType;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView type_tv;

        public ViewHolder(View itemView) {
            super(itemView);
            type_tv = itemView.findViewById(R.id.type_tv);
        }
    }
}
