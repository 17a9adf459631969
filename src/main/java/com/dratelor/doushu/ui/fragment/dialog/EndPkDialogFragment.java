/*
 * Bottom sheet that asks to end a live room PK. onCreateDialog inflates and binds the layout,
 * keeps the Unbinder, and pins a full-width window to the bottom; initView then loads both avatars
 * from the arguments as rounded images. Tapping the end button reports "select.pk_btn_endpk" to
 * the listener, if one was set, and dismisses, and onDestroyView releases the bindings.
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dratelor.doushu.R;
import com.dratelor.doushu.base.BaseDialogFragment;
import com.dratelor.doushu.listener.DialogListener;
import com.dratelor.doushu.utils.GlideUtil;

/**
 * 直播间PK结束确认
 */
public class EndPkDialogFragment extends BaseDialogFragment {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.active_img)
    ImageView activeImg;
    @BindView(R.id.target_img)
    ImageView targetImg;
    @BindView(R.id.tv_endPK)
    TextView tvEndPK;

    /**
     * Held from ButterKnife.bind so onDestroyView can clear the bound view fields; it is null
     * until onCreateDialog has run.
     */
    Unbinder unbinder;
    private DialogListener listener;
    ValueAnimator objectAnimator;

    /**
     * Set this before the dialog is shown; with no listener the end button only dismisses.
     */
    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_dialog_endpk, null);
        unbinder = ButterKnife.bind(this, rootView);
        Dialog dialog = new Dialog(getActivity(), R.style.BottomViewTheme_Transparent);

        // 设置视图
        dialog.setContentView(rootView);
        dialog.setCanceledOnTouchOutside(true);

        // 获取window
        Window window = dialog.getWindow();
        // 设置window的出入的样式
        window.setWindowAnimations(R.style.BottomToTopAnim);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

        objectAnimator = ObjectAnimator.ofFloat(0, 1000f);


        initView(dialog);

        return dialog;
    }

    private void initView(Dialog dialog) {
        // Requires a non-null argument bundle; the "active_avatar" and "target_avatar" strings are
        // the image sources for the two rounded avatars.
        String selfAvatar = getArguments().getString("active_avatar");
        String targetAvatar = getArguments().getString("target_avatar");
        GlideUtil.getInstance().loadRound(getActivity(), selfAvatar, activeImg);
        GlideUtil.getInstance().loadRound(getActivity(), targetAvatar, targetImg);
    }


    @OnClick({R.id.tv_endPK})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_endPK) {
            if (listener != null) {
                // The listener is told before dismiss, so it runs while the dialog is still
                // attached.
                listener.onComplete("select.pk_btn_endpk");
            }
            dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views when the fragment's view is destroyed; the binding throws if
        // unbind is called a second time.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
