package com.dratelor.doushu.ui.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.dratelor.doushu.R;
import com.dratelor.doushu.base.BaseDialogFragment;
import com.dratelor.doushu.listener.TOnItemClickListener;
import com.dratelor.doushu.ui.adapter.MessageContentAdapter;
import com.dratelor.doushu.utils.DimensUtil;
import com.star.baselibrary.interf.MessageEvent;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 私聊
 */
public class PmDialogFragment extends BaseDialogFragment {

    public static final long RECENT_TAG_STICKY = 1;
    private RecyclerView elvDialogMessage;//会话列表
    private ImageView ivPrivateChatBack;//关闭
    TextView tvIgnoreMessage;//忽略
    private View emptyBg;//无数据

    private List<UIConversation> listContent;
    private MessageContentAdapter contentAdapter;

    /**
     * Full-width bottom sheet with a fixed height of 300 dp. Views are looked up on the dialog, so
     * initView must run after setContentView, and initData after initView.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_dialog_pm, null);
        Dialog dialog = new Dialog(getActivity(), R.style.BottomViewTheme_Transparent);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.BottomToTopAnim);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        final WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        DimensUtil.getInsatance();
        attributes.height = DimensUtil.dp2px(getActivity(), 300);
        window.setAttributes(attributes);
        initView(dialog);
        initData();
        return dialog;
    }


    private void initView(Dialog dialog) {
        elvDialogMessage = dialog.findViewById(R.id.srv_pm);
        emptyBg = dialog.findViewById(R.id.emptyBg);
        tvIgnoreMessage = dialog.findViewById(R.id.tv_ignore_message);
        ivPrivateChatBack = dialog.findViewById(R.id.iv_private_chat_back);
        ivPrivateChatBack.setOnClickListener(v -> dismiss());
    }

    private void initData() {
        listContent = new ArrayList<>();
        contentAdapter = new MessageContentAdapter(getActivity(), new LinearLayoutHelper(), listContent);
        LinearLayoutManager targetLayout = new LinearLayoutManager(getActivity());
        elvDialogMessage.setHasFixedSize(true);
        elvDialogMessage.setLayoutManager(targetLayout);
        elvDialogMessage.setAdapter(contentAdapter);
        // Only the in-memory counts are zeroed here; RongIM is not asked to clear unread status
        // for these conversations.
        tvIgnoreMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (UIConversation conversation : listContent) {
                    conversation.setUnReadMessageCount(0);
                }
                contentAdapter.notifyDataSetChanged();
                Toast.makeText(getContext(), "已忽略未读消息", Toast.LENGTH_SHORT).show();
                dismiss();
            }
        });
        contentAdapter.setOnItemClickListener(new TOnItemClickListener<UIConversation>() {
            @Override
            public void onItemClickListener(View view, UIConversation data) {
                // Any exception is caught and logged, for example when the row has no message
                // content or user info, so a bad row cannot crash the dialog. The title passed is
                // the user name taken from the row's message content.
                try {
                    //String targetId, String title
                    //targetId  对方id
                    //title 用户昵称，注：群聊的时候只能通过title传递
                    RongIM.getInstance().startPrivateChat(getActivity(), data.getConversationTargetId(), data.getMessageContent().getUserInfo().getName());
                    // The row's count is zeroed only when RongIM reports success; on error it
                    // keeps its old count.
                    RongIM.getInstance().clearMessagesUnreadStatus(data.getConversationType(),
                            data.getConversationTargetId(), new RongIMClient.ResultCallback<Boolean>() {
                                @Override
                                public void onSuccess(Boolean aBoolean) {
                                    data.setUnReadMessageCount(0);
                                    contentAdapter.notifyDataSetChanged();
                                }

                                @Override
                                public void onError(RongIMClient.ErrorCode errorCode) {
                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        initConversationList();
    }

    protected void initConversationList() {
        // Runs asynchronously. On success the list is replaced in full, and a null result leaves
        // it empty so the empty background shows. On error the list stays as it was.
        RongIM.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {

            @Override
            public void onSuccess(List<Conversation> conversations) {
                listContent.clear();
                if (conversations != null) {
                    for (Conversation con : conversations) {
                        listContent.add(UIConversation.obtain(getActivity(), con, true));
                    }
                }
                notifyDataSetChanged();
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
            }
        });
    }

    /**
     * Runs on the main thread because it touches the adapter. Only events flagged "RongIMReceived"
     * are handled, and their object must then be a Message. Messages whose id is not above 0 are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.flag.equals("RongIMReceived")) {
            final Message message = (Message) event.object;
            if (message.getMessageId() > 0) {
                // A negative position means no row exists yet for this conversation type and
                // target, so a new row is put at the top.
                final int one = contentAdapter.findPosition(message.getConversationType(), message.getTargetId());
                if(one < 0){
                    UIConversation conversation = UIConversation.obtain(getActivity(), message, true);
                    listContent.add(0,conversation);
                    notifyDataSetChanged();
                }else {
                    // 找到之后，更新信息
                    final UIConversation conversation = contentAdapter.getItem(one);
                    // 老的消息时间早，不更新
                    if (message.getSentTime() > conversation.getUIConversationTime()) {
                        conversation.updateConversation(
                                message, true);
                        // The updated row moves to the top, keeping the newest conversation first.
                        listContent.remove(one);
                        listContent.add(0, conversation);
                        notifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * Every list change goes through here so the empty background always matches whether the list
     * is empty.
     */
    private void notifyDataSetChanged() {
        contentAdapter.notifyDataSetChanged();
        boolean noMessage = listContent.isEmpty();
        emptyBg.setVisibility(noMessage ? View.VISIBLE : View.GONE);
    }

    private UnreadMag msg;

    /**
     * Receives the total unread count when the dialog is dismissed or stopped.
     */
    public interface UnreadMag{
        void onUnreadUnm(int num);
    }

    public void setMsg(UnreadMag msg) {
        this.msg = msg;
    }

    @Override
    public void dismiss() {
        // The count arrives asynchronously, possibly after the dialog is gone. On error the
        // listener is not called.
        RongIM.getInstance().getTotalUnreadCount(new RongIMClient.ResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                if(msg != null){
                    msg.onUnreadUnm(integer);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
        super.dismiss();
    }

    @Override
    public void dismissAllowingStateLoss() {
        RongIM.getInstance().getTotalUnreadCount(new RongIMClient.ResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                if(msg != null){
                    msg.onUnreadUnm(integer);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
        super.dismissAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered in onResume and unregistered in onStop. Messages received while the dialog is
        // stopped are not applied, and the list is loaded only once, in onCreateDialog.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        // onStop reports the count too, so one closing can deliver it to the listener more than
        // once.
        RongIM.getInstance().getTotalUnreadCount(new RongIMClient.ResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                if(msg != null){
                    msg.onUnreadUnm(integer);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }
}
