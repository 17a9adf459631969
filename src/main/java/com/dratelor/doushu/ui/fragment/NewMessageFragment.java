package com.dratelor.doushu.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.dratelor.doushu.R;
import com.dratelor.doushu.agentWebFile.JsToJumpUtil;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.base.BaseFragment;
import com.dratelor.doushu.entity.response.MessageResponse;
import com.dratelor.doushu.listener.TOnItemClickListener;
import com.dratelor.doushu.ui.activity.FriendActivity;
import com.dratelor.doushu.ui.adapter.MessageContentAdapter;
import com.dratelor.doushu.ui.adapter.MessageSpaceAdapter;
import com.dratelor.doushu.ui.adapter.MessageTopAdapter;
import com.dratelor.doushu.ui.adapter.MessageTopContentAdapter;
import com.dratelor.doushu.utils.AppManager;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;
import com.star.baselibrary.interf.MessageEvent;

import io.reactivex.disposables.Disposable;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Message tab: a grid of entries, a spacer, a list of further entries and then the chat
 * conversations, all stacked in one RecyclerView through vlayout's DelegateAdapter. onMessageEvent
 * receives posted MessageEvents on the main thread.
 */
public class NewMessageFragment extends BaseFragment implements IEventBus {
    @BindView(R.id.iv_friendInfo)
    ImageView ivFriendInfo;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.elv_message)
    RecyclerView elvMessage;

    @BindView(R.id.refresh_message)
    SmartRefreshLayout refreshMessage;

    private DelegateAdapter delegateAdapter;

    private List<MessageResponse> listTops;
    private List<MessageResponse> listTopContent;
    private List<UIConversation> listContent;

    private MessageTopAdapter topAdapter;
    private MessageSpaceAdapter spaceAdapter;
    private MessageTopContentAdapter topContentAdapter;
    private MessageContentAdapter contentAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message_new;
    }

    @Override
    protected void initView() {
        // Adds the status bar height to the bar's own top margin so it sits below the status bar;
        // e.g. a 24px bar and a 10px margin give 34px. The cast assumes rlTop's parent is a
        // LinearLayoutCompat.
        LinearLayoutCompat.LayoutParams params = (LinearLayoutCompat.LayoutParams) rlTop.getLayoutParams();
        params.topMargin = ImmersionBar.getStatusBarHeight(getActivity()) + params.topMargin;
        rlTop.setLayoutParams(params);

        //列表
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getActivity());
        elvMessage.setLayoutManager(layoutManager);

        //复用池
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        elvMessage.setRecycledViewPool(viewPool);
        // Keeps at most 3 recycled holders of view type 0 in the pool; other types keep the pool
        // default.
        viewPool.setMaxRecycledViews(0, 3);

        // With false, each sub-adapter gets its own range of view types, so equal type numbers in
        // different sections never share holders.
        delegateAdapter = new DelegateAdapter(layoutManager,false);
        initAdapter();
        elvMessage.setAdapter(delegateAdapter);
    }

    /**
     * Builds the four section adapters over their own backing lists. Later code fills these same
     * list instances and then calls notify, so the lists must not be reassigned.
     */
    private void initAdapter() {
        listTops = new ArrayList<>();
        listTopContent = new ArrayList<>();
        listContent = new ArrayList<>();

        // Four-column grid for the first four entries that setData places here.
        topAdapter = new MessageTopAdapter(getActivity(),new GridLayoutHelper(4),listTops);
        spaceAdapter = new MessageSpaceAdapter(getActivity(),new LinearLayoutHelper());
        LinearLayoutHelper helper = new LinearLayoutHelper();
        helper.setPadding(0, SizeUtils.dp2px(12),0,0);
        topContentAdapter = new MessageTopContentAdapter(getActivity(),helper,listTopContent);
        contentAdapter = new MessageContentAdapter(getActivity(),new LinearLayoutHelper(), listContent);

        // The order of this list is the on-screen order of the sections.
        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
        adapters.add(topAdapter);
        adapters.add(spaceAdapter);
        adapters.add(topContentAdapter);
        adapters.add(contentAdapter);
        delegateAdapter.setAdapters(adapters);
    }

    @Override
    protected void initClickListener() {
        super.initClickListener();
        ivFriendInfo.setOnClickListener(view ->
                gotoActivity(FriendActivity.class));

        // Opening a conversation also clears its unread count; the row is zeroed and redrawn only
        // when the SDK reports success.
        contentAdapter.setOnItemClickListener(new TOnItemClickListener<UIConversation>() {
            @Override
            public void onItemClickListener(View v, UIConversation item) {

                try {
                    // Opens the chat at once if every permission in PERMISSION_INITCHAT is held.
                    // Otherwise it requests them and opens the chat from
                    // onRequestPermissionsResult. The unread clear below runs in both cases.
                    NewMessageFragmentPermissionsDispatcher.initChatWithPermissionCheck(NewMessageFragment.this,item);
                    RongIM.getInstance().clearMessagesUnreadStatus(item.getConversationType(), item.getConversationTargetId(),
                            new RongIMClient.ResultCallback<Boolean>() {
                                @Override
                                public void onSuccess(Boolean aBoolean) {
                                    item.setUnReadMessageCount(0);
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

        // Grid entries and list entries both navigate through JsToJumpUtil using their URL.
        topAdapter.setOnItemClickListener(new TOnItemClickListener<MessageResponse>() {
            @Override
            public void onItemClickListener(View v, MessageResponse item) {
                JsToJumpUtil.getInstance()
                        .JsTo(item.getUrl(),getActivity(),"",false);
            }
        });

        topContentAdapter.setOnItemClickListener(new TOnItemClickListener<MessageResponse>() {
            @Override
            public void onItemClickListener(View v, MessageResponse item) {
                JsToJumpUtil.getInstance()
                        .JsTo(item.getUrl(),getActivity(),"",false);
            }
        });
    }

    @Override
    protected void isCanLoadData() {
        initData();
    }

    @Override
    protected void initData() {
        super.initData();
        setData();
    }

    /**
     * Reloads the full conversation list on every resume, so the list reflects chats changed while
     * the fragment was hidden.
     */
    @Override
    public void onResume() {
        super.onResume();
        initConversationList();
    }

    /**
     * Keeps the conversation list live between resumes. Only events flagged "RongIMReceived" are
     * handled, and messages with an id of 0 or below are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.flag.equals("RongIMReceived")){
            Message message = (Message) event.object;
            if (message.getMessageId() > 0){
                // An unknown conversation becomes a new row at the top. A known one moves to the
                // top only if this message is newer than the row's time, so an older message never
                // reorders the list.
                int position = contentAdapter.findPosition(message.getConversationType(), message.getTargetId());
                if (position < 0) {
                    UIConversation conversation = UIConversation.obtain(getActivity(), message, true);
                    listContent.add(0, conversation);
                    contentAdapter.notifyDataSetChanged();
                } else {
                    UIConversation conversation = contentAdapter.getItem(position);
                    if(message.getSentTime() > conversation.getUIConversationTime()) {
                        conversation.updateConversation(message, true);
                        listContent.remove(position);
                        listContent.add(0, conversation);
                        contentAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * Refills listContent in place with the SDK's current conversations; a null result leaves it
     * empty. On error the existing rows stay.
     */
    protected void initConversationList() {
        RongIM.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversationList) {
                listContent.clear();
                if(conversationList != null) {
                    for(Conversation conversation : conversationList) {
                        listContent.add(UIConversation.obtain(getActivity(), conversation, true));
                    }
                }
                contentAdapter.notifyDataSetChanged();
            }
            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    /**
     * Reached directly or through the permission dispatcher. The chat title comes from the user
     * info of the conversation's latest message, which must be present.
     */
    void initChat(UIConversation uiConversation) {
        RongIM.getInstance().startPrivateChat(getActivity(),uiConversation.getConversationTargetId(), uiConversation.getMessageContent().getUserInfo().getName());
    }

    /**
     * Shown when permission was denied and the system will no longer show the request.
     */
    void showNotAskForStartLive() {
        AppManager.getInstance().showMissingPermissionDialog(getActivity());
    }

    /**
     * Shown when permission was denied but can still be requested; the dispatcher's cancel path
     * uses it too.
     */
    void showDeniedByCamera() {
        ToastUtils.showShort("该功能需要访问相关权限，不开启将无法正常工作！");
    }

    /**
     * The first four items go to the grid and the rest to the list below the spacer. With 7 items,
     * 0–3 go to the grid and 4–6 to the list; with 3 items, all go to the grid and the list stays
     * empty. Items are appended, not replaced.
     */
    private void setData() {
        Map<String, Object> map = new HashMap<>();
        map.put("api_v","v2");
        AppApiService.getInstance()
                .msgHomePage(map, new NetObserver<BaseResponse<List<MessageResponse>>>(mthis,false) {
                    @Override
                    public void disposable(Disposable d) {
                        // Registers the request with the fragment's composite disposable so it is
                        // tied to that collection.
                        addCompositeDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<MessageResponse>> repo) {
                        if (repo.getData().size() > 4){
                            listTops.addAll(repo.getData().subList(0,4));
                            listTopContent.addAll(repo.getData().subList(4,repo.getData().size()));
                            topAdapter.notifyDataSetChanged();
                            topContentAdapter.notifyDataSetChanged();
                        }else {
                            listTops.addAll(repo.getData());
                            topAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {

                    }
                });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

    }

    /**
     * Forwards the result to the dispatcher, which opens the pending chat or shows a denial
     * message.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        NewMessageFragmentPermissionsDispatcher.onRequestPermissionsResult(NewMessageFragment.this,
                requestCode, grantResults);
    }
}
