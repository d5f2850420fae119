/*
 * Builds an update prompt in code, with no layout file, from the versionMes part of a
 * VersionUpdateBean: a title, a description and a row of buttons on a white rounded card. The
 * compel flag drives both cancelling and the button row. Pressing the update button hands the
 * download address to UpdateService under the extra apkUpdateUrl and then closes the dialog.
 */
package com.cylenex.yasinframe.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylenex.employeemanager.module.sign.service.UpdateService;
import com.cylenex.yasinframe.mvpframe.data.entity.VersionUpdateBean;
import com.cylenex.yasinframee.R;

/**
 * 版本更新提示：显示新版本说明，"立即更新" 启动 UpdateService 后台下载安装包。
 * 强制更新时不能取消，也没有 "以后再说"。
 */
public class UpdateDialog extends Dialog {

    public UpdateDialog(final Context context, VersionUpdateBean versionBean) {
        super(context, R.style.DialogNoTitleRoundCornerStyle);
        // The bean, its result and versionMes must all be non-null, or construction fails with a
        // NullPointerException.
        final VersionUpdateBean.ResultBean.VersionMesBean mes = versionBean.getResult().getVersionMes();
        boolean compel = mes.isVersionCompel();
        // In forced mode neither the back key nor a tap outside closes the dialog.
        setCancelable(!compel);
        setCanceledOnTouchOutside(!compel);

        int pad = dp(context, 20);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(context, 8));
        root.setBackground(bg);

        TextView title = new TextView(context);
        title.setTextColor(Color.BLACK);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        // TextUtils.isEmpty treats null and empty alike, so either one shows the default title.
        title.setText(TextUtils.isEmpty(mes.getVersionTitle()) ? "发现新版本" : mes.getVersionTitle());
        root.addView(title);

        TextView desc = new TextView(context);
        desc.setTextColor(Color.DKGRAY);
        desc.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        desc.setPadding(0, dp(context, 12), 0, dp(context, 12));
        desc.setText(mes.getVersionDesc() == null ? "" : mes.getVersionDesc());
        root.addView(desc);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setGravity(Gravity.END);
        // The later button is added before the update button, so it sits on the left of the
        // right-aligned row.
        if (!compel) {
            Button later = new Button(context);
            later.setText("以后再说");
            later.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            buttons.addView(later);
        }
        Button update = new Button(context);
        update.setText("立即更新");
        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The started service does the download on its own, so dismissing the dialog right
                // after does not end it.
                context.startService(new Intent(context, UpdateService.class)
                        .putExtra("apkUpdateUrl", mes.getVersionUrl()));
                dismiss();
            }
        });
        buttons.addView(update);
        root.addView(buttons);

        setContentView(root);
    }

    /**
     * Converts dp to pixels with the screen density and truncates: 20 dp gives 40 at density 2.0
     * and 30 at density 1.5.
     */
    private static int dp(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }
}
