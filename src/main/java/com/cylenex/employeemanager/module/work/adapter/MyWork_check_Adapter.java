/*
 * Fills one row of the item_mytaskadpter layout for each MyOwnWorkListbean.Work in a list of works
 * under review. bindData writes a bracketed label chosen by job type into the left title, the job
 * description into tv_right_time, and the planned finish time into the bottom line. The delay flag
 * and job status then replace that bottom line with a status label and colour. The deadline step
 * always sets both text and colour, so a recycled row does not keep an earlier row's status label.
 */
package com.cylenex.employeemanager.module.work.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.cylenex.employeemanager.R;
import com.cylenex.yasinframe.mvpframe.data.entity.MyOwnWorkListbean;
import com.cylenex.yasinframe.utils.ActivityUtils;
import com.cylenex.yasinframe.widget.toolsfinal.recycleview.base.BaseRecyclerAdapter;
import com.cylenex.yasinframe.widget.toolsfinal.recycleview.base.RecyclerViewHolder;

import java.util.List;

public class MyWork_check_Adapter extends BaseRecyclerAdapter<MyOwnWorkListbean.Work> {

    public MyWork_check_Adapter(Context context, List<MyOwnWorkListbean.Work> data) {
        super(context, data);
    }
    @Override
    public void bindData(RecyclerViewHolder holder, int position, MyOwnWorkListbean.Work work) {
        work.getJobGenre();//分类
        String jobSystype = work.getJobType();//类别
        String isDelay = work.getIsDelay();//是否延时
        String jobSatus = work.getJobStatus();//状态

        // Only job types 11, 12 and 13 set the title. Any other value clears the title text.
        if("11".equals(jobSystype)){//延时
            holder.getTextView(R.id.tv_left_title).setText("【延时】");
        }else if("12".equals(jobSystype)){//完成
            holder.getTextView(R.id.tv_left_title).setText("【完成】");
        }else if("13".equals(jobSystype)){//超时
            holder.getTextView(R.id.tv_left_title).setText("【超时】");
        }else{
            holder.getTextView(R.id.tv_left_title).setText("");
        }

        // Despite its id, tv_right_time receives the job description, not a time.
        holder.getTextView(R.id.tv_right_time).setText(work.getJobDesc());
        // Both branches reset the colour to black_1_alpha, because a recycled row may still carry
        // colorPrimary from an overdue status below. An empty or null planOverTime gives an empty
        // bottom line.
        if(!TextUtils.isEmpty(work.getPlanOverTime())){
            holder.getTextView(R.id.tv_bottom_info).setText(work.getPlanOverTime());//截至时间
            holder.getTextView(R.id.tv_bottom_info).setTextColor(ActivityUtils.getContext().getColor(R.color.black_1_alpha));
        }else{
            holder.getTextView(R.id.tv_bottom_info).setText("");
            holder.getTextView(R.id.tv_bottom_info).setTextColor(ActivityUtils.getContext().getColor(R.color.black_1_alpha));
        }


        // Only isDelay "3" gives the overdue wording, where statuses 1 and 2 both read 超时完成 in
        // colorPrimary. Any other isDelay value, null included, takes the else branch, where 1 and
        // 2 read 已完成待审 and 已完成已审. Statuses 98 and 99 give the same text and colour in both
        // branches, and any other status keeps the deadline set above. Example: isDelay "3",
        // status "2" and a deadline present give 超时完成 in colorPrimary in place of the deadline.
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
     * Shares this layout with MyWork_finish_Adapter, so the ids tv_left_title, tv_right_time and
     * tv_bottom_info must stay in it for both adapters.
     */
    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_mytaskadpter;
    }
}
