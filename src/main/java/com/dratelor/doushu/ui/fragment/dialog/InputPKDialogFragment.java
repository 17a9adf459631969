/*
 * Shows a centered dialog for entering one custom value whose kind, a topic, a punishment or a
 * time, comes from the "type" argument. onCreateDialog inflates the layout and binds views with
 * ButterKnife before initView sets the title, tip and keyboard for that type. On OK the trimmed
 * text is posted on the default EventBus as a MessageEvent tagged with the same type string, so
 * subscribers tell the cases apart by that tag, and the dialog closes. onDestroyView releases the
 * bindings.
 */
package com.dratelor.doushu.ui.fragment.dialog;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dratelor.doushu.R;
import com.dratelor.doushu.base.BaseDialogFragment;
import com.dratelor.doushu.listener.DialogListener;
import com.star.baselibrary.interf.MessageEvent;

import org.greenrobot.eventbus.EventBus;

public class InputPKDialogFragment extends BaseDialogFragment {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    Unbinder unbinder;


    private DialogListener listener;
    /**
     * Holds the "type" argument. initView reads it to set up the views, and onViewClicked reads it
     * again to tag the posted event.
     */
    String type = "";

    public void setListener(DialogListener listener) {

        this.listener = listener;
    }

    ValueAnimator objectAnimator;

    @NonNull
    @Override

    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final View viewDialog = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_dialog_pkinput, null);
        // Binding must happen before initView, which writes to the bound fields.
        unbinder= ButterKnife.bind(this,viewDialog);
        Dialog dialog = new Dialog(getActivity(), R.style.BottomViewTheme_Transparent);
        dialog.setContentView(viewDialog);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.BottomToTopAnim);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        // Wrap-content size with center gravity keeps the dialog at the layout's own size in the
        // middle of the screen.
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        objectAnimator = ObjectAnimator.ofFloat(0f, 1000f);
        initView(dialog);
        return dialog;
    }

    private void initView(Dialog dialog) {
        // Arguments must carry a "type" string. A value outside the three cases leaves the
        // layout's default texts and input type.
        type = getArguments().getString("type");
        switch (type) {
            case "pkfriend_inputtopic":
                tvTitle.setText("自定义主题");
                tvTips.setText("最多支持6个字");
                et_content.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            case "pkfriend_inputpunish":
                tvTitle.setText("自定义惩罚主题");
                tvTips.setText("最多支持6个字");
                et_content.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            case "pkfriend_inputtime":
                tvTitle.setText("自定义时间");
                tvTips.setText("最多支持60分钟");
                // Only the time case gets a digits-only keyboard. The tip states the 60-minute
                // limit, but it is only text.
                et_content.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;

        }

    }

    @OnClick({R.id.tv_cancle, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancle:
                dismiss();
                break;
            case R.id.tv_ok:
                // All three cases post the same event shape, so the value is sent as typed, for
                // example " 30 " becomes "30", and empty input sends "". Any other type posts
                // nothing, yet the dialog still closes.
                switch (type) {
                    case "pkfriend_inputtime":
                        EventBus.getDefault().post(new MessageEvent(type, et_content.getText().toString().trim()));
                        break;
                    case "pkfriend_inputpunish":
                        EventBus.getDefault().post(new MessageEvent(type, et_content.getText().toString().trim()));
                        break;
                    case "pkfriend_inputtopic":
                        EventBus.getDefault().post(new MessageEvent(type, et_content.getText().toString().trim()));
                        break;

                }

                dismiss();
                break;
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers a view destroyed before onCreateDialog bound anything.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
