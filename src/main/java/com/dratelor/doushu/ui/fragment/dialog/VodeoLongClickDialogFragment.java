/*
 * Shows a centered long-press menu for one video, built from the "video" parcelable and "position"
 * int arguments. It offers download, a collect toggle and "dislike". Each choice runs its action,
 * posts a VideoInfoChange carrying the same VideoInfo object and position so listeners can update
 * that list item, then closes the dialog. The collect request is sent before the local flag is
 * flipped. Its error callback can arrive after the dialog is gone; it reverts the flag and posts a
 * second event.
 */
package com.dratelor.doushu.ui.fragment.dialog;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dratelor.doushu.R;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.base.BaseActivity;
import com.dratelor.doushu.base.BaseDialogFragment;
import com.dratelor.doushu.entity.response.ChangeState;
import com.dratelor.doushu.entity.response.VideoInfo;
import com.dratelor.doushu.event.VideoInfoChange;
import com.dratelor.doushu.listener.DialogListener;
import com.dratelor.doushu.utils.DownLoadVideoUtil;
import com.blankj.utilcode.util.ToastUtils;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class VodeoLongClickDialogFragment extends BaseDialogFragment {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_load)
    TextView tvLoad;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.tv_lose)
    TextView tvLose;
    private DialogListener listener;
    /**
     * Read from the arguments in initView and changed in place by the collect toggle, so
     * VideoInfoChange receivers see this same object.
     */
    VideoInfo videoInfo;

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    Unbinder unbinder;

    ValueAnimator objectAnimator;
    /**
     * Index of the video in the caller's list, echoed back in every VideoInfoChange; initView
     * overwrites it, and Bundle.getInt gives 0 when the key is missing.
     */
    private int position = -1;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        //加载布局文件
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_dialog_longclick, null);
        // Binding must happen before initView, which writes to tvCollect.
        unbinder = ButterKnife.bind(this, rootView);
        Dialog dialog = new Dialog(getActivity(), R.style.BottomViewTheme_Transparent);
        dialog.setContentView(rootView);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.BottomToTopAnim);
        //window背景设置透明
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.CENTER;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        objectAnimator = ObjectAnimator.ofFloat(0f, 1000.0f);
        initView(dialog);
        return dialog;
    }

    private void initView(Dialog dialog) {
        // The arguments must carry a "video" parcelable; without one videoInfo is null and the
        // getIs_collect call below throws.
        videoInfo = getArguments().getParcelable("video");
        position = getArguments().getInt("position");
        // An is_collect of 1 means already collected, so the button offers removal with the filled
        // icon; any other value offers collecting.
        if (videoInfo.getIs_collect() == 1) {
            tvCollect.setText("取消收藏");
            tvCollect.setCompoundDrawablesWithIntrinsicBounds(null, getContext().getResources().getDrawable(R.mipmap.iconcollect), null, null);
        } else {
            tvCollect.setText("收藏");
            tvCollect.setCompoundDrawablesWithIntrinsicBounds(null, getContext().getResources().getDrawable(R.mipmap.video_pop_up_icon_shoucang_default), null, null);
        }
    }

    @OnClick({R.id.tv_load, R.id.tv_collect, R.id.tv_lose})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_load:
                // Casts the host activity to BaseActivity, so this option works only when the
                // dialog is shown from such an activity.
                DownLoadVideoUtil.getInsatance().downFilm(videoInfo, (BaseActivity) getActivity());
                dismiss();
                break;
            case R.id.tv_collect:
                //收藏视频接口
                submitcollect(videoInfo);
                // The local flag is flipped and the toast shown right away. None of this waits for
                // the request result; a failed request flips the flag back.
                if (videoInfo.getIs_collect() == 1) {
                    ToastUtils.showShort("取消收藏");
                    videoInfo.setIs_collect(0);
                } else {
                    videoInfo.setIs_collect(1);
                    ToastUtils.showShort("收藏成功");
                }
                // Posted with the already-flipped flag: e.g. is_collect 1, tap, request sent, flag
                // set to 0, event carries 0.
                EventBus.getDefault().post(new VideoInfoChange("collect", videoInfo, position));
                dismiss();
                break;
            case R.id.tv_lose:
                //发送不喜欢的接口
                submitdislike(videoInfo);
                ToastUtils.showShort("操作成功，将减少此类视频推送");
                EventBus.getDefault().post(new VideoInfoChange("dislike", videoInfo, position));
                dismiss();
                break;
        }
    }

    /**
     * 不喜欢
     */
    private void submitdislike(VideoInfo videoInfo) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", videoInfo.getId());
        AppApiService.getInstance().submitdislike(map, new NetObserver<BaseResponse<ChangeState>>(getActivity(), false) {
            @Override
            public void disposable(Disposable d) {
                // Tied to the fragment's composite disposable.
                addCompositeDisposable(d);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {

            }


            @Override
            public void onSuccess(BaseResponse<ChangeState> responseBean) {

            }
        });
    }

    /**
     * 收藏视频
     */
    private void submitcollect(VideoInfo videoInfo) {
        Map<String, Object> map = new HashMap<>();
        // The body holds only the video id and type "video", with no wanted state, so the same
        // request is sent for collecting and for removing.
        map.put("target_id", videoInfo.getId());
        map.put("type", "video");
        AppApiService.getInstance().submitcollect(map, new NetObserver<BaseResponse<ChangeState>>(getActivity(), false) {
            @Override
            public void disposable(Disposable d) {
                // Not tied to the dialog: it closes right after the tap, and a failure must still flip the flag back.
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // Undoes the flip made at tap time: e.g. the flag went from 0 to 1, a failure sets
                // it back to 0 and posts another "collect" event so listeners revert too.
                videoInfo.setIs_collect(videoInfo.getIs_collect() == 1 ? 0 : 1);
                ToastUtils.showShort(errorMsg);
                EventBus.getDefault().post(new VideoInfoChange("collect", videoInfo, position));
            }


            @Override
            public void onSuccess(BaseResponse<ChangeState> responseBean) {
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder stays null if onCreateDialog never ran.
        if (unbinder != null) {
            unbinder.unbind();
        }

    }
}
