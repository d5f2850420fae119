/*
 * Looks up the seven views of the registration review screen in the source view and assigns them
 * to the activity's fields. unbind clears those fields again so the activity stops holding the
 * views.
 */
package com.cylenex.employeemanager.newVersion.reviewed.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylenex.employeemanager.R;
import com.cylenex.yasinframe.widget.magicindicator.MagicIndicator;

public class ReviewRegisterListActivity_ViewBinding implements Unbinder {
    private ReviewRegisterListActivity target;

    public ReviewRegisterListActivity_ViewBinding(ReviewRegisterListActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception naming the field given in the description
        // string when an id is missing from the layout or the view has another type, so a layout
        // change shows up at bind time.
        target.tabsReviewType = Utils.findRequiredViewAsType(source, R.id.tabs_review_type, "field 'tabsReviewType'", MagicIndicator.class);
        target.vpReview = Utils.findRequiredViewAsType(source, R.id.vp_review, "field 'vpReview'", ViewPager.class);
        target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.llReviewContent = Utils.findRequiredViewAsType(source, R.id.ll_review_content, "field 'llReviewContent'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ReviewRegisterListActivity target = this.target;
        // A second unbind throws, because target is nulled on the first call before the fields are
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabsReviewType = null;
        target.vpReview = null;
        target.tvLeft = null;
        target.tvTitle = null;
        target.ivRight = null;
        target.tvRight = null;
        target.llReviewContent = null;
    }
}
