/*
 * Feeds a ListView from one search response, with the knowledge entries first and the exam entries
 * after them, each shown in an item_online_study row. Positions below the knowledge count map to
 * getKnowLedge(); later positions map to getExam(), offset by that count. The first row of each
 * section shows a section heading. Row views are reused through an ItemViewHolder stored in the
 * view's tag.
 */
package com.cylenex.employeemanager.module.repository.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cylenex.employeemanager.R;
import com.cylenex.yasinframe.mvpframe.data.entity.SearchKnowledgeBean;

public class SearchKnowledgeAdapter extends BaseAdapter {
    private final Activity activity;
    private final SearchKnowledgeBean searchKnowledge;

    public SearchKnowledgeAdapter(final Activity activity, final SearchKnowledgeBean searchKnowledgeBean) {
        this.activity = activity;
        this.searchKnowledge = searchKnowledgeBean;
    }

    public SearchKnowledgeBean getSearchKnowledge() {
        return this.searchKnowledge;
    }

    @Override
    public int getCount() {
        // The count is the sum of both lists, so getResult() and both lists must be non-null.
        return this.searchKnowledge.getResult().getKnowLedge().size() + this.searchKnowledge.getResult().getExam().size();
    }

    @Override
    public Object getItem(final int position) {
        return null;
    }

    @Override
    public long getItemId(final int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ItemViewHolder viewHolder = null;

        if (convertView == null) {
            // A row is inflated only when no view is recycled; its TextViews are looked up once
            // and kept in the holder.
            final View inflate = this.activity.getLayoutInflater().inflate(R.layout.item_online_study, null);

            viewHolder = new ItemViewHolder();
            final TextView tvSubTitle = (TextView) inflate.findViewById(R.id.tv_sub_title);
            final TextView tv_title = (TextView) inflate.findViewById(R.id.tv_title);
            final TextView tvViews = (TextView) inflate.findViewById(R.id.tv_views);
            final TextView tvTime = (TextView) inflate.findViewById(R.id.tv_time);
            viewHolder.tvSubTitle = tvSubTitle;
            viewHolder.tv_title = tv_title;
            viewHolder.tvViews = tvViews;
            viewHolder.tvTime = tvTime;
            inflate.setTag(viewHolder);
            convertView = inflate;
        } else {
            viewHolder = (ItemViewHolder) convertView.getTag();
        }
        // For example, with 3 knowledge and 2 exam entries there are 5 rows: row 0 shows "知识文档",
        // row 3 shows "知识题库" above exam 0, and the others hide the heading. With no knowledge
        // entries, row 0 equals the size 0, so it shows "知识题库".
        if (position == 0 && !this.searchKnowledge.getResult().getKnowLedge().isEmpty()) {
            viewHolder.tvSubTitle.setText("知识文档");
            viewHolder.tvSubTitle.setVisibility(View.VISIBLE);
        } else {
            if (position == this.searchKnowledge.getResult().getKnowLedge().size()) {
                viewHolder.tvSubTitle.setText("知识题库");
                viewHolder.tvSubTitle.setVisibility(View.VISIBLE);
            } else {
                // The heading is hidden explicitly because a recycled view may still show one from
                // an earlier position.
                viewHolder.tvSubTitle.setVisibility(View.GONE);
            }
        }
        if (position < this.searchKnowledge.getResult().getKnowLedge().size()) {
            final SearchKnowledgeBean.ResultBean.KnowLedgeBean content = this.searchKnowledge.getResult().getKnowLedge().get(position);
            viewHolder.tv_title.setText(content.getRepostName());
            viewHolder.tvViews.setText(content.getViewNumber() + "人学习");
            viewHolder.tvTime.setText(content.getCreateTime());
        } else {
            // The exam index is the position minus the knowledge count; in the example above, row
            // 4 shows exam 1.
            final SearchKnowledgeBean.ResultBean.ExamBean content2 = this.searchKnowledge.getResult().getExam().get(position - this.searchKnowledge.getResult().getKnowLedge().size());
            viewHolder.tv_title.setText(content2.getExamName());
            viewHolder.tvViews.setText(content2.getUseTimes() + "人学习");
            viewHolder.tvTime.setText(content2.getCreateTime());
        }
        return convertView;
    }

    /**
     * Caches one row's TextViews so getView avoids repeated findViewById calls on reused views.
     */
    private class ItemViewHolder {
        public TextView tvSubTitle;
        public TextView tvViews;
        public TextView tvTime;
        public TextView tv_title;
    }
}
