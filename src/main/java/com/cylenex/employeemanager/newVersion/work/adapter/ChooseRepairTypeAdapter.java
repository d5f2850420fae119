/*
 * Drives one list through three levels of a project, building and floor tree held in a single
 * nested result list. The ChooseType fixed at construction picks the level. Project mode lists the
 * top beans. Building mode lists the items of the bean whose id equals projectId. Floor mode lists
 * the items of the building in that project whose id equals buildingId. projectId and buildingId
 * are looked up on every getItemCount and bind, so they must be set before the list is shown. A
 * tap hands the row's name and id to the listener.
 */
package com.cylenex.employeemanager.newVersion.work.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cylenex.employeemanager.R;
import com.cylenex.yasinframe.mvpframe.data.entity.QueryRepairTypeBean;
import com.cylenex.yasinframe.widget.toolsfinal.adapter.BaseAdapter;

import java.util.ArrayList;

/**
 * Des: 选择项目、楼栋、楼层的适配器
 */
public class ChooseRepairTypeAdapter extends BaseAdapter<QueryRepairTypeBean.ResultBean> {

    /**
     * Receives the name and id of a tapped row at every level. It has to be set before any row is
     * tapped.
     */
    private OnRepairTypeClickListener mOnPicClickListener;
    /**
     * Final, so an adapter instance stays on one level for its whole life. Showing another level
     * takes a new adapter.
     */
    private final ChooseType mchooseRepairType;
    private String projectId;
    private String buildingId;
    private String floorId;
    private String mChooseType;


    /**
     * Matched with equals against each top-level bean id in building and floor modes. It is not
     * used in project mode.
     */
    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    /**
     * Matched against the ids of the selected project's items in floor mode only.
     */
    public String getBuildingId() {
        return buildingId;
    }

    public void setBuildingId(String buildingId) {
        this.buildingId = buildingId;
    }

    public String getFloorId() {
        return floorId;
    }

    public void setFloorId(String floorId) {
        this.floorId = floorId;
    }

    public String getmChooseType() {
        return mChooseType;
    }

    public void setmChooseType(String mChooseType) {
        this.mChooseType = mChooseType;
    }

    public void setOnClickListener(OnRepairTypeClickListener onPicClickListener) {
        mOnPicClickListener = onPicClickListener;
    }

    public ChooseRepairTypeAdapter(Context context, ChooseType mchooseRepairType, ArrayList<QueryRepairTypeBean.ResultBean> dataList) {
        super(context, dataList);
        this.mchooseRepairType = mchooseRepairType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new PicHeadHolder(inflater.inflate(R.layout.item_24_choose_repairtype, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PicHeadHolder) {
            bindPicHolder((PicHeadHolder) holder, position);
        }
    }

    public class PicHeadHolder extends RecyclerView.ViewHolder {

        public TextView tv_msg;

        public PicHeadHolder(View view) {
            super(view);
            tv_msg = (TextView) view.findViewById(R.id.tv_msg);
        }
    }

    private void bindPicHolder(PicHeadHolder holder, final int position) {
        // Here the row position indexes mDataList directly, and the tap reports that bean's own
        // name and id.
        if (mchooseRepairType == ChooseType.mChooseType_project) {//选择项目
            holder.tv_msg.setText(mDataList.get(position).getName());
            holder.tv_msg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnPicClickListener.onItemClick(mDataList.get(position).getName(), mDataList.get(position).getId());
                }
            });
        } else if (mchooseRepairType == ChooseType.mChooseType_Building) {
            // Finds the project whose id equals projectId and shows its building at this position.
            // Example: with projectId "p2" and mDataList [p1 with 3 buildings, p2 with 2],
            // getItemCount returns 2, and rows 0 and 1 show p2's buildings. If no project matches,
            // the count is 0 and nothing is bound.
            for (final QueryRepairTypeBean.ResultBean projectBean : mDataList) {
                if (projectBean.getId().equals(getProjectId())) {
                    holder.tv_msg.setText(projectBean.getItem().get(position).getName());
                    holder.tv_msg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnPicClickListener.onItemClick(projectBean.getItem().get(position).getName(), projectBean.getItem().get(position).getId());
                        }
                    });
                }
            }
        } else if (mchooseRepairType == ChooseType.mChooseType_Floor) {
            // Walks two levels: first the project matching projectId, then the building matching
            // buildingId. The row position indexes that building's floor list. Example: building
            // b3 with 4 floors gives rows 0 to 3, each reporting its floor's name and id.
            for (QueryRepairTypeBean.ResultBean bean : mDataList) {
                if (bean.getId().equals(getProjectId())) {
                    for (final QueryRepairTypeBean.ResultBean.ItemBeanX buildingBean : bean.getItem()) {
                        if (buildingBean.getId().equals(getBuildingId())) {
                            holder.tv_msg.setText(buildingBean.getItem().get(position).getName());
                            holder.tv_msg.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mOnPicClickListener.onItemClick(buildingBean.getItem().get(position).getName(), buildingBean.getItem().get(position).getId());
                                }
                            });
                        }
                    }
                }
            }
        }

    }

    @Override
    public int getItemCount() {
        // Each branch measures the same list that bindPicHolder indexes for that level, so every
        // bound position exists there. The first project, and then the first building, whose id
        // matches decides the size.
        if (mchooseRepairType == ChooseType.mChooseType_project) {
            return mDataList.size();
        } else if (mchooseRepairType == ChooseType.mChooseType_Building) {
            for (QueryRepairTypeBean.ResultBean bean : mDataList) {
                if (bean.getId().equals(getProjectId())) {
                    return bean.getItem().size();
                }
            }
        } else if (mchooseRepairType == ChooseType.mChooseType_Floor) {
            for (QueryRepairTypeBean.ResultBean bean : mDataList) {
                if (bean.getId().equals(getProjectId())) {
                    for (QueryRepairTypeBean.ResultBean.ItemBeanX x : bean.getItem()) {
                        if (x.getId().equals(getBuildingId())) {
                            return x.getItem().size();
                        }
                    }
                }
            }
        }
        // Reached when no project or building matches the stored ids, or when the level is none of
        // the three. The list is then empty.
        return 0;
    }

    public interface OnRepairTypeClickListener {
        /**
         * The first argument carries the tapped row's name.
         */
        void onItemClick(String position, String id);
    }

    public enum ChooseType {
        /**
         * The three levels in nesting order. Building mode needs projectId, and floor mode needs
         * both projectId and buildingId.
         */
        mChooseType_project, mChooseType_Building, mChooseType_Floor
    }
}
