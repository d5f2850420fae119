/*
 * Shows one repair order in detail: its code, time, class, project name, description, a grid of
 * photos and a log trail. initData attaches the presenter to a RepairsModelImpl and, when launched
 * with a "jpushId" extra, asks the presenter to mark that id read. getRepairCode hands the
 * "repairCode" extra set by the list screen to the contract, and the presenter delivers the result
 * to showContent. Tapping a photo opens FraBigPicActivity at that index. onDestroy posts
 * "refreshTheHistoryList" so that HistoryRepairActivity reloads from page 1.
 */
package com.cylenex.employeemanager.module.repairs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cylenex.employeemanager.R;
import com.cylenex.employeemanager.common.utils.GlideUtils;
import com.cylenex.employeemanager.module.repairs.contract.HistoryRepairDetailContract;
import com.cylenex.employeemanager.module.repairs.adapter.HistoryTraceListAdapter;
import com.cylenex.employeemanager.module.repairs.presenter.HistoryRepairOrderDetailPresenterImpl;
import com.cylenex.employeemanager.module.repairs.model.RepairsModelImpl;
import com.cylenex.yasinframe.mvpframe.data.entity.HistoryRepairDetailBean;
import com.cylenex.yasinframe.mvpframe.data.entity.MessageEvent;
import com.cylenex.yasinframe.ui.BaseActivity;
import com.cylenex.yasinframe.ui.FraBigPicActivity;
import com.cylenex.yasinframe.utils.ToastUtils;
import com.cylenex.yasinframe.widget.toolsfinal.recycleview.base.BaseRecyclerAdapter;
import com.cylenex.yasinframe.widget.toolsfinal.recycleview.base.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HistoryRepairDetailActivity extends BaseActivity implements HistoryRepairDetailContract.View2{

    /**
     * Filled by HistoryRepairDetailActivity_ViewBinding when ButterKnife.bind runs in initData.
     */
    TextView tvRepairOrderNumber;
    TextView tvRepairOrderTime;
    TextView tvRepairOrderType;
    TextView tvRepairOrderArea;
    TextView tvRepairDescription;
    RecyclerView rvImages;
    RecyclerView rvTrace;
    LinearLayout llRepairOrderStatus;
    TextView tvGoEquipmentDetails;
    LinearLayout llRepairOrderEquipmentCode;
    TextView tvEquipmentCode;
    TextView tvLeft;
    TextView tvTitle;
    ImageView ivRight;
    TextView tvRight;

    private HistoryRepairOrderDetailPresenterImpl mPresenter;

    private HistoryTraceListAdapter traceListAdapter;

    /**
     * Photo URLs. The grid adapter reads this list, and lookBigPic passes it whole to the viewer.
     */
    ArrayList<String> imageListBaoXiu = new ArrayList<>();
    BaseRecyclerAdapter mAdapterBaoXiu;

    @Override
    public int getLayoutId() {
        return R.layout.activity_history_repair_detail;
    }

    @Override
    protected void initData() {
        // Binding must come first, because the lines below use the view fields.
        ButterKnife.bind(this);
        mPresenter = new HistoryRepairOrderDetailPresenterImpl();
        mPresenter.attachVM(this, new RepairsModelImpl());

        tvTitle.setText("历史报修详情");
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // The extra is optional. When it is null or empty, no mark-as-read request is made.
        String id = getIntent().getStringExtra("jpushId");
        if (!TextUtils.isEmpty(id)){
            mPresenter.jpushIsRead(id);
        }
    }

    @Override
    public String getRepairCode() {
        return getIntent().getStringExtra("repairCode");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void showContent(HistoryRepairDetailBean historyRepairOrderDetailBean) {
        // A null bean closes the screen after a toast, and return stops the fields below from
        // being read.
        if (historyRepairOrderDetailBean == null){
            ToastUtils.showToast("订单详情查询失败！");
            finish();
            return;
        }
        // From here on, getResult() and its images and log lists are dereferenced without null
        // checks.
        tvRepairOrderNumber.setText(historyRepairOrderDetailBean.getResult().getRepairCode());
        tvRepairOrderTime.setText(historyRepairOrderDetailBean.getResult().getCreateTime());
        tvRepairOrderType.setText(historyRepairOrderDetailBean.getResult().getRepairClass());
        tvRepairOrderArea.setText(historyRepairOrderDetailBean.getResult().getProName());
        tvRepairDescription.setText(historyRepairOrderDetailBean.getResult().getRepairDesc());
        // An empty photo list hides the grid entirely.
        if (historyRepairOrderDetailBean.getResult().getImages().isEmpty()) {
            rvImages.setVisibility(View.GONE);
        }else{
            rvImages.setVisibility(View.VISIBLE);
            // Four columns, so six photos take two rows, with four in the first and two in the
            // second.
            rvImages.setLayoutManager(new GridLayoutManager(this,4,GridLayoutManager.VERTICAL,false));
            for (int i = 0;i < historyRepairOrderDetailBean.getResult().getImages().size();i++){
                imageListBaoXiu.add(historyRepairOrderDetailBean.getResult().getImages().get(i));
            }
            // The adapter is made once and bound to imageListBaoXiu. If it already exists, it is
            // only notified.
            if (mAdapterBaoXiu == null){
                mAdapterBaoXiu = new BaseRecyclerAdapter<String>(this, imageListBaoXiu) {
                    @Override
                    public void bindData(RecyclerViewHolder holder, int position, String item) {
                        GlideUtils.loadImage(mContext,item,holder.getImageView(R.id.img));
                    }
                    @Override
                    public int getItemLayoutId(int viewType) { return R.layout.item_pic; }
                };
                rvImages.setAdapter(mAdapterBaoXiu);
            }else{
                mAdapterBaoXiu.notifyDataSetChanged();
            }

            // The tapped position is the start index in the viewer, and the full list is passed
            // with it.
            mAdapterBaoXiu.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    lookBigPic(imageListBaoXiu,position);
                }
            });
        }
        List<HistoryRepairDetailBean.ResultBean.LogListBean> logListBeans = new ArrayList<>();
        List<HistoryRepairDetailBean.ResultBean.LogListBean> logListBeans1 = historyRepairOrderDetailBean.getResult().getLogList();
        // An empty log hides the whole status section.
        if (logListBeans1.isEmpty()){
            llRepairOrderStatus.setVisibility(View.GONE);
        }else{
            llRepairOrderStatus.setVisibility(View.VISIBLE);
            // The log entries are copied into a list sized in advance, and a new adapter is built
            // on that copy each time.
            List<HistoryRepairDetailBean.ResultBean.LogListBean> trace = new ArrayList<>(historyRepairOrderDetailBean.getResult().getLogList().size());

            int i = 0;
            while (i < logListBeans1.size()) {
                trace.add(logListBeans1.get(i));
                i++;
            }
            traceListAdapter = new HistoryTraceListAdapter(this, trace);
            rvTrace.setLayoutManager(new LinearLayoutManager(this));
            rvTrace.setAdapter(traceListAdapter);
        }

    }

    public void lookBigPic(ArrayList<String> images, int startIndex){
        // The extras are read by FraBigPicActivity under the keys "position" and "list".
        Intent intent = new Intent(this,FraBigPicActivity.class);
        intent.putExtra("position",startIndex);
        intent.putExtra("list",images);
        startActivity(intent);
    }
    @Override
    public void showError(String message) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Posted with a null first argument. The list screen reacts only to the control string,
        // resetting to page 1 and reloading.
        EventBus.getDefault().post(new MessageEvent(null, "refreshTheHistoryList"));
    }
}
