/*
 * A bottom sheet for choosing video resolution. initView checks the radio button that matches the
 * "sharpness" argument and only then attaches the change listener. Any later change reports "sd",
 * "hd" or "fhd" to the DialogListener and closes the sheet. Tapping outside closes it with no
 * callback.
 */
package com.dratelor.doushu.ui.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dratelor.doushu.R;
import com.dratelor.doushu.base.BaseDialogFragment;
import com.dratelor.doushu.listener.DialogListener;

public class ResolutionDialogFragment extends BaseDialogFragment {

    private DialogListener listener;
    private View mRootView;


    @BindView(R.id.rg_resolution)
    RadioGroup rgResolution;
    Unbinder unbinder;
    @BindView(R.id.rb_hd)
    RadioButton rbHd;
    @BindView(R.id.rb_sd)
    RadioButton rbSd;
    @BindView(R.id.rb_fhd)
    RadioButton rbFhd;

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_dialog_resolution, null);
        Dialog dialog = new Dialog(getActivity(), R.style.BottomViewTheme_Transparent);
        // Binding comes before initView, which reads rgResolution and the radio buttons.
        unbinder = ButterKnife.bind(this, contentView);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(true); //外部点击取消
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setWindowAnimations(R.style.BottomToTopAnim);

        mRootView = dialogWindow.getDecorView();
        //设置对话框背景为透明
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        //获得窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        //设置窗口高度为包裹内容

        lp.gravity = Gravity.BOTTOM;
        // Anchored to the bottom and full width, with height wrapped to the buttons, and it slides
        // in through BottomToTopAnim.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //将属性设置给窗体

        dialogWindow.setAttributes(lp);
        initView(dialog);
        return dialog;
    }

    private void initView(Dialog dialog) {
        // Requires a "sharpness" argument, since switching on a null String throws
        // NullPointerException. Values other than "0", "1" and "2" leave no button checked.
        String sharpness = getArguments().getString("sharpness");
        switch (sharpness){
            case "0":
                rgResolution.check(R.id.rb_sd);
                break;
            case "1":
                rgResolution.check(R.id.rb_hd);
                break;
            case "2":
                rgResolution.check(R.id.rb_fhd);
                break;
        }
        // The listener is attached after the initial check, so the preselection neither reports a
        // choice nor dismisses.
        rgResolution.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Tapping the button that is already checked fires no change, so the sheet stays
                // open until a different choice or an outside tap.
                switch (checkedId){
                    case R.id.rb_sd:
                        // Without a listener the choice is dropped, but the sheet still closes.
                        if (listener != null) {
                            listener.onComplete("sd");
                        }
                        dismiss();
                        break;
                    case R.id.rb_hd:
                        if (listener != null) {
                            listener.onComplete("hd");
                        }
                        dismiss();
                        break;
                    case R.id.rb_fhd:
                        if (listener != null) {
                            listener.onComplete("fhd");
                        }
                        dismiss();
                        break;
                }
            }
        });
    }
}
