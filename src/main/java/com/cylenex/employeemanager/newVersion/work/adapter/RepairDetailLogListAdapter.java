/*
 * Shows a list of log entries as a vertical timeline in a RecyclerView: a dot with connector
 * lines, a title, a text, and optionally attached media, a voice clip, a file and up to three
 * signature images. Binding each row depends on its position and on a shared closed/open flag.
 * Calling setCloseMode flips that flag and rebinds every row. In closed mode a row shows the short
 * text; in open mode it shows the full text and, when the entry is flagged, builds an attachment
 * panel. Taps on the attachments open the big-picture viewer, the video player or, after a storage
 * permission request, the file viewer. Taps on the title and text go to the inherited item click
 * listener.
 */
package com.cylenex.employeemanager.newVersion.work.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.shuyu.gsyvideoplayer.GSYVideo.VideoPlayer;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.cylenex.employeemanager.R;
import com.cylenex.employeemanager.common.x5fileview.FileDisplayActivity;
import com.cylenex.employeemanager.module.work.adapter.VideoPictureAdapter;
import com.cylenex.employeemanager.newVersion.view.PlayOrderVoiceView;
import com.cylenex.yasinframe.mvpframe.Logger;
import com.cylenex.yasinframe.mvpframe.SafeClickListener;
import com.cylenex.yasinframe.mvpframe.data.entity.QueryDetailBean;
import com.cylenex.yasinframe.mvpframe.data.entity.RecyclerDataTypeBean;
import com.cylenex.yasinframe.ui.FraBigPicActivity;
import com.cylenex.yasinframe.utils.ToastUtils;
import com.cylenex.yasinframe.widget.toolsfinal.adapter.BaseAdapter;

import rx.functions.Action1;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;

public class RepairDetailLogListAdapter extends BaseAdapter<QueryDetailBean.ResultBean.LogListBean> {

    /**
     * Shared by every row and read during each bind; it starts true, so the list first appears in
     * closed mode with no attachments.
     */
    boolean isClosedMode = true;

    public RepairDetailLogListAdapter(Context mContext, ArrayList<QueryDetailBean.ResultBean.LogListBean> mDataList) {
        super(mContext, mDataList);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the layout params resolve against the
        // RecyclerView while leaving the adding of the view to the RecyclerView itself.
        return new ViewHolder(inflater.inflate(R.layout.item_24_repair_detail_progress, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders of any other type are left untouched.
        if (holder instanceof ViewHolder)
            bindPicHolder((ViewHolder) holder, position);
    }

    public boolean isCloseMode() {
        return isClosedMode;
    }

    /**
     * notifyDataSetChanged makes every visible row bind again, so each row switches between its
     * short and full text and shows or hides its attachment panel.
     */
    public void setCloseMode(boolean closeMode) {
        isClosedMode = closeMode;
        notifyDataSetChanged();
    }

    private void bindPicHolder(ViewHolder holder, final int position) {
        // Holders are recycled, so the grey defaults are restored first. Without this, a holder
        // once used for row 0 would keep its orange dot and hidden top line at another position.
        holder.vTopLine.setVisibility(View.VISIBLE);
        holder.vTopLine.setBackgroundColor(mContext.getResources().getColor(R.color.color_grey_999999));
        holder.vBottomLine.setVisibility(View.VISIBLE);
        holder.vBottomLine.setBackgroundColor(mContext.getResources().getColor(R.color.color_grey_999999));
        holder.vDot.setBackground(mContext.getResources().getDrawable(R.drawable.banner_dot_gray));

        // Example with three rows. Row 0 gets an orange dot, no top line and an orange bottom
        // line. Row 1 gets an orange top line, so the connector between the first two dots is
        // orange. Row 2 loses its bottom line.
        if (position == 0) {
            holder.vDot.setBackground(mContext.getResources().getDrawable(R.drawable.banner_dot_orange));
            holder.vTopLine.setVisibility(View.INVISIBLE);
            holder.vBottomLine.setBackgroundColor(mContext.getResources().getColor(R.color.orange));
        }
        if (position == 1) {
            holder.vTopLine.setBackgroundColor(mContext.getResources().getColor(R.color.orange));
        }
        // The last-row check needs more than one item, so a single row keeps its orange bottom
        // line visible.
        if (getItemCount() > 1 && position == getItemCount() - 1) {
            holder.vBottomLine.setVisibility(View.INVISIBLE);
        }

        // Position must be within mDataList; getItemCount bounds it by the same list.
        QueryDetailBean.ResultBean.LogListBean logBean = mDataList.get(position);
        holder.tvTitle.setText(logBean.getLogTitle());

        // The text container is hidden only when both texts are empty. The mode branch below can
        // still hide tvContent when only the text for the current mode is empty.
        if (TextUtils.isEmpty(logBean.getSimpleCont()) && TextUtils.isEmpty(logBean.getLogContent())) {
            holder.tvContent.setVisibility(View.GONE);
            holder.llContentText.setVisibility(View.GONE);
        } else {
            holder.tvContent.setVisibility(View.VISIBLE);
            holder.llContentText.setVisibility(View.VISIBLE);
        }
        // Each of the four click targets reports the item and the position captured in this bind
        // to the inherited listener; nothing happens while that listener is null.
        holder.tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null)
                    mItemClickListener.onItemClick(mDataList.get(position), position);
            }
        });
        holder.tvLookDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null)
                    mItemClickListener.onItemClick(mDataList.get(position), position);
            }
        });
        holder.tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null)
                    mItemClickListener.onItemClick(mDataList.get(position), position);
            }
        });
        holder.llContentText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null)
                    mItemClickListener.onItemClick(mDataList.get(position), position);
            }
        });

        // A hasContent value of "1" tints the row background and is also the second condition for
        // building the attachment panel below.
        if ("1".equals(logBean.getHasContent())) {
            holder.llContent.setBackgroundColor(Color.parseColor("#fff5f8fa"));
        } else {
            holder.llContent.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }

        //如果是关闭模式
        if (isCloseMode()) {

            // Closed mode shows simpleCont, drawn in the orange colour only for operate ids "8"
            // and "14", and never shows the detail link.
            if (TextUtils.isEmpty(logBean.getSimpleCont())) {
                holder.tvContent.setVisibility(View.GONE);
            } else {
                holder.tvContent.setVisibility(View.VISIBLE);
                holder.tvContent.setText(logBean.getSimpleCont());
                if ("8".equals(logBean.getOperateId()) || "14".equals(logBean.getOperateId())) {
                    holder.tvContent.setTextColor(Color.parseColor("#EB6523"));
                } else {
                    holder.tvContent.setTextColor(mContext.getResources().getColor(R.color.black_gray4));
                }
            }
            holder.tvLookDetail.setVisibility(View.GONE);
        } else {
            // Open mode shows logContent, always in the default colour; the operate ids "8" and
            // "14" here reveal the detail link instead of changing the colour.
            if (TextUtils.isEmpty(logBean.getLogContent())) {
                holder.tvContent.setVisibility(View.GONE);
            } else {
                holder.tvContent.setVisibility(View.VISIBLE);
                holder.tvContent.setText(logBean.getLogContent());
                holder.tvContent.setTextColor(mContext.getResources().getColor(R.color.black_gray4));
            }
            if ("8".equals(logBean.getOperateId()) || "14".equals(logBean.getOperateId())) {
                holder.tvLookDetail.setVisibility(View.VISIBLE);
            } else {
                holder.tvLookDetail.setVisibility(View.GONE);
            }
        }
        // The panel is built only in open mode for a flagged entry. Otherwise the whole
        // llFileContent is hidden, and any children set up by an earlier bind of this holder stay
        // hidden inside it.
        if (!isCloseMode() && "1".equals(logBean.getHasContent())) {
            //打开附加信息
            holder.llFileContent.setVisibility(View.VISIBLE);
            //处理图片
            if ((logBean.getPicList() != null && !logBean.getPicList().isEmpty())
                    || (logBean.getVideoList() != null && !logBean.getVideoList().isEmpty())) {
                holder.llImage.setVisibility(View.VISIBLE);
                holder.rvImage.setVisibility(View.VISIBLE);
                // A new horizontal layout manager and a new adapter are created on every bind, so
                // a recycled row never shows another entry's media.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                holder.rvImage.setLayoutManager(linearLayoutManager);
                // Videos are added first with type 1, then pictures with type 0. The index
                // conversion in the click handler relies on this order.
                ArrayList<RecyclerDataTypeBean> mediaList = new ArrayList<>();
                //1.首先添加视频
                if (logBean.getVideoList() != null && !logBean.getVideoList().isEmpty()) {
                    for (String item : logBean.getVideoList()) {
                        RecyclerDataTypeBean newItemBean = new RecyclerDataTypeBean();
                        newItemBean.setUrl(item);
                        newItemBean.setType(1);
                        mediaList.add(newItemBean);
                    }
                }
                //2.然后添加图片
                if (logBean.getPicList() != null && !logBean.getPicList().isEmpty()) {
                    for (String item : logBean.getPicList()) {
                        RecyclerDataTypeBean newItemBean = new RecyclerDataTypeBean();
                        newItemBean.setUrl(item);
                        newItemBean.setType(0);
                        mediaList.add(newItemBean);
                    }
                }
                VideoPictureAdapter pictureAdapter = new VideoPictureAdapter(mContext, mediaList);
                pictureAdapter.setOnItemClickListener(new VideoPictureAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        //如果是视频
                        if (pictureAdapter.getmData().get(position).getType() == 1) {
                            String videoUrl = pictureAdapter.getmData().get(position).getUrl();
                            try {
                                // Percent-escapes in the URL are decoded before playback; if the
                                // decode throws, the raw URL from the line above is used.
                                videoUrl = URLDecoder.decode(pictureAdapter.getmData().get(position).getUrl(), "utf-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            // The title is the text after the last "/", e.g. "a/b/clip.mp4" gives
                            // "clip.mp4"; a URL with no "/" gives lastIndexOf -1 + 1 = 0, so the
                            // whole string is the title.
                            String videoTitle = videoUrl.substring(videoUrl.lastIndexOf("/") + 1);
                            // The cast requires the adapter to have been built with an Activity as
                            // its context.
                            VideoPlayer.play((Activity) mContext, view, videoUrl, videoTitle);
                        } else {
                            // Keeps only the picture URLs, in their list order, so the viewer
                            // pages through pictures without the videos.
                            ArrayList<String> bigPicList = new ArrayList<>();
                            for (RecyclerDataTypeBean item : mediaList) {
                                if (item.getType() == 0)
                                    bigPicList.add(item.getUrl());
                            }
                            //这里要重新计算一下position：视频排在图片前面，需减去视频的数量
                            int calculatePos = position - (mediaList.size() - bigPicList.size());
                            // Worked example: with 2 videos and 3 pictures, mediaList has 5 items
                            // and bigPicList has 3. Tapping position 3 gives 3 - (5 - 3) = 1, the
                            // second picture.
                            lookBigPic(bigPicList, calculatePos);
                        }
                    }
                });
                holder.rvImage.setAdapter(pictureAdapter);
            } else {
                holder.llImage.setVisibility(View.GONE);
                holder.rvImage.setVisibility(View.GONE);
            }
            //处理音频
            if (logBean.getRadioList() != null && logBean.getRadioList().size() > 0) {
                holder.llVoice.setVisibility(View.VISIBLE);
                PlayOrderVoiceView voiceView = new PlayOrderVoiceView(mContext);
                voiceView.setNowPlayUrl(logBean.getRadioList().get(0));
                // The row position is stored as the tag of the voice view.
                voiceView.setTag(position);
                // Any previous voice view is removed first, so the container never holds more
                // than one child.
                holder.llVoiceContent.removeAllViews();
                holder.llVoiceContent.addView(voiceView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            } else {
                holder.llVoice.setVisibility(View.GONE);
            }
            //处理文件
            if (logBean.getFileList() != null && logBean.getFileList().size() > 0) {
                holder.llDoc.setVisibility(View.VISIBLE);
                // The shown name is the last "/" segment of the first file path, e.g.
                // "docs/report.pdf" gives "report.pdf"; only that first file can be opened.
                String[] fileNames = logBean.getFileList().get(0).split("/");
                final String docName = fileNames[fileNames.length - 1];
                holder.tvDocName.setText(docName);
                // The full path stays on the name view as its tag, while the click below reads the
                // path from the entry again.
                holder.tvDocName.setTag(logBean.getFileList().get(0));
                holder.llDoc.setOnClickListener(new SafeClickListener() {
                    @Override
                    protected void onSafeClick(View view) {
                        openFile(logBean.getFileList().get(0), docName);
                    }
                });
            } else {
                holder.llDoc.setVisibility(View.GONE);
            }
            //处理电子签名
            if (TextUtils.isEmpty(logBean.getKh())) {
                holder.llSignatureKehu.setVisibility(View.GONE);
            } else {
                holder.llSignatureKehu.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(logBean.getKh()).into(holder.ivSignatureKehu);
                holder.llSignatureKehu.setOnClickListener(new SafeClickListener() {
                    @Override
                    protected void onSafeClick(View view) {
                        ArrayList<String> list = new ArrayList<>();
                        list.add(logBean.getKh());
                        lookBigPic(list, 0);
                    }
                });
            }
            if (TextUtils.isEmpty(logBean.getWx())) {
                holder.llSignatureWeixiufang.setVisibility(View.GONE);
            } else {
                holder.llSignatureWeixiufang.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(logBean.getWx()).into(holder.ivSignatureWeixiufang);
                holder.llSignatureWeixiufang.setOnClickListener(new SafeClickListener() {
                    @Override
                    protected void onSafeClick(View view) {
                        ArrayList<String> list = new ArrayList<>();
                        list.add(logBean.getWx());
                        lookBigPic(list, 0);
                    }
                });
            }
            if (TextUtils.isEmpty(logBean.getWy())) {
                holder.llSignatureWuye.setVisibility(View.GONE);
            } else {
                holder.llSignatureWuye.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(logBean.getWy()).into(holder.ivSignatureWuye);
                holder.llSignatureWuye.setOnClickListener(new SafeClickListener() {
                    @Override
                    protected void onSafeClick(View view) {
                        ArrayList<String> list = new ArrayList<>();
                        list.add(logBean.getWy());
                        lookBigPic(list, 0);
                    }
                });
            }
        } else {
            holder.llFileContent.setVisibility(View.GONE);
        }
        // The handler name is hidden when empty; the time is set on every bind, so a recycled row
        // never keeps an old time.
        if (TextUtils.isEmpty(logBean.getDealName())) {
            holder.tvName.setVisibility(View.GONE);
        } else {
            holder.tvName.setVisibility(View.VISIBLE);
            holder.tvName.setText(logBean.getDealName());
        }
        holder.tvTime.setText(logBean.getCreateTime());
    }

    /**
     * 查看大图
     */
    public void lookBigPic(ArrayList<String> picList, int position) {
        // Requires 0 <= position < picList.size(); this log call reads the item, so a bad index
        // throws here before the activity starts.
        Logger.e(picList.get(position));
        // The viewer receives the index under "position" and the URL list under "list".
        Intent intent = new Intent(mContext, FraBigPicActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("list", picList);
        mContext.startActivity(intent);
    }

    /**
     * 打开文件
     */
    public void openFile(final String filePath, final String fileName) {
        // The cast requires an Activity context, as in the video player call.
        RxPermissions rxPermissions = new RxPermissions((Activity) mContext);
        // Asks for write and read storage together. The subscriber gets the Boolean result, then
        // opens the file viewer on true or shows a toast asking for the permission in settings on
        // false.
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        // The raw Action1 hands over an Object, so the emitted value is cast back
                        // to Boolean here.
                        handlePermissionResult((Boolean) o);
                    }

                    public void handlePermissionResult(Boolean aBoolean) {
                        if (aBoolean) {
                            FileDisplayActivity.show(mContext, filePath, fileName);
                        } else {
                            ToastUtils.showToast("您没有授权相应权限，请在设置中打开授权");
                        }
                    }
                });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never reached for it.
        return mDataList == null ? 0 : mDataList.size();
    }


    /**
     * The fields are filled by ButterKnife.bind through the matching ViewBinding class in the
     * constructor, so every field is set before the first bind runs.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        View vTopLine;
        View vDot;
        View vBottomLine;
        TextView tvTitle;
        TextView tvContent;
        RecyclerView rvImage;
        LinearLayout llVoice;
        LinearLayout llVoiceContent;
        TextView tvDocName;
        TextView tvDocType;
        LinearLayout llDoc;
        ImageView ivSignatureKehu;
        LinearLayout llSignatureKehu;
        ImageView ivSignatureWeixiufang;
        LinearLayout llSignatureWeixiufang;
        ImageView ivSignatureWuye;
        LinearLayout llSignatureWuye;
        LinearLayout llFileContent;
        TextView tvName;
        TextView tvTime;
        LinearLayout llContent;
        LinearLayout llContentText;
        LinearLayout llImage;
        TextView tvLookDetail;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
