/*
 * Shows a paged ranking of users for one interval: the first three entries of the first page fill
 * an animated podium header, and every other entry becomes a row in a RecyclerView adapter.
 * loadData requests the page at offset index. The refresh/load-more listener and a scroll listener
 * set index and call loadData, and onSuccess sends a first page (index 0) to addHead and appends
 * later pages to data. mList keeps every entry received since the last refresh, and its size
 * becomes the next offset. Tapping a row or a header avatar opens HomePageActivity when is_show is
 * "1", and the header follow texts call setManager.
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
import com.dratelor.doushu.base.BaseFragment;
import com.dratelor.doushu.callback.DataCallback;
import com.dratelor.doushu.callback.EmptyCallback;
import com.dratelor.doushu.callback.ErrorCallback;
import com.dratelor.doushu.entity.response.MasterClickItemResponse;
import com.dratelor.doushu.entity.response.bean.HeroesRankBean;
import com.dratelor.doushu.ui.activity.HomePageActivity;
import com.dratelor.doushu.ui.adapter.RankUserAdapter;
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

public class RankUserFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Backing list handed to RankUserAdapter in initView, so adding to it and then calling
     * notifyDataSetChanged changes the rows. It holds the entries after the top three of the first
     * page, plus every later page.
     */
    private List<HeroesRankBean.ListBean> data;
    private RankUserAdapter rankAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * Offset sent with each request. When it is 0, onSuccess treats the response as a first page
     * and builds the header; any other value appends. Refresh resets it to 0, and load-more sets
     * it to mList.size().
     */
    private int index = 0;
    /**
     * Interval sent with every request, read from the arguments in managerArguments; it defaults
     * to "0" when the key is absent.
     */
    private String interval;
    /**
     * Every entry received since the last refresh, including the three shown in the header. For
     * example, after one first page of 20 entries this holds 20 while data holds 17, so the next
     * offset is 20.
     */
    private List<HeroesRankBean.ListBean> mList;


    /**
     * The interval goes into the arguments Bundle rather than a field, so managerArguments can
     * read it back when the fragment is recreated.
     */
    public static RankUserFragment newInstance(String interval) {
        RankUserFragment rankFra = new RankUserFragment();
        Bundle bundle = new Bundle();
        bundle.putString("interval", interval);
        rankFra.setArguments(bundle);
        return rankFra;
    }

    @Override
    protected void managerArguments(Bundle arguments) {
        super.managerArguments(arguments);
        // Reads from getArguments() rather than the parameter.
        interval = getArguments().getString("interval", "0");
    }

    @Override
    protected void initView() {

        // Kept in a field so the scroll listener can ask it for the last visible position.
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // The adapter keeps this same list instance, so data must be mutated in place and never
        // reassigned.
        data = new ArrayList<>();
        rankAdapter = new RankUserAdapter(data);
        recyclerView.setAdapter(rankAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // Created before the first loadData because onSuccess adds every response into it.
        mList = new ArrayList<>();

        loadData();
    }

    @Override
    protected void initClickListener() {
        super.initClickListener();
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Requests the page that starts after every entry received so far, header entries
                // included.
                index = mList.size();
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //清楚对应数组下标数据
                mList.clear();
                // Clearing both lists and setting index to 0 makes the next response take the
                // first-page path, which rebuilds the header.
                data.clear();
                rankAdapter.notifyDataSetChanged();
                index = 0;
                loadData();
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Load-more starts when scrolling settles with the last visible position exactly
                // four before the end of the layout manager's count. For example, with 24 items it
                // fires at position 20. The test is equality, so stopping at any other position
                // does not trigger it, and the Loading check prevents a second request while one
                // is in flight.
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                int itemCount = recyclerView.getLayoutManager().getItemCount();
                if (lastVisibleItemPosition == itemCount - 4 && refreshLayout.getState() != RefreshState.Loading) {
                    refreshLayout.autoLoadMore();
                }
            }
        });
        // The position indexes the adapter's data list, which is the same list as data.
        rankAdapter.setOnItemClickListener((adapter, view, position) -> {
            HeroesRankBean.ListBean bean = rankAdapter.getData().get(position);
            // FastClickUtil suppresses repeated taps. A visible user (is_show "1") opens
            // HomePageActivity with the user_id; a hidden user only gets a toast.
            if (!FastClickUtil.isFastClick()) {
                if (bean.getIs_show().equals("1")){
                    Intent intent = new Intent(getActivity(), HomePageActivity.class);
                    intent.putExtra("user_id" ,bean.getUser_id());
                    ActivityUtils.startActivity(intent);
                }else {
                    ToastUtils.showShort("该用户已隐身！");
                }
            }

        });
    }

    /**
     * 加载数据
     */
    @Override
    protected void loadData() {
        // The server pages by offset rather than page number, so the value sent is a count of
        // entries already received.
        Map<String, Object> map = new HashMap<>();
        map.put("interval", interval);
        map.put("offset", index);
        AppApiService.getInstance().getHeroesRank(
                map, new NetObserver<BaseResponse<HeroesRankBean>>(
                        (getActivity()), false) {
                    @Override
                    public void disposable(Disposable disposable) {
                        // Hands the subscription to the fragment's addCompositeDisposable.
                        addCompositeDisposable(disposable);
                    }

                    @Override
                    public void onSuccess(BaseResponse<HeroesRankBean> heroesRankBeanBaseResponse) {
                        List<HeroesRankBean.ListBean> list = heroesRankBeanBaseResponse.getData().getList();
                        // Every entry goes into mList before the branches below, even on a first
                        // page whose top three go to the header. This keeps the next offset equal
                        // to the total received.
                        mList.addAll(list);
                        if (list.size() > 0) {
                            // First page: addHead fills the header and moves the entries after the
                            // third into data. Clearing the no-more-data flag lets load-more work
                            // again after an earlier page reached the end.
                            if (index == 0) {
                                addHead(list);
                                loadService.showSuccess();
                                refreshLayout.setNoMoreData(false);
                                refreshLayout.finishRefresh();
                            } else {
                                // Later pages have no header part, so all their entries become
                                // rows.
                                data.addAll(list);
                                refreshLayout.finishLoadMore();
                            }
                        } else {
                            // An empty first page shows the EmptyCallback state, while an empty
                            // later page only marks the list as finished.
                            if (index == 0) {
                                refreshLayout.finishRefresh();
                                loadService.showCallback(EmptyCallback.class);
                            } else {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                        // One notify covers both paths: rows appended here and rows added inside
                        // addHead.
                        rankAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(int code, String error) {

                        // The caller does not know whether a refresh or a load-more was running,
                        // so it finishes both.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                        // Code 600 gets its own DataCallback state; every other code shows the
                        // generic error state on the first page.
                        switch (code) {
                            case 600:
                                if (loadService != null) {
                                    loadService.showCallback(DataCallback.class);
                                }
                                break;
                            default:
                                // The error state replaces the content only on a first page, so a
                                // failed load-more leaves the rows already shown.
                                if (loadService != null && index == 0) {
                                    loadService.showCallback(ErrorCallback.class);
                                }
                                break;
                        }
                    }
                });
    }


    /**
     * 显示头布局
     */
    private void addHead(List<HeroesRankBean.ListBean> list) {
        // Without an activity it returns before inflating or adding anything to data, so no
        // entries from this page become rows.
        if (getActivity() == null) {
            return;
        }
        // Inflated without a parent and attached only at the end through setHeaderView.
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_rank_head, null);
        // Each podium slot has a container, an avatar, a name, a level icon, an animated image, an
        // income text, a follow text, a show_* group for visible users and an iv_masaike_* image
        // used in its place for hidden users.
        LinearLayout ll_first = headerView.findViewById(R.id.ll_first);
        LinearLayout ll_second = headerView.findViewById(R.id.ll_second);
        LinearLayout ll_three = headerView.findViewById(R.id.ll_three);

        AvatarView av_first = headerView.findViewById(R.id.av_first);
        TextView text_firstUserName = headerView.findViewById(R.id.text_firstUserName);
        ImageView iv_firstLevel = headerView.findViewById(R.id.iv_firstLevel);
        ImageView iv_first = headerView.findViewById(R.id.iv_first);
        TextView text_firstIncome = headerView.findViewById(R.id.text_firstIncome);
        // Looked up by the text_*Follow id and used below as the follow button for that slot.
        TextView text_firstGender = headerView.findViewById(R.id.text_firstFollow);
        View show_first = headerView.findViewById(R.id.show_first);
        ImageView iv_masaike_first =headerView.findViewById(R.id.iv_masaike_first);

        AvatarView av_second = headerView.findViewById(R.id.av_second);
        TextView text_secondUserName = headerView.findViewById(R.id.text_secondUserName);
        ImageView iv_secondLevel = headerView.findViewById(R.id.iv_secondLevel);
        ImageView iv_second = headerView.findViewById(R.id.iv_second);
        TextView text_secondIncome = headerView.findViewById(R.id.text_secondIncome);
        TextView text_secondGender = headerView.findViewById(R.id.text_secondFollow);
        View show_second = headerView.findViewById(R.id.show_second);
        ImageView iv_masaike_second =headerView.findViewById(R.id.iv_masaike_second);

        AvatarView av_three = headerView.findViewById(R.id.av_three);
        TextView text_threeUserName = headerView.findViewById(R.id.text_threeUserName);
        ImageView iv_threeLevel = headerView.findViewById(R.id.iv_threeLevel);
        ImageView iv_three = headerView.findViewById(R.id.iv_three);
        TextView text_threeIncome = headerView.findViewById(R.id.text_threeIncome);
        TextView text_threeGender = headerView.findViewById(R.id.text_threeFollow);
        View show_third = headerView.findViewById(R.id.show_third);
        ImageView iv_masaike_third =headerView.findViewById(R.id.iv_masaike_third);
        // The entry count decides how many slots get click listeners and entrance animations. A
        // count of 0 does nothing, and loadData calls this only with a non-empty list.
        switch (list.size()) {
            case 0:
                break;
            case 1:
                // Each listener reads is_show from the list when tapped, so a hidden user gets a
                // toast instead of a HomePageActivity.
                av_first.setOnClickListener(v -> {
                    if (list.get(0).getIs_show().equals("1")){
                        Intent intent = new Intent(getActivity(), HomePageActivity.class);
                        intent.putExtra("user_id" ,list.get(0).getUser_id());
                        ActivityUtils.startActivity(intent);
                    }else {
                        ToastUtils.showShort("该用户已隐身！");
                    }
                });
                // The TextView is passed to setManager so the request's result can relabel it.
                text_firstGender.setOnClickListener(v->{
                    if (list.get(0).getIs_show().equals("1")){
                        setManager( list.get(0).getUser_id(),text_firstGender);
                    }else {
                        ToastUtils.showShort("该用户已隐身！");
                    }
                });
                // The slot containers fade in and become visible only when iv_first's translation
                // ends. With one entry, the second and third slots are INVISIBLE, so they keep
                // their layout space.
                PropertyAnimationUtils.onTranslationY(iv_first, new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        PropertyAnimationUtils.onAlpha(ll_first);
                        ll_first.setVisibility(View.VISIBLE);
                        ll_second.setVisibility(View.INVISIBLE);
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
            case 2:
                av_first.setOnClickListener(v -> {
                    if (list.get(0).getIs_show().equals("1")){
                        Intent intent = new Intent(getActivity(), HomePageActivity.class);
                        intent.putExtra("user_id" ,list.get(0).getUser_id());
                        ActivityUtils.startActivity(intent);
                    }else {
                        ToastUtils.showShort("该用户已隐身！");
                    }
                });
                av_second.setOnClickListener(v -> {
                    if (list.get(1).getIs_show().equals("1")){
                        Intent intent = new Intent(getActivity(), HomePageActivity.class);
                        intent.putExtra("user_id" ,list.get(1).getUser_id());
                        ActivityUtils.startActivity(intent);
                    }else {
                        ToastUtils.showShort("该用户已隐身！");
                    }
                });
                text_firstGender.setOnClickListener(v->{
                    if (list.get(0).getIs_show().equals("1")){
                        setManager( list.get(0).getUser_id(),text_firstGender);
                    }else {
                        ToastUtils.showShort("该用户已隐身！");
                    }
                });
                text_secondGender.setOnClickListener(v->{
                    if (list.get(1).getIs_show().equals("1")){
                        setManager( list.get(1).getUser_id(),text_secondGender);
                    }else {
                        ToastUtils.showShort("该用户已隐身！");
                    }
                });
                PropertyAnimationUtils.onTranslationY(iv_first, new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        PropertyAnimationUtils.onAlpha(ll_first);
                        PropertyAnimationUtils.onAlpha(ll_second);
                        ll_first.setVisibility(View.VISIBLE);
                        ll_second.setVisibility(View.VISIBLE);
                        ll_three.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                // iv_second starts its translation 200 ms later so the two slots enter one after
                // the other.
                ll_first.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PropertyAnimationUtils.onTranslationY(iv_second, null);
                    }
                }, 200);


                break;
            // Reached for three or more entries; the switch only wires the first three.
            default:
                av_first.setOnClickListener(v -> {
                    if (list.get(0).getIs_show().equals("1")){
                        Intent intent = new Intent(getActivity(), HomePageActivity.class);
                        intent.putExtra("user_id" ,list.get(0).getUser_id());
                        ActivityUtils.startActivity(intent);
                    }else {
                        ToastUtils.showShort("该用户已隐身！");
                    }
                });
                av_second.setOnClickListener(v -> {
                    if (list.get(1).getIs_show().equals("1")){
                        Intent intent = new Intent(getActivity(), HomePageActivity.class);
                        intent.putExtra("user_id" ,list.get(1).getUser_id());
                        ActivityUtils.startActivity(intent);
                    }else {
                        ToastUtils.showShort("该用户已隐身！");
                    }
                });
                av_three.setOnClickListener(v -> {
                    if (list.get(2).getIs_show().equals("1")){
                        Intent intent = new Intent(getActivity(), HomePageActivity.class);
                        intent.putExtra("user_id" ,list.get(2).getUser_id());
                        ActivityUtils.startActivity(intent);
                    }else {
                        ToastUtils.showShort("该用户已隐身！");
                    }
                });
                text_firstGender.setOnClickListener(v->{
                    if (list.get(0).getIs_show().equals("1")){
                        setManager( list.get(0).getUser_id(),text_firstGender);
                    }else {
                        ToastUtils.showShort("该用户已隐身！");
                    }
                });
                text_secondGender.setOnClickListener(v->{
                    if (list.get(1).getIs_show().equals("1")){
                        setManager( list.get(1).getUser_id(),text_secondGender);
                    }else {
                        ToastUtils.showShort("该用户已隐身！");
                    }
                });
                text_threeGender.setOnClickListener(v->{
                    if (list.get(2).getIs_show().equals("1")){
                        setManager( list.get(2).getUser_id(),text_threeGender);
                    }else {
                        ToastUtils.showShort("该用户已隐身！");
                    }
                });
                PropertyAnimationUtils.onTranslationY(iv_first, new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        PropertyAnimationUtils.onAlpha(ll_first);
                        PropertyAnimationUtils.onAlpha(ll_second);
                        PropertyAnimationUtils.onAlpha(ll_three);
                        ll_first.setVisibility(View.VISIBLE);
                        ll_second.setVisibility(View.VISIBLE);
                        ll_three.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                // The nested delays start iv_second 200 ms and iv_three 400 ms after iv_first,
                // each 200 ms after the one before.
                ll_first.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PropertyAnimationUtils.onTranslationY(iv_second, null);
                        ll_first.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                PropertyAnimationUtils.onTranslationY(iv_three, null);
                            }
                        }, 200);
                    }
                }, 200);

                break;
        }
        // A second size check fills the slot contents. Size 1 fills slot one, a size under 3 fills
        // slots one and two, and anything else fills all three and sends the rest to data.
        if (list.size() == 1) {
            // A visible user shows name, level and avatar. Otherwise the show_ group is hidden,
            // the iv_masaike_ image is shown, and the avatar becomes the private_avatar image; the
            // name and level are not set.
            if(TextUtils.equals(list.get(0).getIs_show(),"1")){
                show_first.setVisibility(View.VISIBLE);
                iv_masaike_first.setVisibility(View.GONE);
                GlideUtil.getInstance().loadRound(getActivity(), list.get(0).getAvatar(), av_first);
                text_firstUserName.setText(list.get(0).getNickname());
                // The level is turned into a string by concatenating it with an empty string
                // before LiveUtils.getLevelRes maps it to a drawable.
                iv_firstLevel.setImageResource(LiveUtils.getLevelRes(list.get(0).getLevel() + ""));
            }else {
                show_first.setVisibility(View.GONE);
                iv_masaike_first.setVisibility(View.VISIBLE);
                GlideUtil.getInstance().loadNativeResource(mthis, R.mipmap.private_avatar, av_first);
            }
            // The income is the app_balance_unit string from the "init" preferences, followed by
            // the entry's millet value. Hidden users still show it.
            text_firstIncome.setText(SPUtils.getInstance("init").getString("app_balance_unit") + list.get(0).getMillet());
        } else if (list.size() < 3) {
            if(TextUtils.equals(list.get(0).getIs_show(),"1")){
                show_first.setVisibility(View.VISIBLE);
                iv_masaike_first.setVisibility(View.GONE);
                GlideUtil.getInstance().loadRound(getActivity(), list.get(0).getAvatar(), av_first);
                text_firstUserName.setText(list.get(0).getNickname());
                iv_firstLevel.setImageResource(LiveUtils.getLevelRes(list.get(0).getLevel() + ""));
            }else {
                show_first.setVisibility(View.GONE);
                iv_masaike_first.setVisibility(View.VISIBLE);
                GlideUtil.getInstance().loadNativeResource(mthis, R.mipmap.private_avatar, av_first);
            }
            text_firstIncome.setText(SPUtils.getInstance("init").getString("app_balance_unit") + list.get(0).getMillet());
            if(TextUtils.equals(list.get(1).getIs_show(),"1")){
                show_second.setVisibility(View.VISIBLE);
                iv_masaike_second.setVisibility(View.GONE);
                GlideUtil.getInstance().loadRound(getActivity(), list.get(1).getAvatar(), av_second);
                text_secondUserName.setText(list.get(1).getNickname());
                iv_secondLevel.setImageResource(LiveUtils.getLevelRes(list.get(1).getLevel() + ""));
            }else {
                show_second.setVisibility(View.GONE);
                iv_masaike_second.setVisibility(View.VISIBLE);
                GlideUtil.getInstance().loadNativeResource(mthis, R.mipmap.private_avatar, av_second);
            }
            text_secondIncome.setText(SPUtils.getInstance("init").getString("app_balance_unit") + list.get(1).getMillet());
        } else {
            if(TextUtils.equals(list.get(0).getIs_show(),"1")){
                show_first.setVisibility(View.VISIBLE);
                iv_masaike_first.setVisibility(View.GONE);
                GlideUtil.getInstance().loadRound(getActivity(), list.get(0).getAvatar(), av_first);
                text_firstUserName.setText(list.get(0).getNickname());
                iv_firstLevel.setImageResource(LiveUtils.getLevelRes(list.get(0).getLevel() + ""));
            }else {
                show_first.setVisibility(View.GONE);
                iv_masaike_first.setVisibility(View.VISIBLE);
                GlideUtil.getInstance().loadNativeResource(mthis, R.mipmap.private_avatar,
                        av_first);
            }
            text_firstIncome.setText(SPUtils.getInstance("init").getString("app_balance_unit") + list.get(0).getMillet());
            if(TextUtils.equals(list.get(1).getIs_show(),"1")){
                show_second.setVisibility(View.VISIBLE);
                iv_masaike_second.setVisibility(View.GONE);
                GlideUtil.getInstance().loadRound(getActivity(), list.get(1).getAvatar(), av_second);
                text_secondUserName.setText(list.get(1).getNickname());
                iv_secondLevel.setImageResource(LiveUtils.getLevelRes(list.get(1).getLevel() + ""));
            }else {
                show_second.setVisibility(View.GONE);
                iv_masaike_second.setVisibility(View.VISIBLE);
                GlideUtil.getInstance().loadNativeResource(mthis, R.mipmap.private_avatar,
                        av_second);
            }
            text_secondIncome.setText(SPUtils.getInstance("init").getString("app_balance_unit") + list.get(1).getMillet());
            if(TextUtils.equals(list.get(2).getIs_show(),"1")){
                show_third.setVisibility(View.VISIBLE);
                iv_masaike_third.setVisibility(View.GONE);
                GlideUtil.getInstance().loadRound(getActivity(), list.get(2).getAvatar(), av_three);
                text_threeUserName.setText(list.get(2).getNickname());
                iv_threeLevel.setImageResource(LiveUtils.getLevelRes(list.get(2).getLevel() + ""));
            }else {
                show_third.setVisibility(View.GONE);
                iv_masaike_third.setVisibility(View.VISIBLE);
                GlideUtil.getInstance().loadNativeResource(mthis, R.mipmap.private_avatar,
                        av_three);
            }
            text_threeIncome.setText(SPUtils.getInstance("init").getString("app_balance_unit") + list.get(2).getMillet());
            // Entries after the podium become rows. For example, 20 entries add subList(3, 20),
            // which is 17 rows, and exactly 3 entries add none.
            data.addAll(list.subList(3, list.size()));
        }
        // Set on every first-page load, so a refresh installs a newly built header.
        rankAdapter.setHeaderView(headerView);
    }
    /**
     * 关注状态
     *
     * @param master_id
     */
    private void setManager(String master_id, TextView followText) {
        showDialog("关注中...", false);
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", master_id);
        AppApiService.getInstance().masterFollow(
                map, new NetObserver<BaseResponse<MasterClickItemResponse>>(
                        (getActivity()), false) {
                    @Override
                    public void disposable(Disposable disposable) {
                        addCompositeDisposable(disposable);
                    }

                    @Override
                    public void onSuccess(BaseResponse<MasterClickItemResponse> response) {
                        dismissDialog();
                        // Status 1 means the user is now followed. Any other status sets the label
                        // back to "关注".
                        if (response.getData().getStatus() == 1) {
                            //关注成功。刷新界面
                            followText.setText("已关注");
                        } else {
                            followText.setText("关注");
                        }
                    }
                    @Override
                    public void onError(int code, String error) {
                        // On failure only the dialog closes; the label keeps its previous text.
                        dismissDialog();
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Lets the adapter release its own subscriptions before the base class finishes destroying
        // the fragment.
        if (rankAdapter != null) {
            rankAdapter.onDestroyDisposable();
        }
        super.onDestroy();
    }

    @Override
    protected boolean isInitLoadService() {
        // Returning true turns on the loadService whose success, empty, error and DataCallback
        // states loadData switches between.
        return true;
    }

    @Override
    protected int getLayoutId() {
        // The layout must contain the recyclerView and refreshLayout ids that the @BindView fields
        // bind.
        return R.layout.fragment_rank;
    }
}
