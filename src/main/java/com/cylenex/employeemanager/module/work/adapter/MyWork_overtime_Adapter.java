/*
 * Binds overdue work items to list rows. Each row gets a bracketed period or category label, the
 * job description and, for delayed items, a red status line. bindData receives the holder and the
 * item for a position, and getItemLayoutId names the row layout. The list kept here lets callers
 * fetch the item behind a row by its position.
 */
package com.cylenex.employeemanager.module.work.adapter;

import android.content.Context;

import com.cylenex.employeemanager.R;
import com.cylenex.yasinframe.mvpframe.data.entity.MyOwnWorkListbean;
import com.cylenex.yasinframe.utils.ActivityUtils;
import com.cylenex.yasinframe.widget.toolsfinal.recycleview.base.BaseRecyclerAdapter;
import com.cylenex.yasinframe.widget.toolsfinal.recycleview.base.RecyclerViewHolder;

import java.util.List;

public class MyWork_overtime_Adapter extends BaseRecyclerAdapter<MyOwnWorkListbean.Work> {
    /**
     * The List object given to the constructor, which is also passed to the base adapter;
     * getWorkItem reads from it.
     */
    private List<MyOwnWorkListbean.Work> list;

    public MyWork_overtime_Adapter(Context context, List<MyOwnWorkListbean.Work> items) {
        super(context, items);
        this.list = items;
    }

    /**
     * Returns the item at a row position; a position outside the list makes List.get throw
     * IndexOutOfBoundsException.
     */
    public MyOwnWorkListbean.Work getWorkItem(final int position) {
        return list.get(position);
    }

    /**
     * Reads the four codes once, then sets the title, the description and the status line. Both
     * text views are cleared before their branches, so a reused row holder shows no text from an
     * earlier item when no code matches.
     */
    @Override
    public void bindData(RecyclerViewHolder holder, int position, MyOwnWorkListbean.Work item) {
        String workType = item.getJobGenre();
        String rightTitle = item.getJobType();
        String isDelay = item.getIsDelay();
        String JobStatus = item.getJobStatus();

        //任务类别
        // An unmatched code leaves the title empty.
        holder.getTextView(R.id.tv_left_title).setText("");
        // Only jobGenre "1" looks at jobType to pick a period label. Genres "2" and "3" each get
        // one fixed label, and any other genre leaves the title empty.
        if ("1".equals(workType)) {//日常工作
            // Comparing against the literal first means a null code matches nothing instead of
            // throwing.
            if ("1".equals(rightTitle)) {
                holder.getTextView(R.id.tv_left_title).setText("【今日】");
            } else if ("2".equals(rightTitle)) {
                holder.getTextView(R.id.tv_left_title).setText("【本周】");
            } else if ("3".equals(rightTitle)) {
                holder.getTextView(R.id.tv_left_title).setText("【本月】");
            } else if ("4".equals(rightTitle)) {
                holder.getTextView(R.id.tv_left_title).setText("【本季度】");
            } else if ("5".equals(rightTitle)) {
                holder.getTextView(R.id.tv_left_title).setText("【半年度】");
            } else if ("6".equals(rightTitle)) {
                holder.getTextView(R.id.tv_left_title).setText("【本年度】");
            } else if ("0".equals(rightTitle)) {
                holder.getTextView(R.id.tv_left_title).setText("【不详】");
            }
        } else if ("2".equals(workType)) {//临时工作
            holder.getTextView(R.id.tv_left_title).setText("【临时】");
        } else if ("3".equals(workType)) {//设备点检
            holder.getTextView(R.id.tv_left_title).setText("【设备】");
        }
        // The job description goes in the view named tv_right_time, whatever the codes above were.
        holder.getTextView(R.id.tv_right_time).setText(item.getJobDesc());

        // Text and red colour are set only when isDelay is "3" and the status is one of the listed
        // codes. Any other row shows no bottom text.
        holder.getTextView(R.id.tv_bottom_info).setText("");
        // Example: isDelay "3" with JobStatus "98" shows 超时关闭 in red. JobStatus "1" and "2" both
        // show 超时完成. Any isDelay other than "3" skips the block, and the line stays empty.
        if ("3".equals(isDelay)) {
            if ("0".equals(JobStatus)) {
                holder.getTextView(R.id.tv_bottom_info).setText("已超时 ");
                // Context.getColor(int) exists from API level 23, so this line needs a device at
                // that level or higher.
                int color = ActivityUtils.getContext().getColor(R.color.red_delay);
                holder.getTextView(R.id.tv_bottom_info).setTextColor(color);
            } else if ("1".equals(JobStatus)) {
                //超时完成
                holder.getTextView(R.id.tv_bottom_info).setText("超时完成");
                int color = ActivityUtils.getContext().getColor(R.color.red_delay);
                holder.getTextView(R.id.tv_bottom_info).setTextColor(color);
            } else if ("2".equals(JobStatus)) {
                holder.getTextView(R.id.tv_bottom_info).setText("超时完成");
                int color = ActivityUtils.getContext().getColor(R.color.red_delay);
                holder.getTextView(R.id.tv_bottom_info).setTextColor(color);
            } else if ("98".equals(JobStatus)) {
                holder.getTextView(R.id.tv_bottom_info).setText("超时关闭");
                int color = ActivityUtils.getContext().getColor(R.color.red_delay);
                holder.getTextView(R.id.tv_bottom_info).setTextColor(color);
            } else if ("99".equals(JobStatus)) {
                holder.getTextView(R.id.tv_bottom_info).setText("已关闭");
                int color = ActivityUtils.getContext().getColor(R.color.red_delay);
                holder.getTextView(R.id.tv_bottom_info).setTextColor(color);
            }
        }
    }

    /**
     * Same row layout as the to-do adapter, so both lists share the view ids that bindData reads.
     */
    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_mytaskadpter;
    }
}
