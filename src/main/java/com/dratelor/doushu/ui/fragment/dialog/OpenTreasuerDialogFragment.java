package com.dratelor.doushu.ui.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.base.BaseDialogFragment;
import com.dratelor.doushu.entity.response.TreasuerGift;
import com.dratelor.doushu.utils.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The gifts a video's treasure chest gave (the "treasuerlist" argument), now in the user's
 * backpack.
 */
public class OpenTreasuerDialogFragment extends BaseDialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.screens_dialog_open_treasure, null);
        Dialog dialog = new Dialog(getActivity(), R.style.custom_dialog2);
        dialog.setContentView(rootView);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.IOSAnimStyle);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

        List<TreasuerGift> gifts = getArguments() == null ? null : getArguments().getParcelableArrayList("treasuerlist");
        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerView.setAdapter(new TreasureGiftAdapter(gifts == null ? new ArrayList<>() : new ArrayList<>(gifts)));
        rootView.findViewById(R.id.screens_treasure_ok).setOnClickListener(v -> dismiss());
        return dialog;
    }

    private static class TreasureGiftAdapter extends BaseQuickAdapter<TreasuerGift, BaseViewHolder> {

        TreasureGiftAdapter(List<TreasuerGift> data) {
            super(R.layout.screens_item_treasure_gift, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, TreasuerGift item) {
            GlideUtil.getInstance().loadUrlNoDefaultImg(mContext, item.getIcon(), (ImageView) helper.getView(R.id.screens_treasure_icon));
            helper.setText(R.id.screens_treasure_name, item.getName())
                    .setText(R.id.screens_treasure_num, "x" + item.getNum());
        }
    }
}
