/*
 * Bottom-anchored dialog, built in code, that walks a location hierarchy one level at a time. Each
 * level is loaded through RepairModel into a shared items list shown by the adapter. Tapping an
 * item stores its name and id in the per-level arrays, then either loads the next level or, at
 * lastLevel, posts the result. The tab row shows the chosen names and lets the user jump back,
 * which clears that level and every level below it. A sequence number on each query makes late
 * replies for an abandoned level get ignored.
 */
package com.cylenex.employeemanager.newVersion.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylenex.employeemanager.R;
import com.cylenex.employeemanager.module.callback.ResultCallback;
import com.cylenex.employeemanager.newVersion.model.RepairModel;
import com.cylenex.employeemanager.newVersion.work.adapter.ChooseRepairPositionAdapter;
import com.cylenex.yasinframe.mvpframe.data.entity.MessageEvent;
import com.cylenex.yasinframe.mvpframe.data.entity.Query_position_Build_Bean;
import com.cylenex.yasinframe.mvpframe.data.entity.Query_position_Community_Bean;
import com.cylenex.yasinframe.mvpframe.data.entity.Query_position_Room_Bean;
import com.cylenex.yasinframe.mvpframe.data.entity.Query_position_Unit_Bean;
import com.cylenex.yasinframe.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * 描述：选择报修位置的dialog。逐级选 小区-楼栋-单元（家庭报修再选房间），选完以 EventBus 事件
 * "ChooseRepairePosition" 交回：Intent 里 choosePositionName（各级名称用 "-" 连接）及
 * chooseProjectId、chooseBuildingId、chooseUnitId、chooseRoomId（没选到的级别为空串）。
 * 某一级没有数据时，就以已选的位置为结果。
 */
public class ProjectChooseDialog extends Dialog {

    private static final int LEVEL_COMMUNITY = 0;
    private static final int LEVEL_BUILDING = 1;
    private static final int LEVEL_UNIT = 2;
    private static final int LEVEL_ROOM = 3;

    private final RepairModel repairModel = new RepairModel();
    /** 最后一级：公共报修到单元，家庭报修到房间 */
    private final int lastLevel;
    /**
     * Indexed by the LEVEL_ constants; null means that level has not been chosen.
     */
    private final String[] names = new String[LEVEL_ROOM + 1];
    private final String[] ids = new String[LEVEL_ROOM + 1];

    private LinearLayout llTabs;
    private ChooseRepairPositionAdapter adapter;
    private final ArrayList<String> items = new ArrayList<>();
    /** 列表当前显示的级别 */
    private int currentLevel;
    /** 每次查询递增，用来丢弃过期的回复 */
    private int requestSeq;

    public ProjectChooseDialog(Activity activity, RepairModel.RepaircateType repaircateType) {
        super(activity, R.style.smart_dialog);
        // Only the JTBX type reaches the room level; every other type stops at the unit level.
        lastLevel = repaircateType == RepairModel.RepaircateType.JTBX ? LEVEL_ROOM : LEVEL_UNIT;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views are built before loadLevel runs, so adapter and llTabs exist when the first
        // query clears items and redraws the tabs.
        setContentView(buildViews(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // 贴底、全宽
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.dialog_style_recordVoice);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(layoutParams);

        loadLevel(LEVEL_COMMUNITY);
    }

    private View buildViews() {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        int padding = dp(14);

        LinearLayout header = new LinearLayout(getContext());
        header.setGravity(Gravity.CENTER_VERTICAL);
        header.setPadding(padding, padding, padding, padding);
        TextView tvTitle = new TextView(getContext());
        tvTitle.setText("选择报修位置");
        tvTitle.setTextColor(getContext().getResources().getColor(R.color.text_normal));
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        header.addView(tvTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView tvClose = new TextView(getContext());
        tvClose.setText("关闭");
        tvClose.setTextColor(getContext().getResources().getColor(R.color.text_normal));
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        header.addView(tvClose);
        root.addView(header);

        llTabs = new LinearLayout(getContext());
        llTabs.setPadding(padding, 0, padding, padding);
        root.addView(llTabs);

        RecyclerView rvPosition = new RecyclerView(getContext());
        rvPosition.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvPosition.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        adapter = new ChooseRepairPositionAdapter(getContext(), items);
        adapter.setOnClickListener(new ChooseRepairPositionAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String name, String id) {
                choose(name, id);
            }
        });
        rvPosition.setAdapter(adapter);
        rvPosition.setPadding(padding, 0, padding, 0);
        // Fixed 320 dp list height, so the sheet keeps its size as the number of items changes.
        root.addView(rvPosition, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(320)));
        return root;
    }

    private void choose(String name, String id) {
        // Storing at currentLevel relies on loadLevel having set it when this list was shown.
        names[currentLevel] = name;
        ids[currentLevel] = id;
        if (currentLevel == lastLevel) {
            postResult();
        } else {
            loadLevel(currentLevel + 1);
        }
    }

    /**
     * 显示某一级的列表：清掉这一级及以下已选的，按上一级的选择查询
     */
    private void loadLevel(final int level) {
        // Clearing from level downward keeps old lower choices out of both the tabs and the
        // result. For example, reselecting the building also clears the unit and the room.
        for (int i = level; i < names.length; i++) {
            names[i] = null;
            ids[i] = null;
        }
        currentLevel = level;
        // Captured for each request. A reply is shown only if no newer loadLevel has run, so going
        // back to the community level while the building query is pending drops the building
        // reply.
        final int seq = ++requestSeq;
        // The list is emptied at once, so no item from the previous level can be tapped while the
        // query runs.
        items.clear();
        adapter.notifyDataSetChanged();
        refreshTabs();
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                // isShowing also drops replies that arrive after the dialog has been dismissed.
                if (isShowing() && currentLevel == level && seq == requestSeq) {
                    showItems(level, toItems(level, response));
                }
            }

            @Override
            public void onError(String msg) {
                // Errors only show a toast; the list for that level stays empty.
                ToastUtils.showToast(msg);
            }
        };
        switch (level) {
            case LEVEL_COMMUNITY:
                repairModel.queryCommunity(callback);
                break;
            case LEVEL_BUILDING:
                repairModel.queryBuild(ids[LEVEL_COMMUNITY], callback);
                break;
            case LEVEL_UNIT:
                repairModel.queryUnit(ids[LEVEL_BUILDING], callback);
                break;
            default:
                // The room query sends the building and unit ids; the community id is not sent.
                repairModel.queryRoom(ids[LEVEL_BUILDING], ids[LEVEL_UNIT], callback);
                break;
        }
    }

    /**
     * 查询结果转成适配器要的 "名称,id"
     */
    private ArrayList<String> toItems(int level, Object response) {
        // Each entry is a name and an id joined by a comma, such as "Building 3,B03". A null
        // result list gives an empty list.
        ArrayList<String> list = new ArrayList<>();
        if (level == LEVEL_COMMUNITY) {
            Query_position_Community_Bean bean = (Query_position_Community_Bean) response;
            if (bean.getResult() != null) {
                for (Query_position_Community_Bean.ResultBean r : bean.getResult()) {
                    list.add(r.getComName() + "," + r.getComId());
                }
            }
        } else if (level == LEVEL_BUILDING) {
            Query_position_Build_Bean bean = (Query_position_Build_Bean) response;
            if (bean.getResult() != null) {
                for (Query_position_Build_Bean.ResultBean r : bean.getResult()) {
                    list.add(r.getBuildName() + "," + r.getBuildId());
                }
            }
        } else if (level == LEVEL_UNIT) {
            Query_position_Unit_Bean bean = (Query_position_Unit_Bean) response;
            if (bean.getResult() != null) {
                for (Query_position_Unit_Bean.ResultBean r : bean.getResult()) {
                    // Units use getUnitCode as their id. That value later goes out as chooseUnitId
                    // and into queryRoom.
                    list.add(r.getUnitName() + "," + r.getUnitCode());
                }
            }
        } else {
            Query_position_Room_Bean bean = (Query_position_Room_Bean) response;
            if (bean.getResult() != null) {
                for (Query_position_Room_Bean.ResultBean r : bean.getResult()) {
                    list.add(r.getRoomName() + "," + r.getRoomId());
                }
            }
        }
        return list;
    }

    private void showItems(int level, ArrayList<String> list) {
        // An empty list is never shown as a choice. At the top level the dialog closes; at any
        // lower level the choices made so far become the result.
        if (list.isEmpty()) {
            if (level == LEVEL_COMMUNITY) {
                ToastUtils.showToast("没有可选的项目");
                dismiss();
            } else {
                // 这一级没有下属位置，已选的就是报修位置
                postResult();
            }
            return;
        }
        items.clear();
        items.addAll(list);
        adapter.notifyDataSetChanged();
    }

    /**
     * 页签：已选的各级名称，当前级显示"请选择"；点已选的一级可重新选
     */
    private void refreshTabs() {
        llTabs.removeAllViews();
        // One tab per level up to the current one. At the unit level, for example, the tabs are
        // the community name, the building name, then "请选择".
        for (int i = 0; i <= currentLevel; i++) {
            TextView tab = new TextView(getContext());
            boolean current = i == currentLevel;
            tab.setText(current ? "请选择" : names[i]);
            tab.setTextColor(getContext().getResources().getColor(current ? R.color.orange : R.color.text_normal));
            tab.setPadding(0, 0, dp(16), 0);
            if (!current) {
                final int level = i;
                tab.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a chosen tab reloads that level, which clears it and every level
                        // below.
                        loadLevel(level);
                    }
                });
            }
            llTabs.addView(tab);
        }
    }

    private void postResult() {
        StringBuilder positionName = new StringBuilder();
        // Names are joined in level order with "-" and null levels are skipped. For example,
        // community A, building 3 and unit 2 give "A-3-2".
        for (String name : names) {
            if (name != null) {
                positionName.append(positionName.length() > 0 ? "-" : "").append(name);
            }
        }
        Intent intent = new Intent()
                .putExtra("choosePositionName", positionName.toString())
                .putExtra("chooseProjectId", valueOf(ids[LEVEL_COMMUNITY]))
                .putExtra("chooseBuildingId", valueOf(ids[LEVEL_BUILDING]))
                .putExtra("chooseUnitId", valueOf(ids[LEVEL_UNIT]))
                .putExtra("chooseRoomId", valueOf(ids[LEVEL_ROOM]));
        EventBus.getDefault().post(new MessageEvent(intent, "ChooseRepairePosition"));
        dismiss();
    }

    private static String valueOf(String id) {
        // Unchosen levels become empty strings, so every id extra is present and non-null.
        return id == null ? "" : id;
    }

    private int dp(int value) {
        // Converts dp to pixels at the current screen density; for example, 14 dp at density 2.0
        // gives 28 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getContext().getResources().getDisplayMetrics());
    }
}
