/*
 * Bottom dialog inviting the viewer to follow a room's anchor. onCreateDialog builds the window
 * and binds the views, and initData shows the anchor's avatar, name and a fixed prompt. Tapping
 * follow sends a follow request with the anchor's user_id; on success the code posts a "follow"
 * event, sets isFollow and dismisses. onStop reports "continue" to the listener whenever the
 * dialog stops without a successful follow.
 */
package com.dratelor.doushu.ui.fragment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dratelor.doushu.R;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.base.BaseDialogFragment;
import com.dratelor.doushu.entity.response.bean.EnterRoomBean;
import com.dratelor.doushu.entity.response.bean.LiveSetBean;
import com.dratelor.doushu.listener.DialogListener;
import com.dratelor.doushu.utils.GlideUtil;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.MessageEvent;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class FellowInfoDialogFragment extends BaseDialogFragment {
    @BindView(R.id.iv_userHead)
    CircleImageView ivUserHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.text_follow)
    TextView textFollow;
    private DialogListener listener;
    private EnterRoomBean.AnchorBean anchorInfo;
    /**
     * True only after a follow request succeeds. It decides whether onStop sends "continue", and
     * initData resets it each time the dialog is created.
     */
    private boolean isFollow = false;
    private Context mContext;

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mContext = getContext();
        // Full screen width in pixels, used below as the window width so the dialog spans edge to
        // edge.
        int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;

        Dialog builder = new Dialog(mContext, R.style.dialog_no_background);
        //点击外部取消
        builder.setCanceledOnTouchOutside(true);
        Window window = builder.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_dialog_fellow, null);
        //将布局设置给Dialog
        builder.setContentView(rootView);
        window.setWindowAnimations(R.style.BottomToTopAnim);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);//设置弹窗的宽高
        // Binding comes after setContentView and before initData, which writes to the bound views.
        ButterKnife.bind(this, rootView);
        initData();
        return builder;
    }

    private void initData() {
        // Requires a non-null argument bundle. anchorInfo may still be null; then the views keep
        // their layout defaults and the follow button does nothing.
        anchorInfo = getArguments().getParcelable("anchorInfo");
        isFollow = false;

        if (anchorInfo != null) {
            GlideUtil.getInstance().loadRound(mContext, anchorInfo.getAvatar(), ivUserHead);
            tvName.setText(anchorInfo.getNickname());
            tvSign.setText("关注主播，不再迷路");
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // onStop also runs when the host leaves the foreground, so "continue" can be reported then
        // as well as on dismissal.
        if (!isFollow) {
            if (null != listener)
                listener.onComplete("continue");
        }
    }

    @OnClick(R.id.text_follow)
    public void onViewClicked() {
        if (null != anchorInfo){
            getFollow(anchorInfo.getUser_id());
        }
    }

    protected void getFollow(String userId) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId);
        AppApiService.getInstance().getFollow(map, new NetObserver<BaseResponse<LiveSetBean>>(getActivity(), false) {
            @Override
            public void disposable(Disposable d) {
                FellowInfoDialogFragment.this.addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<LiveSetBean> baseResponse) {
                EventBus.getDefault().post(new MessageEvent("follow", "1"));
                // Set before dismiss, so the onStop that dismissal triggers sees a completed
                // follow and skips the "continue" callback.
                FellowInfoDialogFragment.this.isFollow = true;
                FellowInfoDialogFragment.this.dismiss();
            }

            // On failure the dialog stays open and isFollow stays false, so a later close still
            // reports "continue".
            @Override
            public void onError(int status, String msg) {

            }
        });
    }

}
