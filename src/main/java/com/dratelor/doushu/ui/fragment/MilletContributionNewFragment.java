/*
 * Shows a paged contribution ranking. The top three entries of the first page go into an animated
 * podium header, and every later entry goes into the adapter's list. loadData posts the interval,
 * an offset and a user id. Its callback sends the first page through addHead and appends later
 * pages to the backing list. It also drives the refresh layout and the loading-state views. Podium
 * follow buttons call setManager, which relabels the button from the server's reply. Rows and
 * avatars open a profile screen only when the entry is marked visible.
 */
package com.dratelor.doushu.ui.fragment;

import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.application.MyApplication;
import com.dratelor.doushu.base.BaseFragment;
import com.dratelor.doushu.callback.DataCallback;
import com.dratelor.doushu.callback.EmptyCallback;
import com.dratelor.doushu.callback.ErrorCallback;
import com.dratelor.doushu.entity.response.BeanRankResponse;
import com.dratelor.doushu.entity.response.MasterClickItemResponse;
import com.dratelor.doushu.ui.activity.HomePageActivity;
import com.dratelor.doushu.ui.adapter.MilletContributionAdapter;
import com.dratelor.doushu.utils.FastClickUtil;
import com.dratelor.doushu.utils.GlideUtil;
import com.dratelor.doushu.utils.LiveUtils;
import com.dratelor.doushu.utils.PropertyAnimationUtils;
import com.dratelor.doushu.widget.AvatarView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description: 榜单
 */
public class MilletContributionNewFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Built over the data list in initView; loadData's callback changes that list and then calls
     * notifyDataSetChanged on this adapter.
     */
    private MilletContributionAdapter rankAdapter;
    /**
     * Offset sent with the next request. It also marks the first page: a value of 0 makes the
     * response rebuild the podium header instead of appending rows.
     */
    private int index = 0;

    private LinearLayoutManager layoutManager;

    private String interval;
    private String flag;
    private String anchorUid;

    /**
     * Backing list of the adapter. It holds rank four onward, because addHead keeps the first
     * three entries out of it.
     */
    private List<BeanRankResponse.ListBean> data;
    /**
     * Every entry received since the last refresh, including the three shown in the header. Its
     * size becomes the next offset, so the rows hidden in the header still count toward paging.
     */
    private List<BeanRankResponse.ListBean> mList;

    /**
     * Packs the three values into the arguments bundle under the same keys that managerArguments
     * reads back.
     */
    public static MilletContributionNewFragment newInstance(String interval, String flag, String anchorUid) {
        MilletContributionNewFragment newInstance = new MilletContributionNewFragment();
        Bundle args = new Bundle();
        args.putString("interval", interval);
        args.putString("flag", flag);
        args.putString("anchorUid", anchorUid);
        newInstance.setArguments(args);
        return newInstance;
    }

    @Override
    protected void managerArguments(Bundle arguments) {
        super.managerArguments(arguments);
        // When no interval was supplied, the request is sent with "0".
        interval = arguments.getString("interval", "0");
        flag = arguments.getString("flag");
        anchorUid = arguments.getString("anchorUid");
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rank;
    }

    @Override
    protected void initView() {
        // The scroll listener below reads the last visible position from this same manager, so it
        // is kept in a field.
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // Created before the adapter because the adapter is constructed over this exact list
        // instance, and later changes must land in it.
        data = new ArrayList<>();
        rankAdapter = new MilletContributionAdapter(data);
        recyclerView.setAdapter(rankAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // Must exist before the first response arrives, since onSuccess adds to it
        // unconditionally.
        mList = new ArrayList<>();
        loadData();
    }

    @Override
    protected void initClickListener() {
        super.initClickListener();

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The offset is the count of all received entries, not the visible rows. For
                // example, a first page of 20 gives 3 header entries and 17 rows, yet the next
                // request sends offset 20.
                index = mList.size();
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Both lists are cleared and the offset reset to 0, so the response is treated as
                // a first page and the header is rebuilt.
                mList.clear();
                data.clear();
                index = 0;
                loadData();
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Triggers a preload when scrolling changes state and the last visible position is
                // exactly four before the end of the adapter's item count. With 20 items that is
                // position 16.
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                if (lastVisibleItemPosition == recyclerView.getLayoutManager().getItemCount() - 4) {
                    //判断是否滚动到底部
                    if (refreshLayout.getState() != RefreshState.Loading) {
                        refreshLayout.autoLoadMore();
                    }
                }
            }
        });

        rankAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The entry is read from the adapter's list, which holds ranks four onward, not
                // from mList.
                BeanRankResponse.ListBean listBean = rankAdapter.getData().get(position);
                // The action runs only when FastClickUtil does not report a fast click, so rapid
                // taps do not open several profile screens.
                if (!FastClickUtil.isFastClick()) {
                    // Only entries whose is_show equals "1" open the profile. Every other value
                    // shows a toast saying the user is hidden.
                    if (listBean.getIs_show().equals("1")) {
                        Intent intent = new Intent(getActivity(), HomePageActivity.class);
                        intent.putExtra("user_id", listBean.getUser_id());
                        ActivityUtils.startActivity(intent);
                    } else {
                        ToastUtils.showShort("该用户已隐身！");
                    }

                }
            }
        });

    }

    @Override
    protected void loadData() {
        // The request uses the interval from the arguments and the current offset. It uses the
        // anchor id when one was given, and otherwise the application's own user id.
        Map<String, Object> map = new HashMap<>();
        map.put("interval", interval);
        map.put("offset", index);
        map.put("user_id", !TextUtils.isEmpty(anchorUid) ? anchorUid : MyApplication.getInstance().getUserId_2());
        AppApiService.getInstance().getContrRank(map, new NetObserver<BaseResponse<BeanRankResponse>>(getActivity(), false) {
            @Override
            public void disposable(Disposable disposable) {
                // Registering the subscription lets the base fragment dispose of it together with
                // the fragment's others.
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<BeanRankResponse> data) {
                // Inside this callback the parameter named data shadows the field, which is why
                // the field is reached through MilletContributionNewFragment.this below.
                List<BeanRankResponse.ListBean> list = data.getData().getList();
                // Added before the branching so the next offset always covers this page, including
                // entries that end up in the header.
                mList.addAll(list);

                if (list.size() > 0) {
                    // On the first page, addHead fills the podium and moves the remainder into the
                    // row list. It also clears the no-more-data flag so loading more works again
                    // after a refresh that followed an exhausted list.
                    if (index == 0) {
                        addHead(list);
                        loadService.showSuccess();
                        refreshLayout.setNoMoreData(false);
                        refreshLayout.finishRefresh();
                    } else {
                        // Later pages go straight into the rows. For example, after pages of 20
                        // and 20 the list holds 37 rows and mList holds 40.
                        MilletContributionNewFragment.this.data.addAll(list);
                        refreshLayout.finishLoadMore();
                    }
                } else {
                    // An empty first page shows the empty state. An empty later page ends paging
                    // with the no-more-data footer.
                    if (index == 0) {
                        refreshLayout.finishRefresh();
                        loadService.showCallback(EmptyCallback.class);
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
                // Runs on every branch, so rows added here or inside addHead become visible.
                rankAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String msg) {
                // Both finish calls run, because the failing request may have been either a
                // refresh or a load-more.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                // Code 600 shows the data callback instead of the generic error state. Every other
                // code shows the error state on the first page.
                if (code == 600) {
                    if (loadService != null)
                        loadService.showCallback(DataCallback.class);
                } else {
                    if (loadService != null && index == 0)
                        loadService.showCallback(ErrorCallback.class);
                }
            }
        });
    }

    /**
     * Called from onSuccess with a nonempty first page. It inflates the podium header, wires its
     * click and follow handlers, starts the entry animations, fills names, avatars and amounts,
     * and moves entries past the third into the row list.
     */
    private void addHead(List<BeanRankResponse.ListBean> list) {

        // Returns when the fragment is detached, because inflation and profile intents need the
        // activity. No header is set in that case.
        if (getActivity() == null) return;
        // Inflated without a parent; the adapter attaches it as its header at the end of this
        // method.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_rank_head, null);

        LinearLayout llFirst = view.findViewById(R.id.ll_first);
        LinearLayout llSecond = view.findViewById(R.id.ll_second);
        LinearLayout ll_three = view.findViewById(R.id.ll_three);

        AvatarView av_first = view.findViewById(R.id.av_first);
        TextView text_firstUserName = view.findViewById(R.id.text_firstUserName);
        ImageView iv_firstLevel = view.findViewById(R.id.iv_firstLevel);
        ImageView iv_first = view.findViewById(R.id.iv_first);
        TextView text_firstIncome = view.findViewById(R.id.text_firstIncome);
        TextView text_firstFollow = view.findViewById(R.id.text_firstFollow);
        View show_first = view.findViewById(R.id.show_first);
        ImageView iv_masaike_first = view.findViewById(R.id.iv_masaike_first);

        AvatarView av_second = view.findViewById(R.id.av_second);
        TextView text_secondUserName = view.findViewById(R.id.text_secondUserName);
        ImageView iv_secondLevel = view.findViewById(R.id.iv_secondLevel);
        ImageView iv_second = view.findViewById(R.id.iv_second);
        TextView text_secondIncome = view.findViewById(R.id.text_secondIncome);
        TextView text_secondFollow = view.findViewById(R.id.text_secondFollow);
        View show_second = view.findViewById(R.id.show_second);
        ImageView iv_masaike_second = view.findViewById(R.id.iv_masaike_second);

        AvatarView av_three = view.findViewById(R.id.av_three);
        TextView text_threeUserName = view.findViewById(R.id.text_threeUserName);
        ImageView iv_threeLevel = view.findViewById(R.id.iv_threeLevel);
        ImageView iv_three = view.findViewById(R.id.iv_three);
        TextView text_threeIncome = view.findViewById(R.id.text_threeIncome);
        TextView text_threeFollow = view.findViewById(R.id.text_threeFollow);
        View show_third = view.findViewById(R.id.show_third);
        ImageView iv_masaike_third = view.findViewById(R.id.iv_masaike_third);
        // The switch wires handlers and animations for as many podium places as there are entries.
        // Sizes of three or more all take the default branch.
        switch (list.size()) {
            case 0:
                break;
            // With one entry only the first place is wired. When its drop animation ends, the
            // first block fades in and the other two stay invisible but keep their space.
            case 1:
                av_first.setOnClickListener(view1 -> {
                    if (list.get(0).getIs_show().equals("1")) {
                        Intent intent = new Intent(getActivity(), HomePageActivity.class);
                        intent.putExtra("user_id", list.get(0).getUser_id());
                        ActivityUtils.startActivity(intent);
                    } else {
                        ToastUtils.showShort("该用户已隐身！");
                    }

                });
                // Follow taps are refused with the hidden-user toast when the entry is not
                // visible. Otherwise setManager relabels this button from the server's reply.
                text_firstFollow.setOnClickListener(v -> {
                    if (list.get(0).getIs_show().equals("1")) {
                        setManager(list.get(0).getUser_id(), text_firstFollow);
                    } else {
                        ToastUtils.showShort("该用户已隐身！");
                    }
                });
                // Starts the label from the entry's is_follow flag: "1" shows the followed text
                // and anything else, null included, shows follow.
                if (TextUtils.equals(list.get(0).getIs_follow(), "1")) {
                    text_firstFollow.setText("已关注");
                } else {
                    text_firstFollow.setText("关注");
                }
                // The first place's image slides, and the podium blocks are revealed only in
                // onAnimationEnd. Until then they keep whatever visibility the layout gives them.
                PropertyAnimationUtils.onTranslationY(iv_first, new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {

                        PropertyAnimationUtils.onAlpha(llFirst);
                        llFirst.setVisibility(View.VISIBLE);
                        llSecond.setVisibility(View.INVISIBLE);
                        ll_three.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                break;
            // Two entries wire the first two places. The second image starts its slide 200 ms
            // after the first one.
            case 2:
                text_firstFollow.setOnClickListener(v -> {
                    if (list.get(0).getIs_show().equals("1")) {
                        setManager(list.get(0).getUser_id(), text_firstFollow);
                    } else {
                        ToastUtils.showShort("该用户已隐身！");
                    }
                });
                text_secondFollow.setOnClickListener(v -> {
                    if (list.get(1).getIs_show().equals("1")) {
                        setManager(list.get(1).getUser_id(), text_secondFollow);
                    } else {
                        ToastUtils.showShort("该用户已隐身！");
                    }
                });
                if (TextUtils.equals(list.get(0).getIs_follow(), "1")) {
                    text_firstFollow.setText("已关注");
                } else {
                    text_firstFollow.setText("关注");
                }
                if (TextUtils.equals(list.get(1).getIs_follow(), "1")) {
                    text_secondFollow.setText("已关注");
                } else {
                    text_secondFollow.setText("关注");
                }
                av_first.setOnClickListener(view1 -> {
                    if (list.get(0).getIs_show().equals("1")) {
                        Intent intent = new Intent(getActivity(), HomePageActivity.class);
                        intent.putExtra("user_id", list.get(0).getUser_id());
                        ActivityUtils.startActivity(intent);
                    } else {
                        ToastUtils.showShort("该用户已隐身！");
                    }

                });
                av_second.setOnClickListener(view1 -> {
                    if (list.get(1).getIs_show().equals("1")) {
                        Intent intent = new Intent(getActivity(), HomePageActivity.class);
                        intent.putExtra("user_id", list.get(1).getUser_id());
                        ActivityUtils.startActivity(intent);
                    } else {
                        ToastUtils.showShort("该用户已隐身！");
                    }
                });
                PropertyAnimationUtils.onTranslationY(iv_first, new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {

                        // Both blocks fade in together once the first image's slide ends; the
                        // third place stays invisible.
                        PropertyAnimationUtils.onAlpha(llFirst);
                        PropertyAnimationUtils.onAlpha(llSecond);
                        llFirst.setVisibility(View.VISIBLE);
                        llSecond.setVisibility(View.VISIBLE);
                        ll_three.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                // Posted on the header view, so the delayed slide runs on the main thread after
                // the 200 ms delay.
                llFirst.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PropertyAnimationUtils.onTranslationY(iv_second, null);
                    }
                }, 200L);
                break;
            // Three or more entries wire all three places. The slides are staggered: the first
            // starts at once, the second after 200 ms and the third after 400 ms, because each
            // later one is posted from inside the previous delayed task.
            default:
                text_firstFollow.setOnClickListener(v -> {
                    if (list.get(0).getIs_show().equals("1")) {
                        setManager(list.get(0).getUser_id(), text_firstFollow);
                    } else {
                        ToastUtils.showShort("该用户已隐身！");
                    }
                });
                text_secondFollow.setOnClickListener(v -> {
                    if (list.get(1).getIs_show().equals("1")) {
                        setManager(list.get(1).getUser_id(), text_secondFollow);
                    } else {
                        ToastUtils.showShort("该用户已隐身！");
                    }
                });
                text_threeFollow.setOnClickListener(v -> {
                    if (list.get(2).getIs_show().equals("1")) {
                        setManager(list.get(2).getUser_id(), text_threeFollow);
                    } else {
                        ToastUtils.showShort("该用户已隐身！");
                    }
                });
                if (TextUtils.equals(list.get(0).getIs_follow(), "1")) {
                    text_firstFollow.setText("已关注");
                } else {
                    text_firstFollow.setText("关注");
                }
                if (TextUtils.equals(list.get(1).getIs_follow(), "1")) {
                    text_secondFollow.setText("已关注");
                } else {
                    text_secondFollow.setText("关注");
                }
                if (TextUtils.equals(list.get(2).getIs_follow(), "1")) {
                    text_threeFollow.setText("已关注");
                } else {
                    text_threeFollow.setText("关注");
                }
                av_first.setOnClickListener(view1 -> {
                    if (list.get(0).getIs_show().equals("1")) {
                        Intent intent = new Intent(getActivity(), HomePageActivity.class);
                        intent.putExtra("user_id", list.get(0).getUser_id());
                        ActivityUtils.startActivity(intent);
                    } else {
                        ToastUtils.showShort("该用户已隐身！");
                    }

                });
                av_second.setOnClickListener(view1 -> {
                    if (list.get(1).getIs_show().equals("1")) {
                        Intent intent = new Intent(getActivity(), HomePageActivity.class);
                        intent.putExtra("user_id", list.get(1).getUser_id());
                        ActivityUtils.startActivity(intent);
                    } else {
                        ToastUtils.showShort("该用户已隐身！");
                    }
                });
                av_three.setOnClickListener(view1 -> {
                    if (list.get(2).getIs_show().equals("1")) {
                        Intent intent = new Intent(getActivity(), HomePageActivity.class);
                        intent.putExtra("user_id", list.get(2).getUser_id());
                        ActivityUtils.startActivity(intent);
                    } else {
                        ToastUtils.showShort("该用户已隐身！");
                    }
                });
                PropertyAnimationUtils.onTranslationY(iv_first, new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // All three blocks fade in when the first image finishes, independent of
                        // whether the staggered slides have ended.
                        PropertyAnimationUtils.onAlpha(llFirst);
                        PropertyAnimationUtils.onAlpha(llSecond);
                        PropertyAnimationUtils.onAlpha(ll_three);
                        llFirst.setVisibility(View.VISIBLE);
                        llSecond.setVisibility(View.VISIBLE);
                        ll_three.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                llFirst.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PropertyAnimationUtils.onTranslationY(iv_second, null);
                        llFirst.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                PropertyAnimationUtils.onTranslationY(iv_three, null);
                            }
                        }, 200L);
                    }
                }, 200L);
                break;
        }

        // This second pass fills content rather than handlers. The size checks mirror the switch
        // above: one entry, two entries, or three and more.
        if (list.size() == 1) {

            // A visible entry shows its avatar, nickname and level icon and hides the mosaic view.
            // A hidden entry hides the details and shows the mosaic and the private-avatar
            // placeholder instead.
            if (TextUtils.equals(list.get(0).getIs_show(), "1")) {
                show_first.setVisibility(View.VISIBLE);
                iv_masaike_first.setVisibility(View.GONE);
                GlideUtil.getInstance().loadRound(getActivity(), list.get(0).getAvatar(), av_first);
                text_firstUserName.setText(list.get(0).getNickname());
                iv_firstLevel.setImageResource(LiveUtils.getLevelRes(list.get(0).getLevel() + ""));
            } else {
                show_first.setVisibility(View.GONE);
                iv_masaike_first.setVisibility(View.VISIBLE);
                GlideUtil.getInstance().loadNativeResource(mthis, R.mipmap.private_avatar, av_first);
            }
            // The amount is prefixed with the unit string stored under app_balance_unit in the
            // "init" preferences, and is set for hidden entries too.
            text_firstIncome.setText(SPUtils.getInstance("init").getString("app_balance_unit") + list.get(0).getMillet());

        } else if (list.size() < 3) {


            // Reached with exactly two entries here, since a single entry was handled above and
            // addHead is never given an empty page.
            if (TextUtils.equals(list.get(0).getIs_show(), "1")) {
                show_first.setVisibility(View.VISIBLE);
                iv_masaike_first.setVisibility(View.GONE);
                GlideUtil.getInstance().loadRound(getActivity(), list.get(0).getAvatar(), av_first);
                text_firstUserName.setText(list.get(0).getNickname());
                iv_firstLevel.setImageResource(LiveUtils.getLevelRes(list.get(0).getLevel() + ""));
            } else {
                show_first.setVisibility(View.GONE);
                iv_masaike_first.setVisibility(View.VISIBLE);
                GlideUtil.getInstance().loadNativeResource(mthis, R.mipmap.private_avatar, av_first);
            }
            text_firstIncome.setText(SPUtils.getInstance("init").getString("app_balance_unit") + list.get(0).getMillet());

            if (TextUtils.equals(list.get(1).getIs_show(), "1")) {
                show_second.setVisibility(View.VISIBLE);
                iv_masaike_second.setVisibility(View.GONE);
                GlideUtil.getInstance().loadRound(getActivity(), list.get(1).getAvatar(), av_second);
                text_secondUserName.setText(list.get(1).getNickname());
                iv_secondLevel.setImageResource(LiveUtils.getLevelRes(list.get(1).getLevel() + ""));
            } else {
                show_second.setVisibility(View.GONE);
                iv_masaike_second.setVisibility(View.VISIBLE);
                GlideUtil.getInstance().loadNativeResource(mthis, R.mipmap.private_avatar, av_second);
            }
            text_secondIncome.setText(SPUtils.getInstance("init").getString("app_balance_unit") + list.get(1).getMillet());

        } else {


            if (TextUtils.equals(list.get(0).getIs_show(), "1")) {
                show_first.setVisibility(View.VISIBLE);
                iv_masaike_first.setVisibility(View.GONE);
                GlideUtil.getInstance().loadRound(getActivity(), list.get(0).getAvatar(), av_first);
                text_firstUserName.setText(list.get(0).getNickname());
                iv_firstLevel.setImageResource(LiveUtils.getLevelRes(list.get(0).getLevel() + ""));
            } else {
                show_first.setVisibility(View.GONE);
                iv_masaike_first.setVisibility(View.VISIBLE);
                GlideUtil.getInstance().loadNativeResource(mthis, R.mipmap.private_avatar, av_first);
            }
            text_firstIncome.setText(SPUtils.getInstance("init").getString("app_balance_unit") + list.get(0).getMillet());

            if (TextUtils.equals(list.get(1).getIs_show(), "1")) {
                show_second.setVisibility(View.VISIBLE);
                iv_masaike_second.setVisibility(View.GONE);
                GlideUtil.getInstance().loadRound(getActivity(), list.get(1).getAvatar(), av_second);
                text_secondUserName.setText(list.get(1).getNickname());
                iv_secondLevel.setImageResource(LiveUtils.getLevelRes(list.get(1).getLevel() + ""));
            } else {
                show_second.setVisibility(View.GONE);
                iv_masaike_second.setVisibility(View.VISIBLE);
                GlideUtil.getInstance().loadNativeResource(mthis, R.mipmap.private_avatar, av_second);
            }
            text_secondIncome.setText(SPUtils.getInstance("init").getString("app_balance_unit") + list.get(1).getMillet());

            if (TextUtils.equals(list.get(2).getIs_show(), "1")) {
                show_third.setVisibility(View.VISIBLE);
                iv_masaike_third.setVisibility(View.GONE);
                GlideUtil.getInstance().loadRound(getActivity(), list.get(2).getAvatar(), av_three);
                text_threeUserName.setText(list.get(2).getNickname());
                iv_threeLevel.setImageResource(LiveUtils.getLevelRes(list.get(2).getLevel() + ""));
            } else {
                show_third.setVisibility(View.GONE);
                iv_masaike_third.setVisibility(View.VISIBLE);
                GlideUtil.getInstance().loadNativeResource(mthis, R.mipmap.private_avatar, av_three);
            }
            text_threeIncome.setText(SPUtils.getInstance("init").getString("app_balance_unit") + list.get(2).getMillet());

            // Entries after the top three become the first rows. With one or two entries nothing
            // is added, so the list under the header stays empty. For example, 20 entries give
            // rows for indices 3 to 19, 17 in all.
            data.addAll(list.subList(3, list.size()));
        }
        // Runs for every list size, so a first page always ends with its podium installed as the
        // adapter header.
        rankAdapter.setHeaderView(view);
    }


    /**
     * Sends a follow request for the given user id and shows a blocking progress dialog until the
     * reply arrives.
     */
    private void setManager(String manager, TextView textView) {
        showDialog("关注中...", false);
        Map<String, Object> masterCreationParams = new HashMap<>();
        masterCreationParams.put("user_id", manager);
        AppApiService.getInstance().masterFollow(masterCreationParams, new NetObserver<BaseResponse<MasterClickItemResponse>>(getActivity(), false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<MasterClickItemResponse> masterClickItemResponseBaseResponse) {
                dismissDialog();
                // The button text comes from the returned status: 1 shows followed and any other
                // value shows follow, so the same tap can change the label either way.
                if (masterClickItemResponseBaseResponse.getData().getStatus() == 1) {
                    textView.setText("已关注");
                } else {
                    textView.setText("关注");
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Closing the dialog here as well keeps a failed request from leaving it open. The
                // button keeps its previous label.
                dismissDialog();
            }
        });
    }

    @Override
    public void onDestroy() {
        // The adapter's own subscriptions are released before the base class tears the fragment
        // down.
        if (rankAdapter != null)
            rankAdapter.onDestroyDisposable();
        super.onDestroy();
    }
}
