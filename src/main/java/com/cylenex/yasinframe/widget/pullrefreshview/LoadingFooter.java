/*
 * Shows the state of loading more rows at the end of a list as a centred row of a small spinner
 * and grey text. setState picks which of the two are visible and what the text says, and the
 * constructor starts in Normal, so the footer is blank until told otherwise.
 */
package com.cylenex.yasinframe.widget.pullrefreshview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 列表底部的“加载更多”状态条：加载中显示转圈和文字，没有更多、网络错误只显示文字，Normal 时为空白。
 */
public class LoadingFooter extends LinearLayout {

    public enum State {
        /** Nothing to show. */
        Normal,
        /** All rows are loaded. */
        TheEnd,
        /** The next page is being loaded. */
        Loading,
        /** Loading failed; a tap may retry. */
        NetWorkError
    }

    private final ProgressBar mProgress;
    private final TextView mText;

    public LoadingFooter(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // 12 dp of vertical padding in pixels; the text gets half of it as its gap from the
        // spinner.
        int padding = (int) (context.getResources().getDisplayMetrics().density * 12);
        setPadding(0, padding, 0, padding);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        mText = new TextView(context);
        mText.setTextColor(Color.GRAY);
        mText.setPadding(padding / 2, 0, 0, 0);
        addView(mProgress);
        addView(mText);
        // Starting in Normal hides both children, so a new footer shows nothing until a state is
        // set.
        setState(State.Normal);
    }

    public void setState(State state) {
        // A null state throws here, since a switch on an enum reads its ordinal.
        switch (state) {
            case Loading:
                mProgress.setVisibility(VISIBLE);
                mText.setVisibility(VISIBLE);
                mText.setText("正在加载...");
                break;
            case TheEnd:
                mProgress.setVisibility(GONE);
                mText.setVisibility(VISIBLE);
                mText.setText("没有更多了");
                break;
            case NetWorkError:
                mProgress.setVisibility(GONE);
                mText.setVisibility(VISIBLE);
                mText.setText("网络异常，点击重试");
                break;
            // Normal lands here; both children are gone but the vertical padding stays, so the
            // blank footer is still about 24 dp tall.
            default:
                mProgress.setVisibility(GONE);
                mText.setVisibility(View.GONE);
                break;
        }
    }
}
