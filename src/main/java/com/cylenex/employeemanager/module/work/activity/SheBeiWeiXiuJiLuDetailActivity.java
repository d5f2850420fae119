/*
 * Shows one repair record. initData reads a "serviceId" extra from the launching Intent and posts
 * it through ApiService.getEquipRepairLog. When the call succeeds, the anonymous ApiObserver's
 * fillViews copies the returned SheBeiWeiXiuJiLuDetailBean into the bound text views and into two
 * four-column image grids. Each grid's adapter and click listener share one list, workImgeList or
 * guZhangImgeList, so a tap hands that same list to lookBigPic, which opens FraBigPicActivity at
 * the tapped index. Views must be bound at the top of initData before any of them is touched.
 */
package com.cylenex.employeemanager.module.work.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.cylenex.employeemanager.R;
import com.cylenex.employeemanager.common.utils.GlideUtils;
import com.cylenex.yasinframe.api.ApiService;
import com.cylenex.yasinframe.mvpframe.Logger;
import com.cylenex.yasinframe.mvpframe.RxSchedulers;
import com.cylenex.yasinframe.mvpframe.data.entity.SheBeiWeiXiuJiLuDetailBean;
import com.cylenex.yasinframe.mvpframe.data.net.ApiObserver;
import com.cylenex.yasinframe.mvpframe.data.net.NetUtils;
import com.cylenex.yasinframe.mvpframe.data.net.RetrofitClient;
import com.cylenex.yasinframe.ui.BaseActivity;
import com.cylenex.yasinframe.ui.FraBigPicActivity;
import com.cylenex.yasinframe.utils.ToastUtils;
import com.cylenex.yasinframe.widget.toolsfinal.recycleview.base.BaseRecyclerAdapter;
import com.cylenex.yasinframe.widget.toolsfinal.recycleview.base.RecyclerViewHolder;

import okhttp3.RequestBody;

import java.util.ArrayList;

/**
 * 设备维修记录详情
 */
public class SheBeiWeiXiuJiLuDetailActivity extends BaseActivity {
    /**
     * 维修单号：
     */
    @BindView(R.id.tv_weixiu_danhao)
    TextView tvWeixiuDanhao;
    /**
     * 设备名称：
     */
    @BindView(R.id.tv_shebeiname)
    TextView tvShebeiname;
    /**
     * 维修时间：
     */
    @BindView(R.id.tv_weixiushijian)
    TextView tvWeixiushijian;
    /**
     * 完成时间：
     */
    @BindView(R.id.tv_wanchengshijian)
    TextView tvWanchengshijian;
    /**
     * 维修人员：
     */
    @BindView(R.id.tv_weixiurenyuan)
    TextView tvWeixiurenyuan;
    /**
     * 维修级别：
     */
    @BindView(R.id.tv_weixiujibie)
    TextView tvWeixiujibie;
    /**
     * 维修费用：
     */
    @BindView(R.id.tv_weixiufeiyong)
    TextView tvWeixiufeiyong;
    /**
     * 故障描述：，
     */
    @BindView(R.id.tv_guzhangmiaoshu)
    TextView tvGuzhangmiaoshu;
    /**
     * 工作描述：,
     */
    @BindView(R.id.tv_gongzuomiaoshu)
    TextView tvGongzuomiaoshu;
    /**
     * 设备单号：
     */
    @BindView(R.id.tv_shebeidanhao)
    TextView tvShebeidanhao;
    @BindView(R.id.tv_weixiuphone)
    TextView tvWeixiuphone;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rv_gongzuomiaoshu)
    RecyclerView rvGongzuomiaoshu;
    @BindView(R.id.rv_guzhangmiaoshu)
    RecyclerView rvGuzhangmiaoshu;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;
    /**
     * Both adapters are created in fillViews on the first successful response. Each one wraps one
     * of the lists below by reference, so adding to a list and then calling notifyDataSetChanged
     * is how new images reach the grid.
     */
    BaseRecyclerAdapter mWorkAdapter,mGuzhangAdapter;
    /**
     * Image URLs for the work grid. fillViews only appends to this list, and lookBigPic receives
     * it whole, so grid positions and list indexes stay aligned.
     */
    ArrayList<String> workImgeList = new ArrayList<>();
    ArrayList<String> guZhangImgeList = new ArrayList<>();
    @Override
    public int getLayoutId() {
        return R.layout.activity_shebeiweixiujilu;
    }

    @Override
    protected void initData() {
        // Binds the annotated fields before the lines below use them; without this call, refresh,
        // tvTitle and tvLeft would still be null here.
        butterknife.ButterKnife.bind(this);

        // Leaves the layout in pure scroll mode; no refresh or load callback is registered in this
        // class.
        refresh.setPureScrollModeOn();
        tvTitle.setText("维修详情");
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The id arrives as a String extra named "serviceId". If the launcher omits it,
        // getStringExtra returns null, and that null is what goes into the request body.
        RequestBody body = NetUtils.createRequestBody("serviceId", getIntent().getStringExtra("serviceId"));
        // applySchedulers sets the threads the call and its callbacks run on. bindToLifecycle ties
        // the subscription to this activity's lifecycle.
        RetrofitClient.createService(ApiService.class)
                .getEquipRepairLog(body)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new ApiObserver() {
                    @Override
                    public void onSuccess(Object o) {
                        // The cast assumes the observer is handed the bean type; any other object
                        // throws ClassCastException here.
                        fillViews((SheBeiWeiXiuJiLuDetailBean) o);
                    }
                    // Runs only on success. Every value is read through model.getResult(), so a
                    // response whose result is null fails at the first line.
                    public void fillViews(SheBeiWeiXiuJiLuDetailBean model) {

                        tvWeixiuDanhao.setText(model.getResult().getServiceId());
                        tvShebeiname.setText(model.getResult().getEquipName());
                        tvWeixiushijian.setText(model.getResult().getServiceTime());
                        tvWeixiurenyuan.setText(model.getResult().getEmpName());
                        tvWanchengshijian.setText(model.getResult().getServiceTime());
                        tvShebeidanhao.setText(model.getResult().getSerialNum());
                        tvWeixiuphone.setText(model.getResult().getEmpPhone());
                        // Level codes "1" to "6" each select a fixed label. Putting the literal on
                        // the left means a null level matches nothing. An unmatched code leaves
                        // the text as the layout set it.
                        if("1".equals(model.getResult().getLevel())) {
                            tvWeixiujibie.setText("日常保养");
                        }else if("2".equals(model.getResult().getLevel())){
                            tvWeixiujibie.setText("小修");
                        }else   if("3".equals(model.getResult().getLevel())){
                            tvWeixiujibie.setText("中修");
                        }else   if("4".equals(model.getResult().getLevel())){
                            tvWeixiujibie.setText("大修");
                        }else   if("5".equals(model.getResult().getLevel())){
                            tvWeixiujibie.setText("检定");
                        }else   if("6".equals(model.getResult().getLevel())){
                            tvWeixiujibie.setText("改造");
                        }
                        // A zero total shows as "0" rather than the "0.0" that string
                        // concatenation of a double would give. Any other value is printed as Java
                        // formats it; for example, 12.5 shows as "12.5".
                        if(model.getResult().getTotalMoney()==0.00){
                            tvWeixiufeiyong.setText("0");
                        }else {
                            tvWeixiufeiyong.setText(model.getResult().getTotalMoney() + "");
                        }
                        tvGongzuomiaoshu.setText(model.getResult().getWorkDesc());
                        // An empty list hides the grid, but the adapter is still set up below with
                        // no items. getWorkImgList() must not be null, or size() throws.
                        if(model.getResult().getWorkImgList().size()==0){
                            rvGongzuomiaoshu.setVisibility(View.GONE);
                        }
                        rvGongzuomiaoshu.setLayoutManager(new GridLayoutManager(SheBeiWeiXiuJiLuDetailActivity.this, 4, GridLayoutManager.VERTICAL, false));
                        for (int i=0;i<model.getResult().getWorkImgList().size();i++) {
                            workImgeList.add(model.getResult().getWorkImgList().get(i));
                        }
                        // The first success builds the adapter around workImgeList. Later passes
                        // only refresh it, because the adapter reads the same list object.
                        if (mWorkAdapter == null) {
                            mWorkAdapter = new BaseRecyclerAdapter<String>(SheBeiWeiXiuJiLuDetailActivity.this, workImgeList) {
                                @Override
                                public void bindData(RecyclerViewHolder holder, int position, String item) {
                                    // mContext comes from BaseRecyclerAdapter; each cell's image
                                    // view with id img is loaded from the URL string.
                                    GlideUtils.loadImage(mContext, item, holder.getImageView(R.id.img));
                                }
                                @Override
                                public int getItemLayoutId(int viewType) {
                                    return R.layout.item_pic;
                                }
                            };
                            rvGongzuomiaoshu.setAdapter(mWorkAdapter);
                        } else {
                            mWorkAdapter.notifyDataSetChanged();
                        }
                        // The listener is set again on every pass, replacing the previous one.
                        // position indexes workImgeList in grid order.
                        mWorkAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                lookBigPic(workImgeList,position);
                            }
                        });

                        tvGuzhangmiaoshu.setText(model.getResult().getFaultDesc());
                        // Same handling as the work images, applied to the fault image list and
                        // its own grid.
                        if(model.getResult().getFaultImgList().size()==0){
                            rvGuzhangmiaoshu.setVisibility(View.GONE);
                        }
                        rvGuzhangmiaoshu.setLayoutManager(new GridLayoutManager(SheBeiWeiXiuJiLuDetailActivity.this, 4, GridLayoutManager.VERTICAL, false));
                        for (int i=0;i<model.getResult().getFaultImgList().size();i++) {
                            guZhangImgeList.add(model.getResult().getFaultImgList().get(i));
                        }
                        if (mGuzhangAdapter == null) {
                            mGuzhangAdapter = new BaseRecyclerAdapter<String>(SheBeiWeiXiuJiLuDetailActivity.this, guZhangImgeList) {
                                @Override
                                public void bindData(RecyclerViewHolder holder, int position, String item) {
                                    GlideUtils.loadImage(mContext, item, holder.getImageView(R.id.img));
                                }
                                @Override
                                public int getItemLayoutId(int viewType) {
                                    return R.layout.item_pic;
                                }
                            };
                            rvGuzhangmiaoshu.setAdapter(mGuzhangAdapter);
                        } else {
                            mGuzhangAdapter.notifyDataSetChanged();
                        }
                        // position indexes guZhangImgeList, so the viewer opens the fault images
                        // and not the work images.
                        mGuzhangAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                lookBigPic(guZhangImgeList,position);
                            }
                        });
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Shows the throwable's message as a toast; a throwable without a message
                        // passes null to showToast.
                        ToastUtils.showToast(e.getMessage());
                    }
                });
    }
    /**
     * 查看大图
     */
    public void lookBigPic(ArrayList<String> imgeList, int position) {
        // position must lie within imgeList, or get throws IndexOutOfBoundsException before
        // anything opens. For example, tapping the third image passes 2.
        Logger.e(imgeList.get(position));
        Intent intent = new Intent(this, FraBigPicActivity.class);
        intent.putExtra("position", position);
        // The ArrayList travels as a Serializable extra under "list", and the start index travels
        // under "position".
        intent.putExtra("list", imgeList);
        startActivity(intent);
    }
}
