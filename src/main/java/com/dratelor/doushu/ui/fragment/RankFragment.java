/*
 * Shows one charm ranking period as a paged, pull-to-refresh list whose first three entries go
 * into a separate podium header. loadData requests a page by interval and offset. The first page
 * rebuilds the header through addHead and puts ranks four and up into the adapter list, and each
 * later page is appended to that list. Two lists are kept in step: mList holds every entry
 * received and sets the next offset, while data holds only the rows the adapter shows. Podium
 * follow buttons call setManager, and rows and avatars open a profile only for users whose is_show
 * flag is "1".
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
import com.dratelor.doushu.ui.adapter.RankAdapter;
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

public class RankFragment extends BaseFragment {


    /**
     * Bound by ButterKnife to the layout from getLayoutId, so it is only usable after the base
     * class has bound views, before initView and initClickListener run.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Ranking period string sent as the "interval" request parameter; it comes from the fragment
     * arguments and is "0" when the argument is absent.
     */
    private String interval;
    private RankAdapter rankAdapter;
    /**
     * Rows handed to RankAdapter, without the top three that addHead moves into the header;
     * loadData appends to it and then calls notifyDataSetChanged.
     */
    private List<HeroesRankBean.ListBean> data;
    /**
     * Every entry received since the last refresh, top three included, so its size is the offset
     * for the next page.
     */
    private List<HeroesRankBean.ListBean> mList;
    private LinearLayoutManager layoutManager;
    /**
     * Offset sent with the next request; 0 marks a first-page load, which is the only case that
     * builds the header and switches the load screen.
     */
    private int index = 0;


    /**
     * Factory that stores the period in the arguments Bundle so it is restored with the fragment;
     * managerArguments reads it back into interval.
     */
    public static RankFragment newInstance(String interval) {
        Bundle args = new Bundle();
        args.putString("interval",interval);
        RankFragment fragment = new RankFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void managerArguments(Bundle arguments) {
        super.managerArguments(arguments);
        // The "0" default applies only when no "interval" key was stored, for example when the
        // fragment was created without newInstance.
        interval = getArguments().getString("interval","0");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rank;
    }

    @Override
    protected boolean isInitLoadService() {
        // Returns true; loadData later switches loadService between the success, empty, error and
        // data screens.
        return true;
    }

    @Override
    protected void initView() {
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        data = new ArrayList<>();
        // The same data list object is passed to the adapter, so appending to data and calling
        // notifyDataSetChanged is how new rows reach the screen.
        rankAdapter = new RankAdapter(data);
        recyclerView.setAdapter(rankAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // mList must exist before loadData runs, because onSuccess adds every received entry to
        // it.
        mList = new ArrayList<>();
        loadData();
    }

    @Override
    protected void initClickListener() {
        super.initClickListener();
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                    // Next offset is the count of all entries received so far. For example, a
                    // first page of 20 entries puts 3 in the header and 17 in data, and the next
                    // request sends offset 20, not 17.
                    index = mList.size();
                    loadData();

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Both lists are emptied and the offset reset so the reply goes through the
                // first-page path in onSuccess and rebuilds the header from scratch.
                mList.clear();
                data.clear();
                index =0;
                loadData();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //倒数第四项显示出来时执行refreshLayout.autoLoadMore();
                if (layoutManager.findLastVisibleItemPosition() == recyclerView.getLayoutManager().getItemCount() - 4) {
                    // Skips the call while a load is already running, so one scroll cannot queue a
                    // second request for the same offset.
                    if (refreshLayout.getState() != RefreshState.Loading) {
                        refreshLayout.autoLoadMore();
                    }
                }
            }
        });
        rankAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's own data, so rows map to data entries and
                // never to the header podium.
                HeroesRankBean.ListBean item = rankAdapter.getData().get(position);
                if (FastClickUtil.isFastClick()) {
                    return;
                }
                // Only is_show "1" opens the profile page, passing the row's user_id. Any other
                // value shows the short toast saying the user is hidden.
                if(item.getIs_show().equals("1")){
                    Intent intent = new Intent(getActivity(), HomePageActivity.class);
                    intent.putExtra("user_id",item.getUser_id());
                    ActivityUtils.startActivity(intent);
                }else {
                    ToastUtils.showShort("该用户已隐身！");
                }

            }
        });

    }

    @Override
    protected void loadData() {
        Map<String,Object> map =new HashMap<>();
        map.put("interval",interval);
        // Offset is the size of mList. After a refresh it is 0, and after a load more it counts
        // every entry already received.
        map.put("offset",index);
        AppApiService.getInstance().getCharmRank(map,new NetObserver<BaseResponse<HeroesRankBean>>(getActivity(),false){



            @Override
            public void disposable(Disposable d) {
                // Adds the subscription to the fragment's composite disposable so the request can
                // be disposed along with the fragment's other work.
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<HeroesRankBean> HeroesRankBean) {
                List<HeroesRankBean.ListBean> list = HeroesRankBean.getData().getList();
                // Entries are counted into mList before the empty check, so the next offset always
                // matches what the server has returned.
                mList.addAll(list);
                if(list.size()>0){
                    // A non-empty first page goes to addHead, which fills the header and appends
                    // any entries from rank four onward to data.
                    if(index==0){
                        addHead(list);
                        loadService.showSuccess();
                        // Re-arms load more, because a previous session may have ended with
                        // finishLoadMoreWithNoMoreData.
                        refreshLayout.setNoMoreData(false);
                        refreshLayout.finishRefresh();
                    }else{
                       data.addAll(list);
                        refreshLayout.finishLoadMore();
                    }
                }else{
                    // An empty first page closes the refresh header and shows the empty screen. An
                    // empty later page only marks the footer as finished.
                    if(index==0){
                        refreshLayout.finishRefresh();
                        loadService.showCallback(EmptyCallback.class);
                    }else{
                        refreshLayout.finishLoadMoreWithNoMoreData(); // 将不会再次触发加载更多事件
                    }
                }
                // Runs on every success, including the empty cases, so the list always reflects
                // data and any header set by addHead.
                rankAdapter.notifyDataSetChanged();
            }
            @Override
            public void onError(int code, String msg) {
                // The reply may arrive after the views are gone, so the null check comes before
                // closing both the refresh and the load-more indicators.
                if(refreshLayout!=null){
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                // Code 600 gets its own callback screen. Every other error code gets the generic
                // error screen on the first page.
                if(code==600){
                    if(loadService!=null){
                        loadService.showCallback(DataCallback.class);
                    }
                }else{
                    // On a later page only the indicators are closed, so rows already shown stay
                    // visible and the user can retry by scrolling.
                    if(loadService!=null && index == 0){
                        loadService.showCallback(ErrorCallback.class);
                    }
                }
            }
        });
    }
    /**
     * 添加头部
     *
     * @param data
     */
    private void addHead(List<HeroesRankBean.ListBean> data) {
        // A reply that arrives after the fragment has detached has no Activity to inflate with or
        // start profiles from, so the header is not built.
        if (getActivity() == null) return;
        // Inflated with no parent because the adapter attaches it through setHeaderView at the end
        // of this method.
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_rank_head, null);
        LinearLayout  llFirst = headView.findViewById(R.id.ll_first);
        LinearLayout  llSecond = headView.findViewById(R.id.ll_second);
        LinearLayout  llThree = headView.findViewById(R.id.ll_three);


        AvatarView avFirst = headView.findViewById(R.id.av_first);
        TextView textFirstUserName = headView.findViewById(R.id.text_firstUserName);
        ImageView ivFirstLevel = headView.findViewById(R.id.iv_firstLevel);
        ImageView ivFirst = headView.findViewById(R.id.iv_first);
        TextView textFirstIncome = headView.findViewById(R.id.text_firstIncome);
        TextView textFirstFollow = headView.findViewById(R.id.text_firstFollow);

        View  showFirst = headView.findViewById(R.id.show_first);
        ImageView ivMasaikeFirst = headView.findViewById(R.id.iv_masaike_first);

        AvatarView avSecond = headView.findViewById(R.id.av_second);
        TextView textSecondUserName = headView.findViewById(R.id.text_secondUserName);
        ImageView ivSecondLevel = headView.findViewById(R.id.iv_secondLevel);
        ImageView ivSecond = headView.findViewById(R.id.iv_second);
        TextView textSecondIncome = headView.findViewById(R.id.text_secondIncome);
        TextView textSecondFollow = headView.findViewById(R.id.text_secondFollow);

        View  showSecond = headView.findViewById(R.id.show_second);
        ImageView ivMasaikeSecond = headView.findViewById(R.id.iv_masaike_second);

        AvatarView avThree = headView.findViewById(R.id.av_three);
        TextView textThreeUserName = headView.findViewById(R.id.text_threeUserName);
        ImageView ivThreeLevel = headView.findViewById(R.id.iv_threeLevel);
        ImageView ivThree = headView.findViewById(R.id.iv_three);
        TextView textThreeIncome = headView.findViewById(R.id.text_threeIncome);
        TextView textThreeFollow = headView.findViewById(R.id.text_threeFollow);

        View  showThird = headView.findViewById(R.id.show_third);
        ImageView ivMasaikeThird = headView.findViewById(R.id.iv_masaike_third);

        // Click handlers, follow labels and the entry animation depend on how many podium slots
        // are filled. loadData calls this only with a non-empty list, so case 0 is not reached
        // from there.
        switch (data.size()){
            case 0:
                break;
            case 1:
                // Each avatar and follow button captures its entry by index from this page's list,
                // so the handlers stay bound to the users shown even after later pages are
                // appended.
                avFirst.setOnClickListener(v -> {
                    if(data.get(0).getIs_show().equals("1")){
                        Intent intent = new Intent(getActivity(), HomePageActivity.class);
                        intent.putExtra("user_id", data.get(0).getUser_id());
                        ActivityUtils.startActivity(intent);
                    }else {
                        ToastUtils.showShort("该用户已隐身！");
                    }
                });

                textFirstFollow.setOnClickListener(v -> {
                    if(data.get(0).getIs_show().equals("1")){
                        // Follows only visible users; setManager then rewrites this same button's
                        // label from the server status.
                        setManager(data.get(0).getUser_id(),textFirstFollow);
                    }else {
                        ToastUtils.showShort("该用户已隐身！");
                    }
                });

                // Initial label comes from is_follow of "1"; any other value, including null
                // through TextUtils.equals, shows the unfollowed label.
                if (TextUtils.equals(data.get(0).getIs_follow(), "1")) {
                    //已关注
                    textFirstFollow.setText("已关注");
                } else {
                    //未关注
                    textFirstFollow.setText("关注");
                }

                // The first-place image slides in first, and only when that animation ends does
                // the content block fade in. The unused second and third blocks are made
                // INVISIBLE, not GONE, so the podium keeps its layout space.
                PropertyAnimationUtils.onTranslationY(ivFirst, new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        PropertyAnimationUtils.onAlpha(llFirst);
                        llFirst.setVisibility(View.VISIBLE);
                        llSecond.setVisibility(View.INVISIBLE);
                        llThree.setVisibility(View.INVISIBLE);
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
                avFirst.setOnClickListener(v -> {
                    if(data.get(0).getIs_show().equals("1")){
                        Intent intent = new Intent(getActivity(), HomePageActivity.class);
                        intent.putExtra("user_id", data.get(0).getUser_id());
                        ActivityUtils.startActivity(intent);
                    }else {
                        ToastUtils.showShort("该用户已隐身！");
                    }
                });
                avSecond.setOnClickListener(v -> {
                    if(data.get(1).getIs_show().equals("1")){
                        Intent intent = new Intent(getActivity(), HomePageActivity.class);
                        intent.putExtra("user_id", data.get(1).getUser_id());
                        ActivityUtils.startActivity(intent);
                    }else {
                        ToastUtils.showShort("该用户已隐身！");
                    }
                });

                textFirstFollow.setOnClickListener(v -> {
                    if(data.get(0).getIs_show().equals("1")){
                        setManager(data.get(0).getUser_id(),textFirstFollow);
                    }else {
                        ToastUtils.showShort("该用户已隐身！");
                    }
                });
                textSecondFollow.setOnClickListener(v -> {
                    if(data.get(1).getIs_show().equals("1")){
                        setManager(data.get(1).getUser_id(),textSecondFollow);
                    }else {
                        ToastUtils.showShort("该用户已隐身！");
                    }
                });

                if (TextUtils.equals(data.get(0).getIs_follow(), "1")) {
                    //已关注
                    textFirstFollow.setText("已关注");
                } else {
                    //未关注
                    textFirstFollow.setText("关注");
                }
                if (TextUtils.equals(data.get(1).getIs_follow(), "1")) {
                    //已关注
                    textSecondFollow.setText("已关注");
                } else {
                    //未关注
                    textSecondFollow.setText("关注");
                }


                PropertyAnimationUtils.onTranslationY(ivFirst, new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        PropertyAnimationUtils.onAlpha(llFirst);
                        PropertyAnimationUtils.onAlpha(llSecond);
                        llFirst.setVisibility(View.VISIBLE);
                        llSecond.setVisibility(View.VISIBLE);
                        llThree.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });


                // Second place starts its slide 200 ms after the first, giving a staggered entry.
                llFirst.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PropertyAnimationUtils.onTranslationY(ivSecond, null);
                    }
                }, 200);
                break;
            // Three or more entries fill all three slots. Extra entries are ignored here and
            // handled after the switch.
            default:
                avFirst.setOnClickListener(v -> {
                    if(data.get(0).getIs_show().equals("1")){
                        Intent intent = new Intent(getActivity(), HomePageActivity.class);
                        intent.putExtra("user_id", data.get(0).getUser_id());
                        ActivityUtils.startActivity(intent);
                    }else {
                        ToastUtils.showShort("该用户已隐身！");
                    }
                });
                avSecond.setOnClickListener(v -> {
                    if(data.get(1).getIs_show().equals("1")){
                        Intent intent = new Intent(getActivity(), HomePageActivity.class);
                        intent.putExtra("user_id", data.get(1).getUser_id());
                        ActivityUtils.startActivity(intent);
                    }else {
                        ToastUtils.showShort("该用户已隐身！");
                    }
                });
                avThree.setOnClickListener(v -> {
                    if(data.get(2).getIs_show().equals("1")){
                        Intent intent = new Intent(getActivity(), HomePageActivity.class);
                        intent.putExtra("user_id", data.get(2).getUser_id());
                        ActivityUtils.startActivity(intent);
                    }else {
                        ToastUtils.showShort("该用户已隐身！");
                    }
                });

                textFirstFollow.setOnClickListener(v -> {
                    if(data.get(0).getIs_show().equals("1")){
                        setManager(data.get(0).getUser_id(),textFirstFollow);
                    }else {
                        ToastUtils.showShort("该用户已隐身！");
                    }
                });
                textSecondFollow.setOnClickListener(v -> {
                    if(data.get(1).getIs_show().equals("1")){
                        setManager(data.get(1).getUser_id(),textSecondFollow);
                    }else {
                        ToastUtils.showShort("该用户已隐身！");
                    }
                });

                textThreeFollow.setOnClickListener(v -> {
                    if(data.get(2).getIs_show().equals("1")){
                        setManager(data.get(2).getUser_id(),textThreeFollow);
                    }else {
                        ToastUtils.showShort("该用户已隐身！");
                    }
                });

                if (TextUtils.equals(data.get(0).getIs_follow(), "1")) {
                    //已关注
                    textFirstFollow.setText("已关注");
                } else {
                    //未关注
                    textFirstFollow.setText("关注");
                }
                if (TextUtils.equals(data.get(1).getIs_follow(), "1")) {
                    //已关注
                    textSecondFollow.setText("已关注");
                } else {
                    //未关注
                    textSecondFollow.setText("关注");
                }
                if (TextUtils.equals(data.get(2).getIs_follow(), "1")) {
                    //已关注
                    textThreeFollow.setText("已关注");
                } else {
                    //未关注
                    textThreeFollow.setText("关注");
                }

                PropertyAnimationUtils.onTranslationY(ivFirst, new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        PropertyAnimationUtils.onAlpha(llFirst);
                        PropertyAnimationUtils.onAlpha(llSecond);
                        PropertyAnimationUtils.onAlpha(llThree);
                        llFirst.setVisibility(View.VISIBLE);
                        llSecond.setVisibility(View.VISIBLE);
                        llThree.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                // Nested delays start second place at 200 ms and third place at 400 ms after the
                // first animation starts.
                llFirst.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PropertyAnimationUtils.onTranslationY(ivSecond, null);
                        llFirst.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                PropertyAnimationUtils.onTranslationY(ivThree, null);
                            }
                        }, 200);

                    }
                }, 200);
                break;

        }
        // Fills names, avatars and income for each filled slot. A hidden user, meaning is_show is
        // not "1", gets the bundled private avatar and the ivMasaike view, and the name and level
        // block is hidden.
        if(data.size()==1){
            if (TextUtils.equals(data.get(0).getIs_show(), "1")) {
                showFirst.setVisibility(View.VISIBLE);
                ivMasaikeFirst.setVisibility(View.GONE);
                GlideUtil.getInstance().loadRound(getActivity(),data.get(0).getAvatar(),avFirst);
                textFirstUserName.setText(data.get(0).getNickname());
                // Level is turned into a string before LiveUtils maps it to a drawable resource.
                ivFirstLevel.setImageResource(LiveUtils.getLevelRes(data.get(0).getLevel() + ""));
            } else {
                showFirst.setVisibility(View.GONE);
                ivMasaikeFirst.setVisibility(View.VISIBLE);
                GlideUtil.getInstance().loadNativeResource(mthis,R.mipmap.private_avatar,avFirst);
            }
            // Income text is the balance unit stored under "app_balance_unit" in the "init"
            // preferences, followed by the millet value. For example, unit "U" and millet 350 show
            // "U350".
            textFirstIncome.setText(SPUtils.getInstance("init").getString("app_balance_unit") + data.get(0).getMillet() +  "");
        }else if(data.size()<3){
            if (TextUtils.equals(data.get(0).getIs_show(), "1")) {
                showFirst.setVisibility(View.VISIBLE);
                ivMasaikeFirst.setVisibility(View.GONE);
                GlideUtil.getInstance().loadRound(getActivity(),data.get(0).getAvatar(),avFirst);
                textFirstUserName.setText(data.get(0).getNickname());
                ivFirstLevel.setImageResource(LiveUtils.getLevelRes(data.get(0).getLevel() + ""));
            } else {
                showFirst.setVisibility(View.GONE);
                ivMasaikeFirst.setVisibility(View.VISIBLE);
                GlideUtil.getInstance().loadNativeResource(mthis,R.mipmap.private_avatar,avFirst);
            }
            textFirstIncome.setText(SPUtils.getInstance("init").getString("app_balance_unit") + data.get(0).getMillet() +  "");
            if (TextUtils.equals(data.get(1).getIs_show(), "1")) {
                showSecond.setVisibility(View.VISIBLE);
                ivMasaikeSecond.setVisibility(View.GONE);
                GlideUtil.getInstance().loadRound(getActivity(),data.get(1).getAvatar(),avSecond);
                textSecondUserName.setText(data.get(1).getNickname());
                ivSecondLevel.setImageResource(LiveUtils.getLevelRes(data.get(1).getLevel() + ""));
            } else {
                showSecond.setVisibility(View.GONE);
                ivMasaikeSecond.setVisibility(View.VISIBLE);
                GlideUtil.getInstance().loadNativeResource(mthis,R.mipmap.private_avatar,avSecond);
            }
            textSecondIncome.setText(SPUtils.getInstance("init").getString("app_balance_unit") + data.get(1).getMillet() +  "");

        }else {
            if (TextUtils.equals(data.get(0).getIs_show(), "1")) {
                showFirst.setVisibility(View.VISIBLE);
                ivMasaikeFirst.setVisibility(View.GONE);
                GlideUtil.getInstance().loadRound(getActivity(),data.get(0).getAvatar(),avFirst);
                textFirstUserName.setText(data.get(0).getNickname());
                ivFirstLevel.setImageResource(LiveUtils.getLevelRes(data.get(0).getLevel() + ""));
            } else {
                showFirst.setVisibility(View.GONE);
                ivMasaikeFirst.setVisibility(View.VISIBLE);
                GlideUtil.getInstance().loadNativeResource(mthis,R.mipmap.private_avatar,avFirst);
            }
            textFirstIncome.setText(SPUtils.getInstance("init").getString("app_balance_unit") + data.get(0).getMillet() +  "");
            if (TextUtils.equals(data.get(1).getIs_show(), "1")) {
                showSecond.setVisibility(View.VISIBLE);
                ivMasaikeSecond.setVisibility(View.GONE);
                GlideUtil.getInstance().loadRound(getActivity(),data.get(1).getAvatar(),avSecond);
                textSecondUserName.setText(data.get(1).getNickname());
                ivSecondLevel.setImageResource(LiveUtils.getLevelRes(data.get(1).getLevel() + ""));
            } else {
                showSecond.setVisibility(View.GONE);
                ivMasaikeSecond.setVisibility(View.VISIBLE);
                GlideUtil.getInstance().loadNativeResource(mthis,R.mipmap.private_avatar,avSecond);
            }
            textSecondIncome.setText(SPUtils.getInstance("init").getString("app_balance_unit") + data.get(1).getMillet() +  "");
            if (TextUtils.equals(data.get(2).getIs_show(), "1")) {
                showThird.setVisibility(View.VISIBLE);
                ivMasaikeThird.setVisibility(View.GONE);
                GlideUtil.getInstance().loadRound(getActivity(),data.get(2).getAvatar(),avThree);
                textThreeUserName.setText(data.get(2).getNickname());
                ivThreeLevel.setImageResource(LiveUtils.getLevelRes(data.get(2).getLevel() + ""));
            } else {
                showThird.setVisibility(View.GONE);
                ivMasaikeThird.setVisibility(View.VISIBLE);
                GlideUtil.getInstance().loadNativeResource(mthis,R.mipmap.private_avatar,avThree);
            }
            textThreeIncome.setText(SPUtils.getInstance("init").getString("app_balance_unit") + data.get(2).getMillet() +  "");
            // this.data is the adapter list, while the parameter shadows it. For example, ten
            // entries put ranks 1 to 3 in the header and append the other 7 as rows.
            this.data.addAll(data.subList(3,data.size()));
        }

        // Attaches the header after every slot is filled, so the first frame shows the complete
        // podium.
        rankAdapter.setHeaderView(headView);
    }


    /**
     * Sends a follow request for one user and shows a non-cancelable progress dialog until the
     * reply arrives.
     */
    private void setManager(String user_id, TextView tv) {
        showDialog("关注中...", false);
        Map<String,Object> map =new HashMap<>();
        map.put("user_id",user_id);
        AppApiService.getInstance().masterFollow(map,new NetObserver<BaseResponse<MasterClickItemResponse>>(getActivity(),false){
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }
            @Override
            public void onSuccess(BaseResponse<MasterClickItemResponse> MasterClickItemResponse) {
                // The dialog is dismissed on both success and error, so a failed request does not
                // leave the screen blocked.
                dismissDialog();
                // The label follows the status the server returns: 1 shows followed, and any other
                // value shows the follow prompt.
                if (MasterClickItemResponse.getData().getStatus() == 1) {
                    //已关注
                    tv.setText("已关注");
                } else {
                    //未关注
                    tv.setText("关注");
                }
            }

            @Override
            public void onError(int code, String msg) {
                dismissDialog();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Releases subscriptions held by the adapter before the base class tears down the
        // fragment; the adapter may be null if initView never ran.
        if (rankAdapter != null) {
            rankAdapter.onDestroyDisposable();
        }
        super.onDestroy();
    }
}
