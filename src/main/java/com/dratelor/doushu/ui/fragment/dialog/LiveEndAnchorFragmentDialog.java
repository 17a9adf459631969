/*
 * Shows the anchor's results after a live stream ends (avatar, nickname, ID, income, duration,
 * audience, likes and new fans) for the room passed in the roomId argument. onCreateDialog builds
 * the dialog, and initView either requests the figures through getLiveIncome or, with no network
 * connection, fills the fields with dashes. dealwith renders a successful reply. Tapping close or
 * dismissing the dialog finishes the host activity.
 */
package com.dratelor.doushu.ui.fragment.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dratelor.doushu.R;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.base.BaseDialogFragment;
import com.dratelor.doushu.entity.response.bean.LiveIncomeBean;
import com.dratelor.doushu.utils.GlideUtil;
import com.dratelor.doushu.utils.Util;
import com.dratelor.doushu.widget.AvatarView;
import com.blankj.utilcode.util.SPUtils;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * 展示直播结束后主播的直播收益信息的Dialog
 */
public class LiveEndAnchorFragmentDialog extends BaseDialogFragment {

    @BindView(R.id.iv_startlive_ready)
    ImageView ivStartLiveReady;
    @BindView(R.id.av_user_head)
    AvatarView avUserHead;
    @BindView(R.id.tv_userNick)
    TextView tvUserNick;
    @BindView(R.id.tv_userId)
    TextView tvUserId;
    @BindView(R.id.tv_liveIncome)
    TextView tvLiveIncome;
    @BindView(R.id.tv_live_duration)
    TextView tvLiveDuration;
    @BindView(R.id.tv_lookNum)
    TextView tvLookNum;
    @BindView(R.id.tv_likeNum)
    TextView tvLikeNum;
    @BindView(R.id.tv_close)
    TextView tv_close;
    @BindView(R.id.tv_guzi)
    TextView tvGuzi;
    @BindView(R.id.new_add_fans_nums)
    TextView mNewAddFansNums;

    /**
     * Created lazily by addSubscription and disposed in onDismiss.
     */
    private CompositeDisposable compositeSubscription;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_live_end_anchor, null);
        Dialog dialog = new Dialog(getActivity(), R.style.dialog_test);
        // Binding must come before initView, because initView writes to the bound text views.
        ButterKnife.bind(this, view);
        dialog.setContentView(view);
        initView();
        return dialog;
    }

    private void initView() {
        // Asks the host activity's window to lay its content out behind the status bar.
        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        String roomId = getArguments().getString("roomId");
        // The currency unit label comes from the "init" shared-preferences store under the key
        // app_balance_unit.
        tvGuzi.setText(SPUtils.getInstance("init").getString("app_balance_unit"));
        //获取主播直播的信息
        if (Util.checkNetwork(getActivity())) {
            Map<String, Object> infoMap = new HashMap<>();
            infoMap.put("room_id", roomId);
            AppApiService.getInstance()
                    .getLiveIncome(infoMap, new NetObserver<BaseResponse<LiveIncomeBean>>(getActivity(), false) {
                        @Override
                        public void disposable(Disposable disposable) {
                            addCompositeDisposable(disposable);
                        }

                        @Override
                        public void onSuccess(BaseResponse<LiveIncomeBean> baseResponse) {
                            dealwith(baseResponse);
                        }

                        @Override
                        public void onError(int errorCode, String errorMsg) {
                        }
                    });
        } else {
            // In the offline case, dashes stand in for every figure, while the avatar and
            // background images stay as the layout defines them.
            tvLikeNum.setText("-");
            tvUserNick.setText("---");
            tvLiveDuration.setText("-");
            tvLiveIncome.setText("--");
            tvUserId.setText("-");
            tvLookNum.setText("-");
            mNewAddFansNums.setText("-");
        }
    }

    private void dealwith(BaseResponse<LiveIncomeBean> result) {
        // getData() must return a non-null bean here; each of its fields is copied straight into
        // its view.
        LiveIncomeBean liveIncomeBean = result.getData();
        GlideUtil.getInstance().loadRound(getActivity(), liveIncomeBean.getAvatar(), avUserHead);
        // Appending an empty string turns the value into its text form before it is shown.
        tvLikeNum.setText(liveIncomeBean.getLive_like() + "");
        tvUserNick.setText(liveIncomeBean.getNickname());
        tvLiveDuration.setText(liveIncomeBean.getDuration());
        tvLiveIncome.setText(liveIncomeBean.getProfit());
        // The user id is prefixed with "ID:", so an id of 1234 shows as "ID:1234".
        tvUserId.setText("ID:" + liveIncomeBean.getUser_id());
        tvLookNum.setText(liveIncomeBean.getTotal_audience() + "");
        mNewAddFansNums.setText(liveIncomeBean.getNew_fans() + "");
        //加载一个模糊的程度的图片做背景图
        GlideUtil.getInstance().loadBlurry(getActivity(), liveIncomeBean.getAvatar(), 20, 20, ivStartLiveReady);
    }


    /**
     * Ends the host activity directly rather than only dismissing the dialog.
     */
    @OnClick(R.id.tv_close)
    public void onViewClicked() {

        getActivity().finish();
    }

    /**
     * Adds a Disposable to the lazily created container so that onDismiss can dispose it together
     * with the others.
     */
    protected void addSubscription(Disposable disposable) {
        if (null == compositeSubscription) {
            compositeSubscription = new CompositeDisposable();
        }
        compositeSubscription.add(disposable);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The isAdded check avoids calling finish through getActivity() after the fragment has
        // been detached, when there is no activity.
        if (isAdded()) {
            getActivity().finish();
        }
        // dispose() cancels everything the container holds; the container is then cleared and
        // dropped, so a later addSubscription starts a fresh one.
        if (null != compositeSubscription && !compositeSubscription.isDisposed()) {
            compositeSubscription.dispose();
            compositeSubscription.clear();
            compositeSubscription = null;
        }

    }

}
