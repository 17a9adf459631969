package com.dratelor.doushu.ui.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dratelor.doushu.R;
import com.dratelor.doushu.base.BaseDialogFragment;
import com.dratelor.doushu.entity.response.StickerListBean;
import com.dratelor.doushu.listener.SingleCallback;
import com.dratelor.doushu.ui.adapter.PagerFragmentAdapter;
import com.dratelor.doushu.ui.fragment.FunctionPasterFragment;
import com.dratelor.doushu.ui.fragment.TextPasterFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 贴纸: the live room's stickers by kind (feature, text, image, exclusive), one tab each. The
 * picked sticker goes to the single callback with its kind, and the dialog closes.
 */
public class PasterDialogFragment extends BaseDialogFragment {

    private SingleCallback<String, StickerListBean.DataBean> singleCallback;

    public void setSingleCallback(SingleCallback<String, StickerListBean.DataBean> singleCallback) {
        this.singleCallback = singleCallback;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.BottomViewTheme_Transparent);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.BottomToTopAnim);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        return dialog;
    }

    /**
     * The pages are child fragments, so the content comes from onCreateView.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.screens_dialog_paster, container, false);
        SingleCallback<String, StickerListBean.DataBean> callback = (type, sticker) -> {
            if (singleCallback != null) {
                singleCallback.onSingleCallback(type, sticker);
            }
            dismiss();
        };
        FunctionPasterFragment functionFragment = FunctionPasterFragment.newInstance();
        functionFragment.setSingleCallback(callback);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(functionFragment);
        String[] types = {"text", "image", "exclusive"};
        for (String type : types) {
            TextPasterFragment fragment = TextPasterFragment.newInstance(type);
            fragment.setSingleCallback(callback);
            fragments.add(fragment);
        }
        List<CharSequence> titles = new ArrayList<>();
        titles.add("功能");
        titles.add("文字");
        titles.add("图片");
        titles.add("专属");
        ViewPager viewPager = rootView.findViewById(R.id.screens_paster_pager);
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(new PagerFragmentAdapter(getChildFragmentManager(), titles, fragments));
        TabLayout tabLayout = rootView.findViewById(R.id.screens_paster_tabs);
        tabLayout.setupWithViewPager(viewPager);
        return rootView;
    }
}
