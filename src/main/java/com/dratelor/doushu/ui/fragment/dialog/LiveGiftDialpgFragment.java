/*
 * Shows a bottom sheet with two pages, gifts and backpack, each a list fragment built from the
 * "coin" argument. onCreateView only inflates and binds. onStart then styles the window and, on
 * every call, rebuilds the pager and reattaches the tab listeners. The two radio buttons pick the
 * pager page, and the chosen one is drawn at full opacity while the other is dimmed to 0.4.
 */
package com.dratelor.doushu.ui.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratelor.doushu.R;
import com.dratelor.doushu.base.BaseDialogFragment;
import com.dratelor.doushu.ui.adapter.PagerFragmentAdapter;
import com.dratelor.doushu.ui.fragment.GiftListDialogFragment;
import com.dratelor.doushu.ui.fragment.PacketListDialogFragment;
import com.dratelor.doushu.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class LiveGiftDialpgFragment extends BaseDialogFragment {

    @BindView(R.id.rb_gift)
    RadioButton rbGift;
    @BindView(R.id.rb_package)
    RadioButton rbPackage;
    @BindView(R.id.vp_dialog_gift)
    NoScrollViewPager vpDialogGift;
    private List<CharSequence> titles = new ArrayList<>();
    private List<Fragment> mFragments = new ArrayList<>();
    @BindView(R.id.l_root_view)
    LinearLayoutCompat lRootView;
    private List<TextView> mTvTitles;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view =
                LayoutInflater.from(getActivity()).inflate(R.layout.dialog_fragment_live_gift, null);

        // Views are bound here, before onStart uses them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window settings are applied in onStart because the dialog and its window exist by then.
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.BottomToTopAnim);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Anchors the sheet at the bottom across the full width, with height following content, no
        // dimming behind and a transparent background.
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.dimAmount = 0f;
        window.setAttributes(layoutParams);
        // Runs on each onStart, so the pager and its fragments are rebuilt whenever the dialog
        // starts again.
        initView();
        initListener();

    }

    private void initView() {
        String coin = getArguments().getString("coin");

        mTvTitles = new ArrayList<>();
        mTvTitles.clear();

        // Clearing first keeps both lists at exactly two entries when onStart repeats.
        titles.clear();
        titles.add("礼物");
        titles.add("背包");

        mFragments.clear();
        // Both pages receive the same coin string from the arguments.
        mFragments.add(GiftListDialogFragment.newInstance(coin));
        mFragments.add(PacketListDialogFragment.newInstance(coin));


        // The child fragment manager ties the page fragments to this dialog's lifecycle.
        PagerFragmentAdapter pagerFragmentAdapter = new PagerFragmentAdapter(getChildFragmentManager(), titles, mFragments);
        vpDialogGift.setAdapter(pagerFragmentAdapter);
        vpDialogGift.setCurrentItem(0);
        // Applied on the NoScrollViewPager; the page changes below come from the radio buttons.
        vpDialogGift.setScanScroll(false);
    }

    private void initListener() {
        rbGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vpDialogGift.setCurrentItem(0);
                // The selected tab is drawn at full opacity and the other is dimmed to 0.4.
                rbPackage.setAlpha((float) 0.4);
                rbGift.setAlpha((float) 1.0);

            }
        });
        // Mirrors the gift listener with the opacities swapped.
        rbPackage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vpDialogGift.setCurrentItem(2);
                rbPackage.setAlpha((float) 1.0);
                rbGift.setAlpha((float) 0.4);
            }
        });
    }
}
