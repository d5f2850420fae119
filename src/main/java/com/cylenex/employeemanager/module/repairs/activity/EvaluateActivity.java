/*
 * Read-only screen showing a repair order's evaluation: a star rating, a one-line verdict chosen
 * from that rating, and a grid of evaluation words. initData binds the views, attaches
 * EvaluatePresenterImpl to a RepairsModelImpl, sets up the three-column grid and tints the filled
 * stars. getRepairCode exposes the repairCode extra of the launching intent. Results arrive
 * through showContent, failures through showError as a toast.
 */
package com.cylenex.employeemanager.module.repairs.activity;

import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cylenex.employeemanager.R;
import com.cylenex.employeemanager.module.repairs.contract.EvaluateContract;
import com.cylenex.employeemanager.module.repairs.presenter.EvaluatePresenterImpl;
import com.cylenex.employeemanager.module.repairs.model.RepairsModelImpl;
import com.cylenex.yasinframe.mvpframe.data.entity.EvaluateBean;
import com.cylenex.yasinframe.ui.BaseActivity;
import com.cylenex.yasinframe.utils.ToastUtils;
import com.cylenex.yasinframe.widget.toolsfinal.recycleview.base.BaseRecyclerAdapter;
import com.cylenex.yasinframe.widget.toolsfinal.recycleview.base.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看评价
 */

public class EvaluateActivity extends BaseActivity implements EvaluateContract.View2 {

    TextView         tvEvaluateDescTop;
    TextView         tvEvaluateDescBottom;
    RatingBar        ratingBar;
    RecyclerView     rvEvaluateWords;
    TextView         tvLeft;
    TextView         tvTitle;
    ImageView        ivRight;
    TextView         tvRight;
    /**
     * Built on the first showContent call that has words, then reused.
     */
    BaseRecyclerAdapter mAdapter;
    /**
     * Backing list of mAdapter; showContent appends to it and never clears it.
     */
    List<String>        mDataList = new ArrayList<>();

    private EvaluatePresenterImpl mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        ButterKnife.bind(this);

        mPresenter = new EvaluatePresenterImpl();

        mPresenter.attachVM(this, new RepairsModelImpl());
        tvTitle.setText("");
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });

        //初始化热点值
        rvEvaluateWords.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));

        LayerDrawable stars=(LayerDrawable)ratingBar.getProgressDrawable();

        // Layer 2 of the rating bar's drawable is the filled-star progress layer, so only selected
        // stars take colorPrimary.
        stars.getDrawable(2).setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);//选中的

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_evaluate;
    }


    @Override
    public void showError(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public String getRepairCode() {
        return getIntent().getStringExtra("repairCode");
    }

    //展示评价内容
    @Override
    public void showContent(EvaluateBean bean) {
        // A null bean means there is no evaluation: only a toast is shown and the views keep their
        // layout defaults.
        if (bean == null) {
            ToastUtils.showToast("该报修单没有评价");
        } else {
            // An empty score shows zero stars; any other text is parsed as a float, which throws
            // on non-numeric text.
            if (bean.getEvaluateScore().equals("")) {
                ratingBar.setRating(0);
            } else {
                Float ratingScore = Float.valueOf(bean.getEvaluateScore());
                ratingBar.setRating(ratingScore);
            }
            // Buckets use the value read back from the bar, not the parsed score. A score of 3.5
            // falls in (3, 4] and shows the satisfied message. Only the (4, 5] bucket writes to
            // the bottom view and blanks the top one.
            Float rating = ratingBar.getRating();
            if (rating >= 0 && rating <= 1.0) {
                tvEvaluateDescTop.setText("本次服务不够好");
                tvEvaluateDescBottom.setText("");
            } else if (rating > 1.0 && rating <= 2.0) {
                tvEvaluateDescTop.setText("本次服务略有欠缺");
                tvEvaluateDescBottom.setText("");
            } else if (rating > 2.0 && rating <= 3.0) {
                tvEvaluateDescTop.setText("本次服务一般哦");
                tvEvaluateDescBottom.setText("");
            } else if (rating > 3.0 && rating <= 4.0) {
                tvEvaluateDescTop.setText("本次服务业主很满意");
                tvEvaluateDescBottom.setText("");
            } else if (rating > 4.0 && rating <= 5.0) {
                tvEvaluateDescTop.setText("");
                tvEvaluateDescBottom.setText("你一定是最优秀的员工");
            }
            // Words are appended, so a second call adds to the words from the first.
            for (int i = 0; i < bean.getEvaluateDesc().size(); i++) {
                mDataList.add(bean.getEvaluateDesc().get(i));
            }
            if (mDataList.size()==0) {
                // With no words the grid is hidden; nothing here makes it visible again.
                rvEvaluateWords.setVisibility(View.GONE);
            }else{
                // The adapter holds mDataList itself, so later calls only need a refresh.
                if (mAdapter == null) {
                    mAdapter = new BaseRecyclerAdapter<String>(this, mDataList) {
                        @Override
                        public void bindData(RecyclerViewHolder viewHolder, int viewType, String bean) {
                            viewHolder.getTextView(R.id.tv_evaluate_word).setText(bean);
                        }

                        @Override
                        public int getItemLayoutId(int viewType) {
                            return R.layout.item_evaluate_word;
                        }
                    };
                    rvEvaluateWords.setAdapter(mAdapter);
                } else {
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
    }
}
