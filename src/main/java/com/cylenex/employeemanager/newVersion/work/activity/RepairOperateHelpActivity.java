/*
 * Lets the user pick a cooperating department by drilling down an organization tree that
 * RepairModel.selectOnlyOrgTree loads once. The whole loaded tree is kept in mOrgTreeBean, while
 * the adapter's list shows only the current level. The top level holds just the node with one
 * fixed org id, and clicking a row replaces the list with that node's children. A horizontal row
 * of title views in llChoosedDepartment records the path, starting from a synthetic 全部 entry, and
 * clicking a title trims the path back to it and reloads that level. The 确定 action returns the
 * first checked row of the current level as the "org" extra.
 */
package com.cylenex.employeemanager.newVersion.work.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cylenex.employeemanager.R;
import com.cylenex.employeemanager.module.callback.ResultCallback;
import com.cylenex.employeemanager.newVersion.model.RepairModel;
import com.cylenex.employeemanager.newVersion.work.adapter.RepairOperateHelpAdapter;
import com.cylenex.yasinframe.mvpframe.data.entity.MessageEvent;
import com.cylenex.yasinframe.mvpframe.data.entity.OrgTreeBean;
import com.cylenex.yasinframe.ui.BaseActivity;
import com.cylenex.yasinframe.utils.ToastUtils;
import com.cylenex.yasinframe.widget.toolsfinal.recycleview.base.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 报修处理：选择协同部门
 */
public class RepairOperateHelpActivity extends BaseActivity {
    /**
     * The whole flat tree from the last non-empty load; it stays null until then, and item clicks
     * do nothing while it is null.
     */
    OrgTreeBean mOrgTreeBean;
    /**
     * Its getmData list is the level on screen; item clicks, title clicks and the load callback
     * clear and refill it in place.
     */
    private RepairOperateHelpAdapter repairOperateHelpAdapter;
    TextView tvLeft;
    TextView tvTitle;
    LinearLayout llChoosedDepartment;
    HorizontalScrollView hsChoosedDepartment;
    RecyclerView rvList;
    TextView tvRight;

    @Override
    public int getLayoutId() {
        return R.layout.activity_272_repair_operation_help;
    }

    @Override
    protected void initData() {
        // Binding must come first, because the listeners and texts set below go through view
        // fields that are null until binding fills them.
        ButterKnife.bind(this);
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        tvTitle.setText("选择协同部门");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("确定");
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scans only the rows of the current level and returns the first one whose check
                // flag is set. With none checked, the screen stays open and shows a prompt.
                for (OrgTreeBean.DataBean dataBean : repairOperateHelpAdapter.getmData()) {
                    if (dataBean.isCheck()) {
                        setResult(RESULT_OK, new Intent().putExtra("org", dataBean));
                        finish();
                        return;
                    }
                }
                ToastUtils.showToast("请选择您要协同的部门");
            }
        });
        ArrayList<OrgTreeBean.DataBean> list = new ArrayList<>();
        repairOperateHelpAdapter = new RepairOperateHelpAdapter(this, list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(repairOperateHelpAdapter);
        repairOperateHelpAdapter.setRecyclerView(rvList);

        repairOperateHelpAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                // Ignores clicks made before the tree has loaded, or after a load that came back
                // empty.
                if (mOrgTreeBean == null) {
                    return;
                }
                //1.获取点击的orgid
                String pid = repairOperateHelpAdapter.getmData().get(position).getOrgId();
                //2.重置选中状态并查找下级部门
                List<OrgTreeBean.DataBean> orgBeans = new ArrayList<>();
                // Walks the whole tree, not just the shown level. It clears every check flag and
                // collects the nodes whose pid equals the clicked org id. Example: clicking org id
                // A, where nodes B and C have pid A, yields [B, C].
                for (OrgTreeBean.DataBean dataBean : mOrgTreeBean.getResult()) {
                    dataBean.setCheck(false);
                    if (pid.equals(dataBean.getPid())) {
                        orgBeans.add(dataBean);
                    }
                }
                //3.将数据显示在列表上
                if (orgBeans.size() > 0) {
                    //3.1 添加被点击部门的title
                    addTitle(repairOperateHelpAdapter.getmData().get(position));
                    // The list is cleared only after addTitle has read the clicked row from it;
                    // clearing first would make get(position) read the wrong list or fail.
                    repairOperateHelpAdapter.getmData().clear();
                    repairOperateHelpAdapter.getmData().addAll(orgBeans);
                    repairOperateHelpAdapter.notifyDataSetChanged();
                } else {
                    // A node without children leaves the shown list and the title path as they
                    // were.
                    ToastUtils.showToast("没有下级节点");
                }
            }
        });
        //查询进行数据加载
        new RepairModel().selectOnlyOrgTree(this, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                handleOrgTree((OrgTreeBean) result);
            }

            @Override
            public void onError(String error) {
                ToastUtils.showToast(error);
            }

            private void handleOrgTree(final OrgTreeBean result) {
                // An empty or missing result leaves mOrgTreeBean unset and adds no title, so the
                // list stays blank and its rows do nothing on click.
                if (result.getResult() == null || result.getResult().size() <= 0) {
                    return;
                }
                mOrgTreeBean = result;
                repairOperateHelpAdapter.getmData().clear();
                // Only a node whose org id equals the fixed literal goes into the top level; if
                // none matches, the list is empty but the tree is still kept.
                for (OrgTreeBean.DataBean dataBean : result.getResult()) {
                    //只展示编号为17010的部门
                    if ("17010".equals(dataBean.getOrgId())) {
                        dataBean.setCheck(false);
                        repairOperateHelpAdapter.getmData().add(dataBean);
                    }
                }
                repairOperateHelpAdapter.notifyDataSetChanged();
                // The synthetic root title uses org id "0", which deletTitle treats as a request
                // to rebuild this same top level rather than to look up children.
                OrgTreeBean.DataBean dataBean = new OrgTreeBean.DataBean();
                dataBean.setOrgId("0");
                dataBean.setOrgName("全部");
                addTitle(dataBean);
            }
        });
    }

    /**
     * Appends a title for dataBean unless one with the same org id is already present, then
     * renumbers and restyles all titles. Each child is cast to LinearLayout, so the inflated title
     * layout must have that root or the cast throws.
     */
    void addTitle(OrgTreeBean.DataBean dataBean) {

        boolean isExit = false;
        //1.判断视图是否存在
        for (int i = 0; i < llChoosedDepartment.getChildCount(); i++) {
            LinearLayout ll = (LinearLayout) llChoosedDepartment.getChildAt(i);
            String orgid = (String) ll.getTag(R.id.repair_help_orgid);
            if (orgid.equals(dataBean.getOrgId())) {
                //不创建视图
                isExit = true;
                break;
            }
        }
        //2.不存在创建视图并设置Tag
        if (!isExit) {
            final View view = getLayoutInflater().inflate(R.layout.view_operate_help_title, null);
            TextView tvOrgName = view.findViewById(R.id.tv_org_name);
            tvOrgName.setText(dataBean.getOrgName());
            // This org id tag is what the duplicate check above and deletTitle both read back.
            view.setTag(R.id.repair_help_orgid, dataBean.getOrgId());
            llChoosedDepartment.addView(view);
            //点击title返回该级
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deletTitle(view);
                }
            });
        }
        //3.重新设置每个子view的Tag为index
        for (int i = 0; i < llChoosedDepartment.getChildCount(); i++) {
            LinearLayout view = (LinearLayout) llChoosedDepartment.getChildAt(i);
            view.setTag(R.id.repair_help_titleIndex, i);
        }
        //4.刷新标题样式
        setTextStyle();
    }

    void deletTitle(View view) {
        // Example: with titles 全部, A, B, C (indexes 0 to 3), clicking A gives index 1. The loop
        // then removes the last child until two remain, leaving 全部 and A.
        int index = (int) view.getTag(R.id.repair_help_titleIndex);
        //删除该位置之后的所有视图，填充指定的数据，并重新设置颜色
        for (int i = index; i < llChoosedDepartment.getChildCount() - 1; ) {
            llChoosedDepartment.removeViewAt(llChoosedDepartment.getChildCount() - 1);
        }
        //刷新数据
        String pid = (String) view.getTag(R.id.repair_help_orgid);
        repairOperateHelpAdapter.getmData().clear();
        for (OrgTreeBean.DataBean dataBean : mOrgTreeBean.getResult()) {
            if ("0".equals(pid) && "17010".equals(dataBean.getOrgId())) {
                dataBean.setCheck(false);
                repairOperateHelpAdapter.getmData().add(dataBean);
            } else if (!"0".equals(pid) && pid.equals(dataBean.getPid())) {
                repairOperateHelpAdapter.getmData().add(dataBean);
            }
        }

        repairOperateHelpAdapter.notifyDataSetChanged();

        setTextStyle();
    }

    /**
     * The first title hides its arrow. The last title, which names the level shown, gets the white
     * background and normal colour, and the earlier titles get the orange outline and colour.
     */
    void setTextStyle() {
        //设置显示字体颜色
        for (int i = 0; i < llChoosedDepartment.getChildCount(); i++) {
            View childView = llChoosedDepartment.getChildAt(i);
            TextView tvArrow = childView.findViewById(R.id.tv_arrow);
            TextView tvOrgName = childView.findViewById(R.id.tv_org_name);
            if (i == 0) {
                tvArrow.setVisibility(View.GONE);
            } else {
                tvArrow.setVisibility(View.VISIBLE);
            }
            if (i == llChoosedDepartment.getChildCount() - 1) {
                tvOrgName.setBackground(getResources().getDrawable(R.drawable.shape_circle_corner_rectangle_white_bg));
                tvOrgName.setTextColor(getResources().getColor(R.color.text_normal));
                tvArrow.setTextColor(getResources().getColor(R.color.text_normal));
            } else {
                tvOrgName.setBackground(getResources().getDrawable(R.drawable.shape_circle_corner_frame_orange_bg));
                tvOrgName.setTextColor(getResources().getColor(R.color.orange));
                tvArrow.setTextColor(getResources().getColor(R.color.orange));
            }
        }
    }


    //事件处理
    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        // An event with this ctrl value redraws the whole current list; before the adapter exists,
        // it does nothing.
        if ("refreshRepairOperateHelpAdapter".equals(event.ctrl)) {
            if (repairOperateHelpAdapter != null) {
                int position = (int) event.getMessage();
                repairOperateHelpAdapter.notifyDataSetChanged();
            }

        }
    }

}
