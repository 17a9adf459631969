/*
 * Bottom sheet that displays a sticker's theme and content text passed in the arguments.
 * onCreateDialog inflates and binds the layout and sets a full-width window, 375 dp tall, at the
 * bottom with a slide animation; initView then fills both TextViews.
 */
package com.dratelor.doushu.ui.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratelor.doushu.R;
import com.dratelor.doushu.base.BaseDialogFragment;
import com.blankj.utilcode.util.SizeUtils;

public class FeatureStickerShowDialogFragment extends BaseDialogFragment {
    @BindView(R.id.text_theme)
    TextView textTheme;
    @BindView(R.id.text_content)
    TextView textContent;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_feature_sticker, null);
        Dialog dialog = new Dialog(getActivity(), R.style.BottomViewTheme_Transparent);
        ButterKnife.bind(this, rootView);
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
        // dp2px converts 375 dp to pixels for the device density; at a density of 3 this is 1125
        // px.
        params.height = SizeUtils.dp2px(375);
        window.setAttributes(params);
        initView(dialog);
        return dialog;
    }

    private void initView(Dialog dialog) {
        // Requires a non-null argument bundle; a missing "theme" leaves the title text empty.
        String theme = getArguments().getString("theme");
        String content = getArguments().getString("content");
        textTheme.setText(theme);
        // Null or empty content falls back to the placeholder text, so the body is never blank.
        textContent.setText(TextUtils.isEmpty(content) ? "暂无内容描述" : content);
    }
}
