package com.cylenex.employeemanager.Jchat.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetAvatarBitmapCallback;
import cn.jpush.im.android.api.content.CustomContent;
import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.content.PromptContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.cylenex.employeemanager.Jchat.app.AtMessageState;
import com.cylenex.employeemanager.Jchat.utils.ConversationComparator;
import com.cylenex.employeemanager.Jchat.utils.MessageTimeFormatter;
import com.cylenex.employeemanager.Jchat.utils.TopConvComparator;
import com.cylenex.employeemanager.Jchat.view.ConversationListView;
import com.cylenex.employeemanager.Jchat.view.SwipeLayoutConv;
import com.cylenex.employeemanager.R;
import com.cylenex.employeemanager.common.utils.RoundedImageLoader;
import com.cylenex.yasinframe.utils.CacheUtil;
import com.cylenex.yasinframe.widget.toolsfinal.recycleview.base.BaseRecyclerAdapter;
import com.cylenex.yasinframe.widget.toolsfinal.recycleview.base.RecyclerViewHolder;

import java.io.ByteArrayOutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ConversationListAdapter_new extends BaseRecyclerAdapter<Conversation> {
    private static final int REFRESH_CONVERSATION_LIST = 12291;

    /*   定义作为一个标记，这样每次只允许一个滑动   删除/置顶 */
    public Set<SwipeLayoutConv> sets = new HashSet<SwipeLayoutConv>();

    private Activity mContext;
    private List<Conversation> mDatas;
    private ConversationListView mConversationListView;
    private Map<String, String> mDraftMap = new HashMap<>();
    private ConversationHandler mUIHandler = new ConversationHandler(this);
    private SparseBooleanArray mArray = new SparseBooleanArray();
    private SparseBooleanArray mAtAll = new SparseBooleanArray();
    private HashMap<Conversation, Integer> mAtConvMap = new HashMap<Conversation, Integer>();
    private HashMap<Conversation, Integer> mAtAllConv = new HashMap<Conversation, Integer>();
    List<Conversation> topConv = new ArrayList<>();
    List<Conversation> forCurrent = new ArrayList<>();

    public ConversationListAdapter_new(Activity ctx, List<Conversation> data,
                                       ConversationListView conversationListView) {
        super(ctx, data);
        mContext = ctx;
        mDatas = data;
        mConversationListView = conversationListView;
    }

    /*    定义我们的置顶方法*/
    public void setToTop(Conversation conversation) {
        Conversation existing = null;
        for (Conversation conversationNew : mDatas) {
            if (conversation.getId().equals(conversationNew.getId())) {
                existing = conversationNew;
                break;
            }
        }
        if (existing != null) {
            if (TextUtils.isEmpty(conversation.getExtra())) {
                /*   删除之前赋值的*/
                mDatas.remove(existing);

                /*  计算置顶数量*/
                int number = 0;
                for (Conversation conversation1 : mDatas) {
                    if (!TextUtils.isEmpty(conversation1.getExtra())) {
                        number++;
                    }
                }

                /*  插入置顶位置*/
                mDatas.add(number, conversation);

                mUIHandler.sendEmptyMessageDelayed(REFRESH_CONVERSATION_LIST, 200);
            } else {

                mUIHandler.sendEmptyMessageDelayed(REFRESH_CONVERSATION_LIST, 200);
            }
        } else {
            if (mDatas.size() == 0) {
                mDatas.add(conversation);
            } else {
                /*  计算置顶数量*/
                int number = 0;
                for (Conversation conversation1 : mDatas) {
                    if (!TextUtils.isEmpty(conversation1.getExtra())) {
                        number++;
                    }
                }
                mDatas.add(number, conversation);
            }
            mUIHandler.sendEmptyMessageDelayed(REFRESH_CONVERSATION_LIST, 200);
        }
    }

    public void setConvTop(Conversation conversation) {
        /*    获取自己这次需要置顶的位置*/
        int number = 0;
        for (Conversation conversation1 : mDatas) {
            if (!TextUtils.isEmpty(conversation1.getExtra())) {
                number++;
            }
        }
        conversation.updateConversationExtra(number + "");
        mDatas.remove(conversation);

        mDatas.add(number, conversation);

        mUIHandler.removeMessages(REFRESH_CONVERSATION_LIST);

        mUIHandler.sendEmptyMessageDelayed(REFRESH_CONVERSATION_LIST, 0);
    }

    public void setCancelConvTop(Conversation conversation) {
        this.forCurrent.clear();
        this.topConv.clear();
        for (Conversation conversationNew : mDatas) {
            if (conversationNew.getId().equals(conversation.getId())) {
                conversationNew.updateConversationExtra("");
                break;
            }
        }
        ConversationComparator comparator = new ConversationComparator();
        Collections.sort(mDatas, comparator);
        /*  1 取出来之前的所有置顶的给新的集合*/
        for (Conversation convTop : mDatas) {
            if (!TextUtils.isEmpty(convTop.getExtra())) {
                forCurrent.add(convTop);
            }
        }
        topConv.addAll(forCurrent);

        CacheUtil.setConversationTopCancel(topConv.size());
        /*  2 集合删除所有置顶*/
        mDatas.removeAll(forCurrent);
        /*  3 集合排序 按照置顶的时间离大到小*/
        if (topConv != null && this.topConv.size() > 0) {
            TopConvComparator topConvComparator = new TopConvComparator();
            Collections.sort(topConv, topConvComparator);
            /*   4 拿到最近点击取消置顶的位置，取出来  并 添加到正常集合的 0-1.... 的改正确位置*/
            int i = 0;
            for (Conversation conversatiom : topConv) {
                mDatas.add(i, conversatiom);
                i++;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        boolean containWork = false;
        boolean containFix = false;
        boolean containSystem = false;
        boolean containNews = false;
        boolean containNightReport = false;
        for (int i = 0; i < mDatas.size(); i++) {
            UserInfo userInfo = mDatas.get(i).getTargetInfo() instanceof UserInfo ? (UserInfo) mDatas.get(i).getTargetInfo() : null;
            if (userInfo != null) {
                if (!TextUtils.isEmpty(userInfo.getUserName())) {
                    String username = userInfo.getUserName();
                    if ("ed59405771f0456885a3c724eb3de24a".equals(username)) {
                        containWork = true;
                    }
                    if ("9487c7a16b8b4f9f964e7eea242aca11".equals(username)) {
                        containFix = true;
                    }
                    if ("3ed155f1bO5b4cd2a87648d6f58ab9db".equals(username)) {
                        containSystem = true;
                    }
                    if ("151f2534d80c48dc9aBaba6619fb59f7".equals(username)) {
                        containNews = true;
                    }
                    if ("e273f223455811e98181801844e4dda4".equals(username)) {
                        containNightReport = true;
                    }
                }
            }
        }
        return mDatas.size() + 5 + (containNightReport ? -1 : 0) + (containFix ? -1 : 0) + (containWork ? -1 : 0) + (containNews ? -1 : 0) + (containSystem ? -1 : 0);
    }

    public Conversation getItem(int position) {
        int indexWork = -1;
        int indexFix = -1;
        int indexSystem = -1;
        int indexNews = -1;
        int indexNightReport = -1;
        int sizeBefore = mDatas.size();
        /*   for循环检查集合*/
        for (int i = 0; i < mDatas.size(); i++) {
            Conversation mData = mDatas.get(i);
            UserInfo userInfo = mData.getTargetInfo() instanceof UserInfo ? (UserInfo) mData.getTargetInfo() : null;
            if (userInfo != null) {
                if (!TextUtils.isEmpty(userInfo.getUserName())) {
                    String username = userInfo.getUserName();
                    if ("ed59405771f0456885a3c724eb3de24a".equals(username)) {
                        mData.updateConversationExtra("-1");
                        indexWork = i;
                    }
                    if ("9487c7a16b8b4f9f964e7eea242aca11".equals(username)) {
                        mData.updateConversationExtra("-2");
                        indexFix = i;
                    }
                    if ("3ed155f1bO5b4cd2a87648d6f58ab9db".equals(username)) {
                        mData.updateConversationExtra("-3");
                        indexSystem = i;
                    }
                    if ("151f2534d80c48dc9aBaba6619fb59f7".equals(username)) {
                        mData.updateConversationExtra("-4");
                        indexNews = i;
                    }
                    if ("e273f223455811e98181801844e4dda4".equals(username)) {
                        mData.updateConversationExtra("-5");
                        indexNightReport = i;
                    }
                }
            }
        }
        if (indexNightReport == -1) {
            Conversation conversation = Conversation.createSingleConversation("e273f223455811e98181801844e4dda4");
            if (conversation != null) {
                conversation.updateConversationExtra("-1");
                mDatas.add(0, conversation);
            }
        }
        if (indexNews == -1) {
            Conversation conversation = Conversation.createSingleConversation("151f2534d80c48dc9aBaba6619fb59f7");
            if (conversation != null) {
                conversation.updateConversationExtra("-2");
                mDatas.add(0, conversation);
            }
        }
        if (indexFix == -1) {
            Conversation conversation = Conversation.createSingleConversation("9487c7a16b8b4f9f964e7eea242aca11");
            if (conversation != null) {
                conversation.updateConversationExtra("-3");
                mDatas.add(0, conversation);
            }
        }
        if (indexWork == -1) {
            Conversation conversation = Conversation.createSingleConversation("ed59405771f0456885a3c724eb3de24a");
            if (conversation != null) {
                conversation.updateConversationExtra("-4");
                mDatas.add(0, conversation);
            }
        }
        if (indexSystem == -1) {
            Conversation conversation = Conversation.createSingleConversation("3ed155f1bO5b4cd2a87648d6f58ab9db");
            if (conversation != null) {
                conversation.updateConversationExtra("-5");
                mDatas.add(0, conversation);
            }
        }
        if (mDatas.size() != sizeBefore) {
            mUIHandler.sendEmptyMessage(REFRESH_CONVERSATION_LIST);
        }
        if ((mDatas.size() - 1) >= position) {
            return mDatas.get(position);
        }
        return null;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.chat_item_conv_list;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, final int position, final Conversation conversation) {
        final Conversation conv = getItem(position);
        if (conv == null) {
            return;
        }
        final UserInfo targetInfo = conv.getTargetInfo() instanceof UserInfo ? (UserInfo) conv.getTargetInfo() : null;
        View divider_line = holder.getView(R.id.divider_line);
        if (position == getItemCount() - 1) {
            divider_line.setVisibility(View.GONE);
        } else {
            divider_line.setVisibility(View.VISIBLE);
        }

        final ImageView avatarIv = holder.getImageView(R.id.msg_item_head_icon);
        TextView conversationTitle = holder.getTextView(R.id.conv_item_name);
        TextView latestText = holder.getTextView(R.id.msg_item_content);
        TextView timeTv = holder.getTextView(R.id.msg_item_date);
        TextView atTv = holder.getTextView(R.id.new_group_msg_number);
        TextView msgNumberTv = holder.getTextView(R.id.new_msg_number);
        final ImageView iv_groupBlocked = holder.getImageView(R.id.iv_groupBlocked);
        ImageView newGroupMsgDisturb = holder.getImageView(R.id.new_group_msg_disturb);
        ImageView newMsgDisturbIv = holder.getImageView(R.id.new_msg_disturb);

        final SwipeLayoutConv swipeLayout = (SwipeLayoutConv) holder.getView(R.id.swp_layout);

        /*    删除和置顶*/
        TextView delete = holder.getTextView(R.id.tv_delete);
        final TextView tv_top = holder.getTextView(R.id.tv_top);

        final String draft = mDraftMap.get(conv.getId());
        //判断会话草稿是否存在
        if (TextUtils.isEmpty(draft)) {
            Message msg = conv.getLatestMessage();
            if (msg != null) {//如果会话不为空，则发送日期为会话最后一条消息的日期
                String time = new MessageTimeFormatter(mContext, msg.getCreateTime()).getTime();
                timeTv.setText(time);
                String content;
                switch (msg.getContentType()) {
                    case image:
                        content = mContext.getString(R.string.type_picture);
                        break;
                    case voice:
                        content = mContext.getString(R.string.type_voice);
                        break;
                    case location:
                        content = mContext.getString(R.string.type_location);
                        break;
                    case file:
                        String videoPath = msg.getContent().getStringExtra("video");
                        if (TextUtils.isEmpty(videoPath)) {
                            content = mContext.getString(R.string.type_file);
                        } else {
                            content = mContext.getString(R.string.type_smallvideo);
                        }
                        break;
                    case video:
                        content = mContext.getString(R.string.type_video);
                        break;
                    case eventNotification:
                        content = mContext.getString(R.string.group_notification);
                        break;
                    case custom:
                        Boolean isBlackListHint = ((CustomContent) msg.getContent()).getBooleanValue("blackList");
                        if (isBlackListHint != null && isBlackListHint) {
                            content = mContext.getString(R.string.jmui_server_803008);
                        } else {
                            content = mContext.getString(R.string.type_custom);
                        }
                        break;
                    case prompt:
                        content = ((PromptContent) msg.getContent()).getPromptText();
                        break;
                    default:
                        content = ((TextContent) msg.getContent()).getText();
                        break;
                }


                MessageContent messageContent = msg.getContent();
                Boolean ifRead = messageContent.getBooleanExtra("isRead");
                Boolean isReadAtAll = messageContent.getBooleanExtra("isReadAtAll");
                if (msg.isAtMe()) {
                    if (ifRead == null) {
                        mArray.put(position, true);
                    } else {
                        if (ifRead) {
                            mArray.delete(position);
                            mAtConvMap.remove(conv);
                        } else {
                            mArray.put(position, true);
                        }
                    }
                }
                if (msg.isAtAll()) {
                    if (isReadAtAll == null) {
                        mAtAll.put(position, true);
                    } else {
                        if (isReadAtAll) {
                            mAtAll.delete(position);
                            mAtAllConv.remove(conv);
                        } else {
                            mAtAll.put(position, true);
                        }
                    }
                }

                long groupId = 0;
                if (conv.getType().equals(ConversationType.group)) {
                    groupId = Long.parseLong(conv.getTargetId());
                }

                if (mAtAll.get(position) && (AtMessageState.atAllMap.get(groupId) != null && AtMessageState.atAllMap.get(groupId))) {
                    String referenceContent = "[@所有人] " + content;
                    SpannableStringBuilder builder = new SpannableStringBuilder(referenceContent);
                    ForegroundColorSpan span = new ForegroundColorSpan(Color.RED);
                    builder.setSpan(span, 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    latestText.setText(builder);
                } else if (mArray.get(position) && (AtMessageState.atMeMap.get(groupId) != null && AtMessageState.atMeMap.get(groupId))) {
                    String referenceContent = mContext.getString(R.string.somebody_at_me) + content;
                    SpannableStringBuilder builder = new SpannableStringBuilder(referenceContent);
                    ForegroundColorSpan span = new ForegroundColorSpan(Color.RED);
                    builder.setSpan(span, 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    latestText.setText(builder);
                } else if (msg.getTargetType() == ConversationType.group && !content.equals("[群成员变动]")) {
                    UserInfo userInfo = msg.getFromUser();
                    String name = userInfo.getDisplayName();
                    if (AtMessageState.atAllMap.get(groupId) != null && AtMessageState.atAllMap.get(groupId)) {
                        latestText.setText("[@所有人] " + name + ": " + content);
                    } else if (AtMessageState.atMeMap.get(groupId) != null && AtMessageState.atMeMap.get(groupId)) {
                        latestText.setText("[有人@我] " + name + ": " + content);
                    } else {
                        if (messageContent.getContentType() == ContentType.prompt) {
                            latestText.setText(content);
                        } else {
                            /**
                             * 增加历史消息漫游中会话的最后一条消息以发送者名称开头的判断，如果是当前登录用户则不需要加发送者名称前缀
                             */
                            if (!userInfo.getUserName().equals(JMessageClient.getMyInfo().getUserName())) {
                                latestText.setText(name + ": " + content);
                            } else {
                                latestText.setText(content);
                            }
                        }
                    }
                } else {
                    if (AtMessageState.atAllMap.get(groupId) != null && AtMessageState.atAllMap.get(groupId)) {
                        latestText.setText("[@所有人] " + content);
                    } else if (AtMessageState.atMeMap.get(groupId) != null && AtMessageState.atMeMap.get(groupId)) {
                        latestText.setText("[有人@我] " + content);
                    } else {
                        if (msg.getUnreceiptCnt() == 0) {
                            if (msg.getTargetType().equals(ConversationType.single) && msg.getDirect().equals(MessageDirect.send) && !msg.getContentType().equals(ContentType.prompt)) {
                                UserInfo targetMsgInfo = (UserInfo) msg.getTargetInfo();
                                if (!targetMsgInfo.getUserName().equals(JMessageClient.getMyInfo().getUserName())) {
                                    if (targetInfo != null) {
                                        String username = targetInfo.getUserName();
                                        if ("ed59405771f0456885a3c724eb3de24a".equals(username) || "9487c7a16b8b4f9f964e7eea242aca11".equals(username) || "3ed155f1bO5b4cd2a87648d6f58ab9db".equals(username) || "e273f223455811e98181801844e4dda4".equals(username)
                                                || "151f2534d80c48dc9aBaba6619fb59f7".equals(username)) {
                                            latestText.setText(content);
                                        } else {
                                            latestText.setText("[已读]" + content);
                                        }
                                    } else {
                                        latestText.setText("[已读]" + content);
                                    }
                                } else {
                                    latestText.setText(content);
                                }
                            } else {
                                latestText.setText(content);
                            }
                        } else {
                            if (msg.getTargetType().equals(ConversationType.single) && msg.getDirect().equals(MessageDirect.send) && !msg.getContentType().equals(ContentType.prompt)) {
                                UserInfo targetMsgInfo = (UserInfo) msg.getTargetInfo();
                                if (!targetMsgInfo.getUserName().equals(JMessageClient.getMyInfo().getUserName())) {
                                    content = "[未读]" + content;
                                    SpannableStringBuilder unReadBuilder = new SpannableStringBuilder(content);
                                    ForegroundColorSpan unReadSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.colorPrimary));
                                    unReadBuilder.setSpan(unReadSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    latestText.setText(unReadBuilder);
                                } else {
                                    latestText.setText(content);
                                }
                            } else {
                                latestText.setText(content);
                            }
                        }
                    }
                }
            } else {//当会话无内容，如刚创建会话，此时日期为会话创建日期；如清空聊天记录，此时日期为清空时间；
                if (conv.getLastMsgDate() == 0) {
                    timeTv.setText("");
                    latestText.setText("");
                } else {
                    String time = new MessageTimeFormatter(mContext, conv.getLastMsgDate()).getTime();
                    timeTv.setText(time);
                    latestText.setText("");
                }

            }
        } else {
            String draftText = mContext.getString(R.string.draft) + draft;
            SpannableStringBuilder draftBuilder = new SpannableStringBuilder(draftText);
            ForegroundColorSpan draftSpan = new ForegroundColorSpan(Color.RED);
            draftBuilder.setSpan(draftSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            latestText.setText(draftBuilder);
        }

        /*  当前item是内置账号，控制他时间不显示*/
        if (targetInfo != null) {
            String userName1 = targetInfo.getUserName();
            if ("ed59405771f0456885a3c724eb3de24a".equals(userName1) || "9487c7a16b8b4f9f964e7eea242aca11".equals(userName1) || "3ed155f1bO5b4cd2a87648d6f58ab9db".equals(userName1)
                    || "e273f223455811e98181801844e4dda4".equals(userName1) || "151f2534d80c48dc9aBaba6619fb59f7".equals(userName1)) {
                timeTv.setText("");
            }
        }

        iv_groupBlocked.setVisibility(View.GONE);
        if (targetInfo != null) {
            String userName = targetInfo.getUserName();
            switch (userName) {
                case "ed59405771f0456885a3c724eb3de24a":
                    conversationTitle.setText("工作通知");
                    avatarIv.setImageResource(R.drawable.image_im_account_work);
                    swipeLayout.setSwipeEnabled(false);
                    break;
                case "9487c7a16b8b4f9f964e7eea242aca11":
                    conversationTitle.setText("工单通知");
                    avatarIv.setImageResource(R.drawable.image_im_account_fix);
                    swipeLayout.setSwipeEnabled(false);
                    break;
                case "3ed155f1bO5b4cd2a87648d6f58ab9db":
                    conversationTitle.setText("系统通知");
                    avatarIv.setImageResource(R.drawable.image_im_account_system);
                    swipeLayout.setSwipeEnabled(false);
                    break;
                case "151f2534d80c48dc9aBaba6619fb59f7":
                    conversationTitle.setText("新闻公告");
                    avatarIv.setImageResource(R.drawable.image_im_account_notification);
                    swipeLayout.setSwipeEnabled(false);
                    break;
                case "e273f223455811e98181801844e4dda4":
                    conversationTitle.setText("夜间报岗");
                    avatarIv.setImageResource(R.drawable.image_im_account_night_report);
                    swipeLayout.setSwipeEnabled(false);
                    break;
                default:
                    conversationTitle.setText(((UserInfo) conv.getTargetInfo()).getNickname());
                    targetInfo.getAvatarBitmap(new GetAvatarBitmapCallback() {
                        @Override
                        public void gotResult(int i, String s, Bitmap bitmap) {
                            if (i == 0) {
                                ByteArrayOutputStream baos = new ByteArrayOutputStream();// 初始化一个流对象
                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);// 把bitmap100%高质量压缩
                                byte[] b = baos.toByteArray();
                                Glide.with(mContext).load(b).centerCrop().transform(new BitmapTransformation[]{new RoundedImageLoader.RoundedCornerTransformation(mContext, 10)}).into(avatarIv);
                            } else {
                                Glide.with(mContext).load(R.drawable.image_default_avatar).transform(new BitmapTransformation[]{new RoundedImageLoader.RoundedCornerTransformation(mContext, 10)}).into(avatarIv);
                            }
                        }
                    });
                    /*    设置可以滑动*/
                    swipeLayout.setSwipeEnabled(true);
                    break;
            }

        } else {
            conversationTitle.setText(conv.getTitle());
            Glide.with(mContext).load(R.drawable.image_default_avatar).transform(new BitmapTransformation[]{new RoundedImageLoader.RoundedCornerTransformation(mContext, 10)}).into(avatarIv);
        }

        if (conv.getUnReadMsgCnt() > 0) {
            newMsgDisturbIv.setVisibility(View.GONE);
            newGroupMsgDisturb.setVisibility(View.GONE);
            atTv.setVisibility(View.GONE);
            msgNumberTv.setVisibility(View.GONE);
            if (conv.getType().equals(ConversationType.single)) {
                if (targetInfo != null && targetInfo.getNoDisturb() == 1) {//消息免打扰已开启
                    newGroupMsgDisturb.setVisibility(View.VISIBLE);
                } else {
                    msgNumberTv.setVisibility(View.VISIBLE);
                }
                if (conv.getUnReadMsgCnt() < 100) {
                    msgNumberTv.setText(String.valueOf(conv.getUnReadMsgCnt()));
                } else {
                    msgNumberTv.setText("99+");
                }
            }
        } else {
            newMsgDisturbIv.setVisibility(View.GONE);
            newGroupMsgDisturb.setVisibility(View.GONE);
            atTv.setVisibility(View.GONE);
            msgNumberTv.setVisibility(View.GONE);
        }


        /*    item 点击触摸事件*/
        swipeLayout.setSwipeListener(new SwipeLayoutConv.SwipeListener() {
            @Override
            public void onStartOpen(SwipeLayoutConv layout) {
                sets.add(swipeLayout);
            }

            @Override
            public void onOpened(SwipeLayoutConv layout) {
                /*    如果他存在集合，则关闭别的条目*/

                if (sets != null && sets.size() > 0) {
                    for (SwipeLayoutConv swipeLayout2 : sets) {
                        if(layout !=swipeLayout2){
                            swipeLayout2.close();
                        }
                    }
                }

                if (TextUtils.isEmpty(conv.getExtra())) {
                    tv_top.setText("置顶");
                } else {
                    tv_top.setText("取消置顶");
                }
            }

            @Override
            public void onClose(SwipeLayoutConv layout) {
            }

            @Override
            public void onSliding(SwipeLayoutConv layout, float percentOpen, float translation) {

            }

            @Override
            public void onHandRelease(SwipeLayoutConv layout, int i, int i1) {

            }

            @Override
            public void onStartClose(SwipeLayoutConv layout) {

            }
        });

        /*    置顶按钮监听事件*/
        tv_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swipeLayout.close();
                if (TextUtils.isEmpty(conv.getExtra())) {
                    setConvTop(conv);
                } else {
                    setCancelConvTop(conv);
                }
            }
        });

        /*    删除有两个动作 */
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /*   1 关闭*/
                swipeLayout.close();
                conv.setUnReadMessageCnt(0);
                if (conv.getType() == ConversationType.single) {
                    UserInfo userInfo = (UserInfo) conv.getTargetInfo();
                    JMessageClient.deleteSingleConversation(userInfo.getUserName(), conv.getTargetAppKey());
                } else {
                    GroupInfo groupInfo = (GroupInfo) conv.getTargetInfo();
                    JMessageClient.deleteGroupConversation(groupInfo.getGroupID());
                }
                /*    2 删除称去现在的集合*/
                mDatas.remove(conv);
                mUIHandler.removeMessages(REFRESH_CONVERSATION_LIST);
                mUIHandler.sendEmptyMessageDelayed(REFRESH_CONVERSATION_LIST, 0);
            }
        });
    }

    public void sortConvList() {
        this.forCurrent.clear();
        this.topConv.clear();
        /*1  先排序*/
        ConversationComparator comparator = new ConversationComparator();
        Collections.sort(mDatas, comparator);

        /*  2 取出来之前的所有置顶的给新的集合*/
        for (Conversation convTop : mDatas) {
            if (!TextUtils.isEmpty(convTop.getExtra())) {
                forCurrent.add(convTop);
            }
        }
        topConv.addAll(forCurrent);

        /*  3 集合删除所有置顶*/
        mDatas.removeAll(forCurrent);
        /*  4 集合排序 按照置顶的时间离大到小*/
        if (topConv != null && topConv.size() > 0) {
            TopConvComparator topConvComparator = new TopConvComparator();
            Collections.sort(topConv, topConvComparator);
            /*   拿到最近点击取消置顶的位置，取出来  并 添加到正常集合的 0-1.... 的改正确位置*/
            int i = 0;
            for (Conversation conversatiom : topConv) {
                mDatas.add(i, conversatiom);
                i++;
            }
        }
        notifyDataSetChanged();
    }

    //保证收到新消息时在界面上显示
    public void addNewConversation(Conversation conv) {
        int number = 0;
        for (Conversation conversation : mDatas) {
            if (!TextUtils.isEmpty(conversation.getExtra())) {
                number++;
            }
        }
        mDatas.add(number, conv);//将新会话插入到置顶会话之后
        mConversationListView.setEmptyState(mDatas.size() == 0);
        notifyDataSetChanged();
    }

    public void addAndSort(Conversation conv) {
        mDatas.add(conv);
        ConversationComparator comparator = new ConversationComparator();
        Collections.sort(mDatas, comparator);
        notifyDataSetChanged();
    }

    public void deleteConversation(Conversation conversation) {
        mDatas.remove(conversation);
        notifyDataSetChanged();
    }

    public void putDraftToMap(Conversation conv, String draft) {
        mDraftMap.put(conv.getId(), draft);
    }

    public void delDraftFromMap(Conversation conv) {
        mArray.delete(mDatas.indexOf(conv));
        mAtConvMap.remove(conv);
        mAtAllConv.remove(conv);
        mDraftMap.remove(conv.getId());
        notifyDataSetChanged();
    }

    public String getDraft(String convId) {
        return mDraftMap.get(convId);
    }

    public boolean includeAtMsg(Conversation conv) {
        if (mAtConvMap.size() > 0) {
            for (Map.Entry entry : mAtConvMap.entrySet()) {
                if (conv == entry.getKey()) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean includeAtAllMsg(Conversation conv) {
        if (mAtAllConv.size() > 0) {
            for (Map.Entry entry : mAtAllConv.entrySet()) {
                if (conv == entry.getKey()) {
                    return true;
                }
            }
        }
        return false;
    }

    public int getAtMsgId(Conversation conv) {
        return mAtConvMap.get(conv);
    }

    public int getatAllMsgId(Conversation conv) {
        return mAtAllConv.get(conv);
    }

    public void putAtConv(Conversation conv, int messageId) {
        mAtConvMap.put(conv, messageId);
    }

    public void putAtAllConv(Conversation conv, int messageId) {
        mAtAllConv.put(conv, messageId);
    }

    private class ConversationHandler extends Handler {

        private final WeakReference<ConversationListAdapter_new> adapterReference;

        public ConversationHandler(ConversationListAdapter_new adapter) {
            adapterReference = new WeakReference<ConversationListAdapter_new>(adapter);
        }

        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            ConversationListAdapter_new adapter = adapterReference.get();
            if (adapter != null) {
                switch (msg.what) {
                    case REFRESH_CONVERSATION_LIST:
                        adapter.notifyDataSetChanged();
                        break;
                }
            }
            if (mDatas != null) {
                mConversationListView.setEmptyState(mDatas.size() == 0);
            }
        }
    }
}
