/*
 * Renders each owned vehicle as a wide image card with a state button. The button's label and
 * background depend on is_use. The button is registered as a child click, so the host screen
 * reacts to taps through the adapter's child-click listener.
 */
package com.dratelor.doushu.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dratelor.doushu.R;
import com.dratelor.doushu.entity.response.MyHonorableCarResponse;
import com.dratelor.doushu.utils.GlideUtil;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class MyHonorableCarAdapter extends BaseQuickAdapter<MyHonorableCarResponse, BaseViewHolder> {

    public MyHonorableCarAdapter() {
        super(R.layout.adapter_myhonorable_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, MyHonorableCarResponse carResponse) {
        ImageView mCarImg = holder.getView(R.id.bg);
        int sWidth = ScreenUtils.getScreenWidth();
        ConstraintLayout.LayoutParams mCarImgLayoutParams = (ConstraintLayout.LayoutParams) mCarImg.getLayoutParams();
        // The card spans the screen width less 28dp, and its height is that width times the fixed
        // ratio. Example: a 1080px-wide screen at density 3 gives 28dp = 84px, a width of 996 and
        // a height of (int)(996 × 0.5251397) = 523.
        mCarImgLayoutParams.width = sWidth - SizeUtils.dp2px(28);
        mCarImgLayoutParams.height = (int) ((sWidth - SizeUtils.dp2px(28)) * 0.5251397f);
        mCarImg.setLayoutParams(mCarImgLayoutParams);
        GlideUtil.getInstance().loadRectangleWHDefaultCorner(mContext,carResponse.getIcon(), mCarImg);
        TextView mStateTv = holder.getView(R.id.tv_state);
        // Only an is_use of "1" gives the first label with the cancel background. "0", null or any
        // other value gives the second label with the confirm background.
        if (TextUtils.equals("1",carResponse.getIs_use())) {
            mStateTv.setText("取消座驾");
            mStateTv.setBackgroundResource(R.drawable.bg_honorable_cancel);
        } else {
            mStateTv.setText("使用座驾");
            mStateTv.setBackgroundResource(R.drawable.bg_honorable_sure);
        }
        // The tap is only forwarded to the adapter's child-click listener; the label changes after
        // the host updates the item and rebinds the row.
        holder.addOnClickListener(R.id.tv_state);
    }

}
