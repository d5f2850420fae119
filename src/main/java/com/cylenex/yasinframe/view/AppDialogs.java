/*
 * Builds and shows the app's modal dialogs: a two-step privacy consent prompt, a loading
 * indicator, a bottom picker for camera or gallery, and a prepayment notice. Each static method
 * inflates a layout into a Dialog styled from resources, wires the click handlers and shows the
 * dialog. Every method except the prepayment notice returns the dialog so the caller can dismiss
 * it later. User choices leave only through the PrivacyListener and PicChooseListener callbacks,
 * and a null listener makes the matching click do nothing beyond what the dialog itself does. All
 * methods touch views, so they must run on the UI thread.
 */
package com.cylenex.yasinframe.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.cylenex.yasinframe.utils.spannablestring.SpannableUtil;
import com.cylenex.yasinframe.utils.spannablestring.SpannableUtil.SpanClickListener;
import com.cylenex.yasinframee.R;

/**
 * # 封装弹出框控件
 * # 包含显示等待View的弹出框,
 * # 选择图片的弹出框
 * # 充值提示弹出框
 * # 隐私协议提示弹出框
 */
public class AppDialogs {

    /**
     * Shows a consent dialog whose only exits are the listener callbacks; no handler here
     * dismisses it, so the caller must dismiss the returned dialog from onAgree or onRefuse.
     */
    public static Dialog showPrivacyDialog(final Activity activity, final PrivacyListener listener) {
        final Dialog dialog = new Dialog(activity, R.style.AnimationDialogNoTitleRoundCornerStyle);
        dialog.setOwnerActivity(activity);
        LayoutInflater inflater = LayoutInflater.from(activity);
        View pickView = inflater.inflate(R.layout.dialog_privacy_agreement, null);

        // Both outside touches and the back key are disabled, so the user has to press one of the
        // buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(pickView);
        SpannableString content = null;
        // The agreement title inside the notice becomes a highlighted span that reports
        // onLinkClick; if highlightPattern throws, the exception is only logged and content stays
        // null.
        try {
            content = SpannableUtil.highlightPattern(Color.rgb(255, 168, 0), "依据最新监管要求请您务必审慎阅读 ， 充分理解 《服务协议及隐私政策》 (点击了解详细内容)，特向您说明如下：\n" +
                    "1.为您提供服务基本相关功能，我们会收集、使用必要的信息； \n" +
                    " 2.基于您的明确授权，我们可能会获取您的位置、设备号信息等信息，您有权拒绝或取消授权；\n" +
                    "3.未经您同意，我们不会从第三方处获取、共享或向其提供您的信息。", "《服务协议及隐私政策》", new SpanClickListener() {
                @Override
                public void onSpanClick(Object object) {
                    if (listener != null) {
                        listener.onLinkClick();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        GradientDrawable findDrawable = new GradientDrawable();
        findDrawable.setColor(Color.WHITE);
        // The white card behind the whole dialog content gets 10 dp rounded corners.
        findDrawable.setCornerRadius(dpToPx(activity, 10));
        ((View) pickView.findViewById(R.id.ll_privacy)).setBackground(findDrawable);
        final TextView tv_title = (TextView) pickView.findViewById(R.id.tv_title);
        final TextView tv_content = (TextView) pickView.findViewById(R.id.tv_content);
        final Button btn_cancle = (Button) pickView.findViewById(R.id.btn_cancle);
        Button btn_ok = (Button) pickView.findViewById(R.id.btn_ok);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(activity.getResources().getColor(R.color.colorPrimary));
        // The eight radii are x/y pairs for top-left, top-right, bottom-right and bottom-left, so
        // only the bottom-right corner of the OK button is rounded by 10 dp, matching the card's
        // corner.
        drawable.setCornerRadii(new float[]{0, 0, 0, 0, dpToPx(activity, 10), dpToPx(activity, 10), 0, 0});
        btn_ok.setBackgroundDrawable(drawable);
        tv_content.setText(content);
        // Tapping anywhere in the content, not only on the span, also reports onLinkClick.
        tv_content.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (listener != null) {
                    listener.onLinkClick();
                }
            }
        });

        btn_cancle.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Cancel works in two steps keyed on the displayed text. While the original notice
                // is shown, the first press swaps in a refusal warning, a new title and an exit
                // label, then returns. On the next press the text no longer contains the notice
                // phrase, so onRefuse is called. Any change to either text must keep this check
                // consistent.
                if (tv_content.getText().toString().contains("依据最新监管要求请您务必审慎阅读")) {
                    try {
                        SpannableString span = SpannableUtil.highlightPattern(Color.rgb(255, 168, 0), "若您不同意《服务协议及隐私政策》，很遗憾我们将无法为您提供服务", "《服务协议及隐私政策》", new SpanClickListener() {
                            @Override
                            public void onSpanClick(Object object) {
                                if (listener != null) {
                                    listener.onLinkClick();
                                }
                            }
                        });
                        tv_content.setText(span);
                        tv_title.setText("您需同意本服务协议及隐私政策才能继续使用示例员工端");
                        btn_cancle.setText("退出应用");

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    return;
                }
                if (listener != null) {
                    listener.onRefuse();
                }
            }
        });

        btn_ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAgree();
                }
            }
        });
        dialog.show();
        return dialog;

    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating; for example, density 1.5 and 3
     * dp give 4.5 + 0.5 = 5, and density 3 and 10 dp give 30.5, which truncates to 30.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) (context.getResources().getDisplayMetrics().density * dp + 0.5F);
    }

    /**
     * Shows the given message, or a default loading text when content is null or empty. Outside
     * touches never cancel this dialog; the back key cancels it only when isCancle is true, and
     * cancleListener then runs on any cancel, including one the caller triggers.
     */
    public static Dialog showWaitDialog(Activity activity, String content,
                                        DialogInterface.OnCancelListener cancleListener, boolean isCancle) {
        final Dialog waitDialog = new Dialog(activity, R.style.DialogNoTitleRoundCornerStyle);
        waitDialog.setOwnerActivity(activity);
        LayoutInflater inflater = LayoutInflater.from(activity);
        View pickView = inflater.inflate(R.layout.dialog_wait_common_layout, null);
        waitDialog.setCanceledOnTouchOutside(false);
        waitDialog.setCancelable(isCancle);
        waitDialog.setContentView(pickView);
        TextView tv_content = (TextView) pickView.findViewById(R.id.dialog_content_tv);
        if (!TextUtils.isEmpty(content)) {
            tv_content.setText(content);
        } else {
            tv_content.setText("正在加载...");
        }
        if (cancleListener != null) {
            waitDialog.setOnCancelListener(cancleListener);
        }

        waitDialog.show();
        return waitDialog;
    }

    /**
     * 选择图片 的弹出框
     */
    public static Dialog showPicChooseDialog(Activity activity, final PicChooseListener listener) {

        // Full-width chooser anchored to the bottom of the screen. Each option notifies the
        // listener first and then cancels the dialog, so an OnCancelListener the caller sets on
        // the returned dialog also fires after a choice.
        final Dialog dialog = new Dialog(activity, R.style.smart_dialog);
        Window window = dialog.getWindow();
        //设置窗口弹出动画
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_style);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_choose_pic_layout, null);
        dialog.setContentView(view);
        //设置窗口宽度为充满全屏
        Display d = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        d.getMetrics(dm);
        int width = dm.widthPixels;
        WindowManager.LayoutParams p = window.getAttributes();
        p.width = width;
        dialog.show();
        // The full-width attributes are written back to the window only after show().
        window.setAttributes(p);
        TextView tv_camera = (TextView) view.findViewById(R.id.tv_camera);
        TextView tv_photo = (TextView) view.findViewById(R.id.tv_photo);
        TextView tv_cancle = (TextView) view.findViewById(R.id.tv_cancle);

        tv_camera.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCameraClick();
                }
                dialog.cancel();
            }
        });

        tv_photo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPhotoClick();
                }
                dialog.cancel();
            }
        });

        // Cancel only closes the dialog and reports nothing to the listener.
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        return dialog;
    }

    /**
     * 充值说明
     *
     * @param activity
     */
    public static void showPrepaymentDialog(Activity activity) {
        // Neither the back key nor an outside touch closes this dialog, and it is not returned, so
        // the tv_ok view is the only way to close it.
        final Dialog dialog = new Dialog(activity, R.style.AnimationDialogNoTitleRoundCornerStyle);
        View propertyView = LayoutInflater.from(activity).inflate(R.layout.dialog_prepayment_instructions, null);

        dialog.setContentView(propertyView);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        View ok = propertyView.findViewById(R.id.tv_ok);
        ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    /**
     * Callbacks from the privacy dialog; onRefuse fires only on the second press of the cancel
     * button.
     */
    public interface PrivacyListener {
        void onLinkClick();

        void onRefuse();

        void onAgree();

    }

    /**
     * Callbacks from the picture chooser; there is no callback for the cancel option.
     */
    public interface PicChooseListener {
        void onCameraClick();

        void onPhotoClick();
    }
}
