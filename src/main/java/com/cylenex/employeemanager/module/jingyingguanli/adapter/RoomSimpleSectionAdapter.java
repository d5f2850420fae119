/*
 * Shows rooms grouped by floor in a sectioned RecyclerView: each ListBean in the list given to
 * setData becomes one section, whose header shows its floor number and whose items are its rooms.
 * The count methods size the sections from that list, the create methods inflate the header and
 * room layouts, and the bind methods pass the matching bean to a holder's render. Room taps go to
 * the listener set through setOnClickListener, and no section has a footer.
 */
package com.cylenex.employeemanager.module.jingyingguanli.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cylenex.employeemanager.R;
import com.cylenex.employeemanager.module.jingyingguanli.view.sectionedRecyclerViewAdapter.SectionedRecyclerViewAdapter;
import com.cylenex.yasinframe.mvpframe.SafeClickListener;
import com.cylenex.yasinframe.mvpframe.data.entity.room.RoomListByBuildBean;

import java.util.List;

/**
 * 房间管理的适配器：按楼层分组展示房间
 */
public class RoomSimpleSectionAdapter extends SectionedRecyclerViewAdapter<RoomSimpleSectionAdapter.CountHeaderViewHolder,RoomSimpleSectionAdapter.CountItemViewHolder,RoomSimpleSectionAdapter.CountHeaderViewHolder> {

    protected Context context = null;
    /**
     * Null until setData runs; until then both count methods report zero, so nothing is bound
     * before data arrives.
     */
    private List<RoomListByBuildBean.ResultBean.ListBean> categoryList; // 数据集合
    /**
     * Read when a room is tapped, not when it is bound, so a listener set after rows are bound
     * still gets their taps.
     */
    private OnRoomClickListener ssaOnClickListener;

    public RoomSimpleSectionAdapter(Context context) {
        this.context = context;
    }

    /**
     * Returns the room count of the given floor, or 0 when no list is set or that floor's rooms
     * are null; once a list is set, section must be a valid index into it.
     */
    @Override
    protected int getItemCountForSection(int section) {
        // 这个方法设置 个数
        if (categoryList != null && categoryList.get(section).getRooms() != null) {
            return categoryList.get(section).getRooms().size();
        } else {
            return 0;
        }
    }

    @Override
    protected int getSectionCount() {
        // 这个方法设置 有多少个分组(第一层级的个数)
        return categoryList == null ? 0 : categoryList.size();
    }

    protected LayoutInflater getLayoutInflater() {
        return LayoutInflater.from(context);
    }

    @Override
    protected CountHeaderViewHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = getLayoutInflater().inflate(R.layout.view_room_section_header, parent, false);
        return new CountHeaderViewHolder(view);
    }

    /**
     * Returns no holder; hasFooterInSection reports false for every section, and the footer bind
     * method is empty.
     */
    @Override
    protected CountHeaderViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    protected CountItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = getLayoutInflater().inflate(R.layout.adapter_building_room, parent, false);
        return new CountItemViewHolder(view);
    }

    @Override
    protected void onBindSectionHeaderViewHolder(CountHeaderViewHolder holder, int section) {
        holder.render(categoryList.get(section));
    }

    @Override
    protected void onBindSectionFooterViewHolder(CountHeaderViewHolder holder, int section) {

    }

    @Override
    protected void onBindItemViewHolder(CountItemViewHolder holder, int section, int position) {
        // position counts within this section's rooms, not across the whole list.
        RoomListByBuildBean.ResultBean.ListBean.RoomsBean roomsBean = categoryList.get(section).getRooms().get(position);
        holder.render(roomsBean);
    }

    /**
     * Stores the caller's list itself, not a copy; later edits to it show only after another
     * notifyDataSetChanged.
     */
    public void setData(List<RoomListByBuildBean.ResultBean.ListBean> list) {
        this.categoryList = list;
        notifyDataSetChanged();
    }

    public void setOnClickListener(OnRoomClickListener onClickListener) {
        this.ssaOnClickListener = onClickListener;
    }

    @Override
    protected boolean hasFooterInSection(int section) {
        return false;
    }

    public class CountHeaderViewHolder extends RecyclerView.ViewHolder {

        TextView textView;

        public CountHeaderViewHolder(View view) {
            super(view);
            textView = (TextView) view.findViewById(R.id.title_text);
        }

        public void render(RoomListByBuildBean.ResultBean.ListBean section) {

            // Appends the floor suffix to the number, so floor 3 shows as 3层.
            textView.setText(section.getFloorNum() + "层");
        }
    }

    public class CountItemViewHolder extends RecyclerView.ViewHolder {

        TextView textView;

        /**
         * Built once per holder and reused on every bind, so rebinding a recycled row creates no
         * new drawables; both have 3dp rounded corners.
         */
        private final GradientDrawable orangeDrawable;
        private final GradientDrawable whiteDrawable;

        public CountItemViewHolder(View view) {
            super(view);
            textView = (TextView) view.findViewById(R.id.tv_item_title);

            orangeDrawable = new GradientDrawable();
            orangeDrawable.setColor(Color.parseColor("#FB6920"));
            orangeDrawable.setCornerRadius(com.lcodecore.tkrefreshlayout.utils.DensityUtil.dp2px(context, 3.0F));

            whiteDrawable = new GradientDrawable();
            whiteDrawable.setColor(Color.WHITE);
            whiteDrawable.setCornerRadius(com.lcodecore.tkrefreshlayout.utils.DensityUtil.dp2px(context, 3.0F));
            whiteDrawable.setStroke(com.lcodecore.tkrefreshlayout.utils.DensityUtil.dp2px(context, 0.5f), Color.parseColor("#999999"));
        }

        public void render(RoomListByBuildBean.ResultBean.ListBean.RoomsBean item) {
            // A room whose arrears flag is the string "1" gets the filled background with white
            // text; any other value, null included, gets the white background with a 0.5dp
            // outline.
            if ("1".equals(item.getIsArrears())) {
                textView.setBackground(orangeDrawable);
                textView.setTextColor(Color.WHITE);
            } else {
                textView.setBackground(whiteDrawable);
                textView.setTextColor(Color.parseColor("#666666"));
            }
            textView.setText(item.getRoomName());

            // Replaced on every bind; the anonymous listener captures this item, so a recycled
            // holder reports the room it currently shows.
            itemView.setOnClickListener(new SafeClickListener() {
                @Override
                protected void onSafeClick(View view) {
                    if (ssaOnClickListener != null) {
                        ssaOnClickListener.onRoomClick(view, item);
                    }
                }
            });
        }
    }

    public interface OnRoomClickListener {
        void onRoomClick(View view, RoomListByBuildBean.ResultBean.ListBean.RoomsBean roomsBean);
    }

}
