/*
 * Shows a bottom sheet where the user picks how many of a gift to wish for, either from a
 * server-supplied list of preset numbers or by typing into an input row added as the list footer.
 * The preset rows and the input field share one result, giftNum: tapping a row stores that row's
 * gift_number, and focusing or editing the field overwrites it with the typed text. The confirm
 * button passes giftNum to the registered SingleCallback under the key "gift_num" and closes the
 * sheet.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dratelor.doushu.R;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.base.BaseDialogFragment;
import com.dratelor.doushu.entity.response.GiftNumConfigBean;
import com.dratelor.doushu.listener.MyTextWatcher;
import com.dratelor.doushu.listener.SingleCallback;
import com.dratelor.doushu.ui.adapter.WishGiftNumberAdapter;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class WishGiftNumberDialogFragment extends BaseDialogFragment implements BaseQuickAdapter.OnItemClickListener {
    private FragmentActivity mActivity;
    private Unbinder unbinder;
    private View mRootView;
    private WishGiftNumberAdapter wishGiftNumberAdapter;
    /**
     * Passed to the adapter while still empty; the config request in initView fills it later.
     */
    private List<GiftNumConfigBean.DataBean> data = new ArrayList<>();
    private SingleCallback<String, String> singleCallback;
    @BindView(R.id.tv_back)
    TextView tv_back;
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private ImageView iv_tick;
    private EditText et_gift_number;
    /**
     * Index of the last tapped preset row. It stays 0 until a row is tapped, so focusing the input
     * field before any tap clears the flag of row 0.
     */
    private int selectedPosition;
    /**
     * Value sent on confirm; it stays null until a row is tapped or the field gains focus or
     * changes.
     */
    private String giftNum;

    public void setSingleCallback(SingleCallback<String, String> singleCallback) {
        this.singleCallback = singleCallback;

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mActivity = getActivity();
        View root = LayoutInflater.from(mActivity).inflate(R.layout.fragment_dialog_wishgift_number, null);
        Dialog dialog = new Dialog(mActivity, R.style.BottomViewTheme_Transparent);
        unbinder = ButterKnife.bind(this, root);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.BottomToTopAnim);
        mRootView = window.getDecorView();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;// 设置宽度
        lp.height = SizeUtils.dp2px(550);
        window.setAttributes(lp);
        initView(dialog);
        return dialog;
    }

    private void initView(Dialog dialog) {
        wishGiftNumberAdapter = new WishGiftNumberAdapter(data);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(wishGiftNumberAdapter);
        wishGiftNumberAdapter.setOnItemClickListener(this);
        // The custom-number row is a footer, so it always follows the preset rows and is not part
        // of the adapter's data list.
        ConstraintLayout footView = (ConstraintLayout) LayoutInflater.from(mActivity).inflate(R.layout.view_wishgiftnumber, null, false);
        wishGiftNumberAdapter.addFooterView(footView);
        iv_tick = footView.findViewById(R.id.iv_tick);
        et_gift_number = footView.findViewById(R.id.et_gift_number);
        et_gift_number.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View view, boolean b) {
                // On focus, the tick moves to the input row, the current text becomes giftNum, and
                // the previously selected preset row is unmarked, so only one choice looks active.
                if (b) {
                    iv_tick.setVisibility(View.VISIBLE);
                    giftNum = et_gift_number.getText().toString();
                    // Keeps the index valid while the list is still empty, for example before the
                    // config request has answered.
                    if (selectedPosition < wishGiftNumberAdapter.getData().size()) {
                        wishGiftNumberAdapter.getData().get(selectedPosition).setSelected(false);
                        wishGiftNumberAdapter.notifyItemChanged(selectedPosition);
                    }
                } else {
                    iv_tick.setVisibility(View.GONE);
                    KeyboardUtils.hideSoftInput(et_gift_number);
                }
            }
        });
        et_gift_number.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                giftNum = s.toString();
            }
        });
        // Requests the preset numbers with no parameters. The subscription goes to
        // addCompositeDisposable, and onError does nothing, so after a failure only the input row
        // is offered.
        AppApiService.getInstance().getGiftNumConfig(null, new NetObserver<GiftNumConfigBean>(getActivity(), false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(GiftNumConfigBean result) {
                data.addAll(result.getData());
                wishGiftNumberAdapter.setNewData(data);
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    @OnClick({R.id.tv_back, R.id.tv_confirm})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                dismiss();
                break;
            case R.id.tv_confirm:
                if (singleCallback != null) {
                    // Only the exact text "0" is refused with a toast. Any other value is passed
                    // on, including an empty string, or null when nothing was chosen.
                    if (!TextUtils.equals(giftNum, "0")) {
                        singleCallback.onSingleCallback("gift_num", giftNum);
                    } else {
                        ToastUtils.showShort("礼物数量不能为0");
                    }
                }
                // The sheet closes after every confirm, also after the toast and when no callback
                // is set.
                dismiss();
                break;
        }
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        iv_tick.setVisibility(View.GONE);
        selectedPosition = position;
        // All flags are cleared before the tapped row is set, so exactly one row is marked;
        // notifyDataSetChanged redraws every row because any of them may have changed.
        for (int i = 0; i < wishGiftNumberAdapter.getData().size(); i++) {
            wishGiftNumberAdapter.getData().get(i).setSelected(false);
        }
        wishGiftNumberAdapter.getData().get(position).setSelected(true);
        wishGiftNumberAdapter.notifyDataSetChanged();
        // For example, tapping a row whose gift_number is "10" makes confirm send "10", replacing
        // any text typed earlier.
        giftNum = wishGiftNumberAdapter.getData().get(position).getGift_number();
    }
}
