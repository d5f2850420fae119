/*
 * Binds to-do work items to list rows: a bracketed period or category label, a small icon chosen
 * by job genre, the job description and a completion-deadline line. The label logic follows the
 * overdue adapter, except that genre "3" here also maps jobType to a period label. This adapter
 * keeps no list of its own.
 */
package com.cylenex.employeemanager.module.work.adapter;

import android.content.Context;

import com.cylenex.employeemanager.R;
import com.cylenex.yasinframe.mvpframe.data.entity.MyOwnWorkListbean;
import com.cylenex.yasinframe.widget.toolsfinal.recycleview.base.BaseRecyclerAdapter;
import com.cylenex.yasinframe.widget.toolsfinal.recycleview.base.RecyclerViewHolder;

import java.util.List;

public class MyWork_todo_Adapter extends BaseRecyclerAdapter<MyOwnWorkListbean.Work> {


    public MyWork_todo_Adapter(Context context, List<MyOwnWorkListbean.Work> items) {

        super(context, items);
    }


    /**
     * Sets the deadline line first, then the label and icon. The title is cleared before matching,
     * so an unmatched code leaves no text from a previously bound item.
     */
    @Override
    public void bindData(RecyclerViewHolder holder, int position, MyOwnWorkListbean.Work item) {
        String workType = item.getJobGenre();
        String rightTitle = item.getJobType();
        // The deadline text is planOverTime followed by 前完成; string concatenation turns a null
        // planOverTime into the word null before the suffix.
        holder.getTextView(R.id.tv_bottom_info).setText(item.getPlanOverTime()+"前完成");
        //任务类别
        holder.getTextView(R.id.tv_left_title).setText("");
        if ("1".equals(workType)) {//日常工作
            // Period codes "0" to "6" map to labels. Any other or null code leaves the title
            // empty.
            if ("1".equals(rightTitle)) {
                holder.getTextView(R.id.tv_left_title).setText("【今日】");

            } else if ("2".equals(rightTitle)) {
                holder.getTextView(R.id.tv_left_title).setText("【本周】");
            } else if ("3".equals(rightTitle)) {
                holder.getTextView(R.id.tv_left_title).setText("【本月】");
            } else if ("4".equals(rightTitle)) {
                holder.getTextView(R.id.tv_left_title).setText("【本季】");
            } else if ("5".equals(rightTitle)) {
                holder.getTextView(R.id.tv_left_title).setText("【半年】");
            } else if ("6".equals(rightTitle)) {
                holder.getTextView(R.id.tv_left_title).setText("【本年】");
            } else if ("0".equals(rightTitle)) {
                holder.getTextView(R.id.tv_left_title).setText("【不详】");
            }
            // Genres "1" and "3" use this same icon and "2" has its own. A genre outside these
            // sets no icon, so the image view keeps whatever it last showed.
            holder.getImageView(R.id.iv_small_icon).setImageResource(R.mipmap.icon_work_richang);
        } else if ("2".equals(workType)) {//临时工作
            holder.getTextView(R.id.tv_left_title).setText("【临时】");
            holder.getImageView(R.id.iv_small_icon).setImageResource(R.mipmap.icon_work_linshi);
        } else if ("3".equals(workType)) {//设备点检
            // Same period mapping as genre "1": for example, jobType "4" gives 【本季】, and an
            // unknown jobType leaves the title cleared.
            if ("1".equals(rightTitle)) {
                holder.getTextView(R.id.tv_left_title).setText("【今日】");

            } else if ("2".equals(rightTitle)) {
                holder.getTextView(R.id.tv_left_title).setText("【本周】");
            } else if ("3".equals(rightTitle)) {
                holder.getTextView(R.id.tv_left_title).setText("【本月】");
            } else if ("4".equals(rightTitle)) {
                holder.getTextView(R.id.tv_left_title).setText("【本季】");
            } else if ("5".equals(rightTitle)) {
                holder.getTextView(R.id.tv_left_title).setText("【半年】");
            } else if ("6".equals(rightTitle)) {
                holder.getTextView(R.id.tv_left_title).setText("【本年】");
            } else if ("0".equals(rightTitle)) {
                holder.getTextView(R.id.tv_left_title).setText("【不详】");
            }
            holder.getImageView(R.id.iv_small_icon).setImageResource(R.mipmap.icon_work_richang);

        }

        holder.getTextView(R.id.tv_right_time).setText(item.getJobDesc());
    }

    /**
     * Shares R.layout.item_mytaskadpter with the overdue adapter; this adapter also writes to
     * iv_small_icon in that layout.
     */
    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_mytaskadpter;
    }
}
