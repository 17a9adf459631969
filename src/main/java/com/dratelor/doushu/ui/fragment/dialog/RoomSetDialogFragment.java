/*
 * Bottom dialog where a host picks a room type and, for some types, a value, reported as
 * listener.onCallBack(endType, type_val). The starting type comes from the "roomType" argument and
 * onSelected highlights its entry. Clicking the selected entry does nothing; normal ("0") and vip
 * ("4") report at once with an empty value, password ("1") opens an InputFragment, and fee ("2"),
 * grade ("5") and time ("3") open a LiveCommon input dialog, reporting only after a non-empty
 * value is confirmed. This dialog is dismissed before each follow-up is shown.
 */
package com.dratelor.doushu.ui.fragment.dialog;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dratelor.doushu.R;
import com.dratelor.doushu.base.BaseDialogFragment;
import com.dratelor.doushu.dialog.LiveCommon;
import com.dratelor.doushu.listener.DialogInterface;
import com.dratelor.doushu.listener.RoomTypeListener;
import com.dratelor.doushu.utils.DimensUtil;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;

public class RoomSetDialogFragment extends BaseDialogFragment {

    @BindView(R.id.tv_normal_live)
    TextView tvNormalLive;
    @BindView(R.id.tv_password_live)
    TextView tvPasswordLive;
    @BindView(R.id.tv_fee_live)
    TextView tvFeeLive;
    @BindView(R.id.tv_grade_live)
    TextView tvGradeLive;
    @BindView(R.id.tv_vip_live)
    TextView tvVipLive;
    @BindView(R.id.tv_time_live)
    TextView tvTimeLive;
    /**
     * Result of binding the inflated layout; its unbind clears the view fields and their click
     * listeners.
     */
    Unbinder unbinder;


    /**
     * Code of the entry last clicked or passed in; set before a follow-up input is confirmed, so
     * it can differ from endType when that input is cancelled.
     */
    private String type;
    /**
     * Code most recently reported to the listener; null until the first report.
     */
    private String endType;
    /**
     * Value reported with endType; reset to "" for normal and vip.
     */
    private String type_val;
    private RoomTypeListener listener;


    /**
     * Every report is skipped while the listener is null, so it must be set before a choice is
     * made.
     */
    public void setListener(RoomTypeListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout params are dropped; size and position
        // are set on the window below instead.
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_dialog_set_room, null);
        Dialog dialog = new Dialog(getActivity(), R.style.BottomViewTheme_Transparent);
        // Views are bound before initView so onSelected can style them.
        unbinder = ButterKnife.bind(this, inflate);
        dialog.setContentView(inflate);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.BottomToTopAnim);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.gravity = Gravity.BOTTOM;
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Height is a fixed 220 passed through DimensUtil's dp2px for this activity, independent
        // of content.
        windowParams.height = DimensUtil.getInsatance().dp2px(getActivity(), 220);
        window.setAttributes(windowParams);
        initView(dialog);
        return dialog;
    }

    private void initView(Dialog dialog) {
        // A missing "roomType" gives null, and onSelected then dims every entry and shows the open
        // password icon.
        type = getArguments().getString("roomType");
        // Styling is applied only once here; each click dismisses the dialog instead of restyling
        // it.
        onSelected(type);
    }


    @OnClick({R.id.tv_normal_live, R.id.tv_vip_live, R.id.tv_password_live, R.id.tv_grade_live, R.id.tv_time_live, R.id.tv_fee_live})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_normal_live:
                // Re-clicking the current type returns without dismissing or reporting; the same
                // guard opens every case.
                if (TextUtils.equals("0", type)) {
                    return;
                } else {
                    // Dismisses first, then reports "0" with an empty value.
                    dismiss();
                    type = "0";
                    endType = "0";
                    type_val = "";
                    if (listener != null) {
                        listener.onCallBack(endType, type_val);
                    }
                }
                break;
            case R.id.tv_password_live:

                if (TextUtils.equals("1", type)) {
                    return;
                } else {
                    // type moves to "1" now, while endType and type_val change only when a
                    // password is accepted.
                    type = "1";
                    dismiss();
                    Bundle bundle = new Bundle();
                    bundle.putString("extra_content", "您要设置的密码（长度为6为纯数字）");
                    bundle.putString("extra_title", "请设置房间密码");
                    // Passes the last reported value under PASSWORD, whichever type it belonged
                    // to.
                    bundle.putString("PASSWORD", type_val);
                    InputFragment dataFragment = new InputFragment();
                    dataFragment.setArguments(bundle);
                    dataFragment.setPaySuccessCallBack(new InputFragment.InputCallBack() {
                        @Override
                        public void onInputFinish(String password) {
                            // An empty password shows a toast and leaves the input open; a
                            // non-empty one is reported and the input closed.
                            if (TextUtils.isEmpty(password)) {
                                ToastUtils.showShort("密码不能为空");
                                return;
                            }
                            type_val = password;
                            endType = type;
                            if (listener != null) {
                                listener.onCallBack(endType, type_val);
                            }
                            dataFragment.dismiss();
                        }

                        @Override
                        public void cancel() {
                            dataFragment.dismiss();
                        }
                    });

                    // Shown under tag "input" on this fragment's manager.
                    dataFragment.show(getFragmentManager(), "input");
                }
                break;
            case R.id.tv_fee_live:
                if (TextUtils.equals("2", type)) {
                    return;
                } else {
                    dismiss();
                    type = "2";
                    // LiveCommon receives the new type, the last reported endType and type_val;
                    // the hint names the account unit from the "init" preferences.
                    LiveCommon.showInputContentDialog(getActivity(), "设置门票房间", type, endType, type_val, "入房需要收取的门票费用（单位：" + SPUtils.getInstance("init").getString("app_account_name") + "）", new DialogInterface() {
                        @Override
                        public void cancelDialog(View view, Dialog dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void determineDialog(View view, Dialog dialog) {
                            // Reads the input dialog's own et_input; empty text shows a toast and
                            // keeps it open, otherwise the text is reported unchanged and the
                            // dialog closed.
                            EditText et_number = dialog.findViewById(R.id.et_input);
                            if (TextUtils.isEmpty(et_number.getText().toString())) {
                                ToastUtils.showShort("门票费用不能为空");
                            } else {
                                type_val = et_number.getText().toString();
                                endType = type;
                                if (listener != null) {
                                    listener.onCallBack(endType, type_val);
                                }
                                dialog.dismiss();
                            }
                        }
                    });
                }
                break;
            case R.id.tv_grade_live:
                if (TextUtils.equals("5", type)) {
                    return;
                } else {
                    dismiss();
                    type = "5";
                    // The grade entry uses code "5", matching the code onSelected checks for
                    // tvGradeLive.
                    LiveCommon.showInputContentDialog(getActivity(), "设置等级房间", type, endType, type_val, "进入房间所需要的最低等级限制（选取范围：1～80）", new DialogInterface() {
                        @Override
                        public void cancelDialog(View view, Dialog dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void determineDialog(View view, Dialog dialog) {
                            // Same confirm rule as the fee dialog: any non-empty text is reported
                            // as is.
                            EditText et_number = dialog.findViewById(R.id.et_input);
                            if (TextUtils.isEmpty(et_number.getText().toString())) {
                                ToastUtils.showShort("等级不能为空");
                            } else {
                                type_val = et_number.getText().toString();
                                endType = type;
                                if (listener != null) {
                                    listener.onCallBack(endType, type_val);
                                }
                                dialog.dismiss();
                            }
                        }
                    });
                }

                break;
            case R.id.tv_time_live:
                if (TextUtils.equals("3", type)) {
                    return;
                } else {
                    dismiss();
                    type = "3";
                    // The hint's unit here comes from "app_recharge_unit", not the account name
                    // used for the fee entry.
                    LiveCommon.showInputContentDialog(getActivity(), "设置计时房间", type, endType, type_val, "房间每分钟需收取的费用（单位：" + SPUtils.getInstance("init").getString("app_recharge_unit") + "）", new DialogInterface() {
                        @Override
                        public void cancelDialog(View view, Dialog dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void determineDialog(View view, Dialog dialog) {
                            // Same confirm rule: empty text shows a toast, otherwise the text is
                            // reported and the dialog closed.
                            EditText et_number = dialog.findViewById(R.id.et_input);
                            if (TextUtils.isEmpty(et_number.getText().toString())) {
                                ToastUtils.showShort("计时收费斗币不能为空");
                            } else {
                                type_val = et_number.getText().toString();
                                endType = type;
                                if (listener != null) {
                                    listener.onCallBack(endType, type_val);
                                }
                                dialog.dismiss();
                            }
                        }
                    });
                }
                break;
            case R.id.tv_vip_live:
                if (TextUtils.equals("4", type)) {
                    return;
                } else {
                    // Like normal, reports at once with code "4" and an empty value.
                    dismiss();
                    type = "4";
                    endType = "4";
                    type_val = "";
                    if (listener != null) {
                        listener.onCallBack(endType, type_val);
                    }
                }
                break;
        }
    }


    // Highlights the entry of the current room type and dims the others
    private void onSelected(String type) {
        // One entry per code: 0 normal, 1 password, 2 fee, 3 time, 4 vip, 5 grade; the match gets
        // alpha 1.0 and the rest 0.5.
        if (TextUtils.equals("0", type)) {
            tvNormalLive.setAlpha(1.0f);
        } else {
            tvNormalLive.setAlpha(0.5f);
        }

        // The password entry is marked by swapping its top drawable instead of its alpha.
        if (TextUtils.equals("1", type)) {
            Drawable drawable = getResources().getDrawable(R.mipmap.ic_room_password);
            tvPasswordLive.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        } else {
            Drawable drawable = getResources().getDrawable(R.mipmap.ic_room_password_open);
            tvPasswordLive.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        }

        if (TextUtils.equals("2", type)) {
            tvFeeLive.setAlpha(1.0f);
        } else {
            tvFeeLive.setAlpha(0.5f);
        }
        if (TextUtils.equals("5", type)) {
            tvGradeLive.setAlpha(1.0f);
        } else {
            tvGradeLive.setAlpha(0.5f);
        }
        if (TextUtils.equals("4", type)) {
            tvVipLive.setAlpha(1.0f);
        } else {
            tvVipLive.setAlpha(0.5f);
        }
        if (TextUtils.equals("3", type)) {
            tvTimeLive.setAlpha(1.0f);
        } else {
            tvTimeLive.setAlpha(0.5f);
        }
    }
}
