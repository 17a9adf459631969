/*
 * Shows the end-of-live summary for a viewer. It fetches the room's income data for the "roomId"
 * argument, then fills in the host's avatar, nickname, location and follow label, and lists
 * recommended live rooms in a grid. onCreateDialog binds the views before it starts the request,
 * so every view field is set by the time the response handler writes to them. userId stays empty
 * until that response arrives, and the follow and home-page actions check it before using it.
 * Dismissing the dialog by any path also finishes the host activity while the fragment is still
 * added.
 */
package com.dratelor.doushu.ui.fragment.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.dratelor.doushu.R;
import com.dratelor.doushu.agentWebFile.JsToJumpUtil;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.base.BaseDialogFragment;
import com.dratelor.doushu.entity.response.bean.ClientLiveIncomeBean;
import com.dratelor.doushu.entity.response.bean.LiveSetBean;
import com.dratelor.doushu.ui.activity.HomePageActivity;
import com.dratelor.doushu.utils.GlideUtil;
import com.dratelor.doushu.widget.AvatarView;
import com.lzf.easyfloat.EasyFloat;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The paired binding class fills the view fields and routes clicks on back, follow and the
 * home-page link to onViewClicked.
 */
public class LiveEndUserFragmentDialog extends BaseDialogFragment {

    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.av_user_head)
    AvatarView avUserHead;
    @BindView(R.id.tv_user_nick)
    TextView tvUserNick;
    @BindView(R.id.ib_follow)
    TextView ibFollow;
    /**
     * Created only when the response has at least one recommended item; the grid click handler
     * reads items through it.
     */
    private LiveEndLikeAdapter likeAdapter;
    @BindView(R.id.tv_location)
    TextView mTvLocation;
    @BindView(R.id.recommend_title)
    TextView mRecommendTitle;
    @BindView(R.id.gridview)
    GridView mGridView;
    @BindView(R.id.skip_anchor_homepage)
    TextView mSkipHomePage;
    @BindView(R.id.back)
    LinearLayout mBack;
    private Unbinder unbinder;
    /**
     * Host user id taken from the income response; the click handlers treat an empty value as not
     * yet loaded.
     */
    private String userId = "";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view =
                LayoutInflater.from(getActivity()).inflate(R.layout.fragment_live_end_user, null);
        Dialog dialog = new Dialog(getActivity(), R.style.dialog_test);
        // Binding must come before initView, since the response handler writes to the bound views.
        unbinder = ButterKnife.bind(this, view);
        dialog.setContentView(view);
        initView();
        return dialog;
    }


    private void initView() {
        // Sent to the server as room_id; the fragment expects a "roomId" string in its arguments.
        String roomId = getArguments().getString("roomId");
        Map<String, Object> params = new HashMap<>();
        params.put("room_id", roomId);
        AppApiService.getInstance().clientLiveIncome(params, new NetObserver<BaseResponse<ClientLiveIncomeBean>>(getActivity(), false) {
            @Override
            public void disposable(Disposable disposable) {
                // The subscription goes to the base class's addCompositeDisposable, as the follow
                // request below does too.
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<ClientLiveIncomeBean> result) {
                dealwith(result);
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    private void dealwith(BaseResponse<ClientLiveIncomeBean> result) {
        ClientLiveIncomeBean data = result.getData();
        // Stored so the follow and home-page actions can use it later.
        userId = data.getUser_id();
        tvUserNick.setText(data.getNickname());
        GlideUtil.getInstance().loadRound(getActivity(), data.getAvatar(), avUserHead);
        // Province and city are joined by a tab, e.g. "Zhejiang\tHangzhou".
        mTvLocation.setText(data.getProvince() + "\t" + data.getCity());
        // Only is_follow 1 shows the followed label; any other value shows the follow label.
        if (data.getIs_follow() == 1) {
            ibFollow.setText("已关注");
        } else {
            ibFollow.setText("关注");
        }
        //推荐列表
        List<ClientLiveIncomeBean.RecommendLiveBean.ItemBean> item = data.getRecommendLive().getItem();
        // The grid and its title are shown only for a non-empty list; a null or empty list hides
        // both.
        if (item!=null&&item.size()>0) {
            mGridView.setVisibility(View.VISIBLE);
            mRecommendTitle.setVisibility(View.VISIBLE);
            likeAdapter = new LiveEndLikeAdapter(item);
            mGridView.setAdapter(likeAdapter);
        }else {
            mGridView.setVisibility(View.GONE);
            mRecommendTitle.setVisibility(View.GONE);
        }

        // A tap resolves the item through the adapter, opens its jump target via JsToJumpUtil,
        // then dismisses, which in turn finishes the host activity through onDismiss.
        mGridView.setOnItemClickListener((parent, view, position, id) -> {
            ClientLiveIncomeBean.RecommendLiveBean.ItemBean itm = (ClientLiveIncomeBean.RecommendLiveBean.ItemBean) likeAdapter.getItem(position);
            JsToJumpUtil.getInstance().JsTo(itm.getJump(), getActivity(), "", false);
            dismiss();
        });

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // isAdded keeps getActivity from being used once the fragment is detached.
        if (isAdded()) {
            getActivity().finish();
        }
    }

    /**
     * Feeds the recommended rooms to the grid; each cell shows the room cover and a Lottie
     * live-status animation.
     */
    private class LiveEndLikeAdapter extends BaseAdapter {
        private List<ClientLiveIncomeBean.RecommendLiveBean.ItemBean> itemBean;

        public LiveEndLikeAdapter(List<ClientLiveIncomeBean.RecommendLiveBean.ItemBean> itemBean) {
            this.itemBean = itemBean;
        }

        @Override
        public int getCount() {
            return itemBean == null ? 0 : itemBean.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the list element at position; with a null list the boxed value 0 is returned
            // instead.
            return itemBean == null ? 0 : itemBean.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new cell is inflated on every call; convertView is not reused.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_end_item, parent, false);
            ImageView ivLivePic = view.findViewById(R.id.iv_live_user_pic);
            LottieAnimationView lottieAnimationView = view.findViewById(R.id.lottview);
            GlideUtil.getInstance().loadUrlNoDefaultImg(getContext(), itemBean.get(position).getCover_url(), ivLivePic);
            // Loads Live_status.json from the app's assets and starts it for each cell.
            lottieAnimationView.setAnimation("Live_status.json");
            lottieAnimationView.playAnimation();
            return view;
        }
    }


    @OnClick({R.id.back, R.id.ib_follow, R.id.skip_anchor_homepage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                // Closes the app-wide floating window tagged "chat" before dismissing.
                EasyFloat.dismissAppFloat(getActivity(), "chat");
                dismiss();
                break;
            case R.id.ib_follow:
                // Skipped while userId is empty, i.e. before the income response has arrived.
                if (!TextUtils.isEmpty(userId)){
                    getFollow(userId);
                }
                break;
            case R.id.skip_anchor_homepage:
                if (!TextUtils.isEmpty(userId)) {
                    Intent intent = new Intent(getActivity(), HomePageActivity.class);
                    intent.putExtra("user_id", userId);
                    // The home page receives the host id under "user_id"; the dialog then
                    // dismisses, and onDismiss finishes the current activity.
                    getActivity().startActivity(intent);
                }
                EasyFloat.dismissAppFloat(getActivity(), "chat");
                dismiss();

                break;
        }
    }


    /**
     * Sends user_id to the follow endpoint and sets the button label from the returned status, so
     * the label follows the server's answer rather than a local toggle.
     */
    protected void getFollow(String userId) {

        Map<String, Object> params = new HashMap<>();
        params.put("user_id", userId);

        AppApiService.getInstance().getFollow(params, new NetObserver<BaseResponse<LiveSetBean>>(getActivity(), false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<LiveSetBean> result) {
                // Status 0 means not followed after the call; any other value shows the followed
                // label.
                if (result.getData().getStatus() == 0) {
                    ibFollow.setText("关注");
                } else {
                    ibFollow.setText("已关注");
                }

            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the bound view fields and detaches the click listeners set by the
        // binding class.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
