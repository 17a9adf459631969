package com.dratelor.doushu.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.base.BaseActivity;
import com.dratelor.doushu.callback.DataCallback;
import com.dratelor.doushu.callback.EmptyCallback;
import com.dratelor.doushu.callback.ErrorCallback;
import com.dratelor.doushu.entity.response.bean.FriendBean;
import com.dratelor.doushu.entity.response.bean.FriendsBean;
import com.dratelor.doushu.event.DialogEvent;
import com.dratelor.doushu.event.ShowDialogEvent;
import com.dratelor.doushu.listener.MyTextWatcher;
import com.dratelor.doushu.ui.adapter.FriendsAdapter;
import com.blankj.utilcode.util.ToastUtils;
import com.shuyu.textutillib.model.UserModel;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * @好友: picks friends to mention, from the contacted friends and the followed users, or from a
 * search. The picked users go back as UserModels: to the comment list dialog as a ShowDialogEvent
 * ("from" = "first_dialog"), to the comment input dialog as a DialogEvent with the "tag" extra
 * ("from" = "second_dialog"), otherwise as result code 2032 with the "info" extra.
 */
public class AtFriendActivity extends BaseActivity {

    public static final int RESULT_AT_FRIEND = 2032;

    private List<Object> data = new ArrayList<>();
    private FriendsAdapter friendsAdapter;
    private TextView doneView;
    /**
     * Picked users by id, in the order they were picked; kept across searches.
     */
    private Map<String, FriendBean> selected = new LinkedHashMap<>();
    private String from;
    private String tag;
    /**
     * Number of the latest list request; replies to older requests are dropped.
     */
    private int requestSeq;

    @Override
    protected int getInflaterLayout() {
        return R.layout.screens_activity_at_friend;
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected View layoutLoadService() {
        return findViewById(R.id.screens_at_content);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar)
                .statusBarColor(R.color.background_pager_color)
                .statusBarDarkFont(false, 0.3f)
                .navigationBarColor(R.color.black)
                .init();
    }

    @Override
    protected void initView() {
        super.initView();
        from = getIntent().getStringExtra("from");
        tag = getIntent().getStringExtra("tag");
        setUpBackToolbar("@好友");
        doneView = findViewById(R.id.tv_bar_right);
        doneView.setVisibility(View.VISIBLE);
        showSelectedCount();
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        friendsAdapter = new FriendsAdapter(data);
        recyclerView.setAdapter(friendsAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        friendsAdapter.setOnItemClickListener((adapter, view, position) -> {
            Object item = data.get(position);
            if (item instanceof FriendBean) {
                FriendBean friend = (FriendBean) item;
                if (friendsAdapter.setSelection(position)) {
                    selected.put(friend.getUser_id(), friend);
                } else {
                    selected.remove(friend.getUser_id());
                }
                showSelectedCount();
            }
        });
        doneView.setOnClickListener(v -> finishWithSelection());
        EditText searchEdit = findViewById(R.id.screens_at_search);
        searchEdit.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String keyword = s.toString().trim();
                if (TextUtils.isEmpty(keyword)) {
                    loadData();
                } else {
                    search(keyword);
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        loadData();
    }

    /**
     * The friends lately talked to, then the followed users, each under its title.
     */
    @Override
    protected void loadData() {
        super.loadData();
        final int seq = ++requestSeq;
        AppApiService.getInstance().getFriends(new HashMap<>(), new NetObserver<BaseResponse<FriendsBean>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<FriendsBean> response) {
                if (seq != requestSeq) {
                    return;
                }
                data.clear();
                FriendsBean friends = response.getData();
                if (friends != null) {
                    addGroup("最近联系", friends.getContact());
                    addGroup("关注的人", friends.getFollows());
                }
                showList();
            }

            @Override
            public void onError(int code, String msg) {
                if (seq != requestSeq) {
                    return;
                }
                showError(code);
            }
        });
    }

    private void search(String keyword) {
        Map<String, Object> map = new HashMap<>();
        map.put("keyword", keyword);
        map.put("offset", 0);
        final int seq = ++requestSeq;
        AppApiService.getInstance().getFriendSearch(map, new NetObserver<BaseResponse<List<FriendBean>>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<FriendBean>> response) {
                if (seq != requestSeq) {
                    return;
                }
                data.clear();
                addGroup("搜索结果", response.getData());
                showList();
            }

            @Override
            public void onError(int code, String msg) {
                if (seq != requestSeq) {
                    return;
                }
                showError(code);
            }
        });
    }

    private void addGroup(String title, List<FriendBean> friends) {
        if (friends == null || friends.isEmpty()) {
            return;
        }
        data.add(title);
        for (FriendBean friend : friends) {
            friend.setSelected(selected.containsKey(friend.getUser_id()));
            data.add(friend);
        }
    }

    private void showList() {
        friendsAdapter.notifyDataSetChanged();
        if (data.isEmpty()) {
            loadService.showCallback(EmptyCallback.class);
        } else {
            loadService.showSuccess();
        }
    }

    private void showError(int code) {
        if (loadService != null) {
            loadService.showCallback(code == 600 ? DataCallback.class : ErrorCallback.class);
        }
    }

    private void showSelectedCount() {
        doneView.setText(selected.isEmpty() ? "完成" : "完成(" + selected.size() + ")");
    }

    private void finishWithSelection() {
        if (selected.isEmpty()) {
            ToastUtils.showShort("请选择好友");
            return;
        }
        ArrayList<UserModel> users = new ArrayList<>();
        for (FriendBean friend : selected.values()) {
            users.add(new UserModel(friend.getNickname(), friend.getUser_id()));
        }
        if (TextUtils.equals(from, "first_dialog")) {
            EventBus.getDefault().post(new ShowDialogEvent(users));
        } else if (TextUtils.equals(from, "second_dialog")) {
            EventBus.getDefault().post(new DialogEvent(users, tag));
        } else {
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra("info", users);
            setResult(RESULT_AT_FRIEND, intent);
        }
        finish();
    }
}
