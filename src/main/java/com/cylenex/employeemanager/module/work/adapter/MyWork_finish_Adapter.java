/*
 * Fills one item_mytaskadpter row for each finished Work. bindData first clears the left title,
 * then labels it from the job genre and, for genre 1, from the job type. It writes the job
 * description into tv_right_time and blanks the bottom line. Finally, the delay flag and job
 * status pick a bottom label and its colour. The status rules match MyWork_check_Adapter, but the
 * title rules here use genre and period types instead of types 11 to 13.
 */
package com.cylenex.employeemanager.module.work.adapter;

import android.content.Context;

import com.cylenex.employeemanager.R;
import com.cylenex.yasinframe.mvpframe.data.entity.MyOwnWorkListbean;
import com.cylenex.yasinframe.utils.ActivityUtils;
import com.cylenex.yasinframe.widget.toolsfinal.recycleview.base.BaseRecyclerAdapter;
import com.cylenex.yasinframe.widget.toolsfinal.recycleview.base.RecyclerViewHolder;

import java.util.List;

/**
 * 我的工作中已经完成的任务列表适配器
 */
public class MyWork_finish_Adapter extends BaseRecyclerAdapter<MyOwnWorkListbean.Work> {
    public MyWork_finish_Adapter(Context context, List<MyOwnWorkListbean.Work> data) {
        super(context, data);
    }
    /**
     * All four inputs are strings compared as constant.equals(value). A null from the Work
     * therefore misses every branch instead of throwing.
     */
    @Override
    public void bindData(RecyclerViewHolder holder, int position, MyOwnWorkListbean.Work work) {
        String jobYype = work.getJobGenre();//分类
        String jobSystype = work.getJobType();//类别
        String isDelay = work.getIsDelay();//是否延时
        String jobSatus = work.getJobStatus();//状态
        // Genre 1 takes its period label from the job type (0 to 6). Genres 2 and 3 use fixed
        // labels. Other genres, or other types under genre 1, leave the title empty.
        holder.getTextView(R.id.tv_left_title).setText("");
        // Examples: genre "1" with type "3" gives 【本月】. Genre "1" with type "7" matches no inner
        // branch and keeps the empty title set just before. Genre "2" gives 【临时】 whatever the
        // type.
        if("1".equals(jobYype)){
            if("1".equals(jobSystype)){
                holder.getTextView(R.id.tv_left_title).setText("【今日】");
            }else if("2".equals(jobSystype)){
                holder.getTextView(R.id.tv_left_title).setText("【本周】");
            }else if("3".equals(jobSystype)){
                holder.getTextView(R.id.tv_left_title).setText("【本月】");
            }else if("4".equals(jobSystype)){
                holder.getTextView(R.id.tv_left_title).setText("【本季】");
            }else if("5".equals(jobSystype)){
                holder.getTextView(R.id.tv_left_title).setText("【半年】");
            }else if("6".equals(jobSystype)){
                holder.getTextView(R.id.tv_left_title).setText("【本年】");
            }else if("0".equals(jobSystype)){
                holder.getTextView(R.id.tv_left_title).setText("【不详】");
            }
        }else if("2".equals(jobYype)){
            holder.getTextView(R.id.tv_left_title).setText("【临时】");
        }else if("3".equals(jobYype)){
            holder.getTextView(R.id.tv_left_title).setText("【设备】");
        }
        // Unlike the check adapter, no deadline is written here. The bottom line is set only when
        // the status is 1, 2, 98 or 99, and is empty otherwise.
        holder.getTextView(R.id.tv_right_time).setText(work.getJobDesc());
        holder.getTextView(R.id.tv_bottom_info).setText("");


        // isDelay "3" marks the overdue case. There, status "1" reads 超时完成 in colorPrimary, while
        // the same status with any other isDelay reads 已完成待审 in black_1_alpha. Statuses 98 and 99
        // produce identical text and colour in both branches.
        if("3".equals(isDelay)){//延期情况
            if("1".equals(jobSatus)){
                holder.getTextView(R.id.tv_bottom_info).setText("超时完成");
                holder.getTextView(R.id.tv_bottom_info).setTextColor(ActivityUtils.getContext().getColor(R.color.colorPrimary));
            }else if("2".equals(jobSatus)){
                holder.getTextView(R.id.tv_bottom_info).setText("超时完成");
                holder.getTextView(R.id.tv_bottom_info).setTextColor(ActivityUtils.getContext().getColor(R.color.colorPrimary));
            }else if("98".equals(jobSatus)){
                holder.getTextView(R.id.tv_bottom_info).setText("超时关闭");
                holder.getTextView(R.id.tv_bottom_info).setTextColor(ActivityUtils.getContext().getColor(R.color.black_1_alpha));
            }else if("99".equals(jobSatus)){
                holder.getTextView(R.id.tv_bottom_info).setText("已关闭");
                holder.getTextView(R.id.tv_bottom_info).setTextColor(ActivityUtils.getContext().getColor(R.color.black_1_alpha));
            }
        }else{
            if("1".equals(jobSatus)){
                holder.getTextView(R.id.tv_bottom_info).setText("已完成待审");
                holder.getTextView(R.id.tv_bottom_info).setTextColor(ActivityUtils.getContext().getColor(R.color.black_1_alpha));
            }else if("2".equals(jobSatus)){
                holder.getTextView(R.id.tv_bottom_info).setText("已完成已审");
                holder.getTextView(R.id.tv_bottom_info).setTextColor(ActivityUtils.getContext().getColor(R.color.black_1_alpha));
            }else if("98".equals(jobSatus)){
                holder.getTextView(R.id.tv_bottom_info).setText("超时关闭");
                holder.getTextView(R.id.tv_bottom_info).setTextColor(ActivityUtils.getContext().getColor(R.color.black_1_alpha));
            }else if("99".equals(jobSatus)){
                holder.getTextView(R.id.tv_bottom_info).setText("已关闭");
                holder.getTextView(R.id.tv_bottom_info).setTextColor(ActivityUtils.getContext().getColor(R.color.black_1_alpha));
            }
        }
    }

    /**
     * Same row layout as MyWork_check_Adapter, so both adapters depend on the same three view ids.
     */
    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_mytaskadpter;
    }
}
