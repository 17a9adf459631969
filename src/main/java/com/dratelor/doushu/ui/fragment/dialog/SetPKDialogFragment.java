/*
 * Bottom dialog for picking a PK mode. onCreateDialog records the screen width, builds a
 * full-width bottom sheet, binds its views and calls initView. initView reads the "pkconf" list
 * from the arguments, and addView adds one image row per entry to ll_pkselect. A tap on a row
 * reports a "select.*" key with that entry through PKDialogListener, and the rule and record
 * buttons report a key with a null entry. Unlike SetDialogFragment, none of these taps closes the
 * dialog.
 */
package com.dratelor.doushu.ui.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dratelor.doushu.R;
import com.dratelor.doushu.base.BaseDialogFragment;
import com.dratelor.doushu.entity.response.bean.CreateRoomBean;
import com.dratelor.doushu.listener.PKDialogListener;
import com.dratelor.doushu.utils.DimensUtil;
import com.dratelor.doushu.utils.GlideUtil;
import com.star.baselibrary.util.AppConfig;

import java.util.ArrayList;
import java.util.List;

public class SetPKDialogFragment extends BaseDialogFragment {

    @BindView(R.id.tv_info_rule)
    TextView tvInfoRule;
    @BindView(R.id.tv_pk_record)
    TextView tvPkRecord;
    @BindView(R.id.ll_pkselect)
    LinearLayout ll_pkselect;
    Unbinder unbinder;
    private PKDialogListener<CreateRoomBean.PkConf> listener;
    private AppConfig instance;

    /**
     * Screen width in pixels, set in onCreateDialog before addView, which sizes every image from
     * it.
     */
    int screen_width = 0;

    public SetPKDialogFragment() {
    }

    public void setListener(PKDialogListener<CreateRoomBean.PkConf> listener) {
        this.listener = listener;
    }

    /**
     * Replaced in initView by the argument list, which addView then iterates, so that list must
     * not be null.
     */
    List<CreateRoomBean.PkConf> pkConfList = new ArrayList<>();


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View container = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_dialog_setpk, null);
        //设置弹窗样式
        Dialog dialog = new Dialog(getActivity(), R.style.BottomViewTheme_Transparent);
        screen_width = DimensUtil.getInsatance().getwidthPixels(getActivity());
        unbinder = ButterKnife.bind(this, container);
        //初始化dialog视图
        dialog.setContentView(container);
        dialog.setCanceledOnTouchOutside(true);
        //初始化dialog 位置
        Window window = dialog.getWindow();

        window.setWindowAnimations(R.style.BottomToTopAnim);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        initView(dialog);
        return dialog;
    }

    private void initView(Dialog dialog) {

        // The arguments must carry a "pkconf" parcelable list; its order becomes the row order.
        pkConfList = getArguments().getParcelableArrayList("pkconf");
        addView();

    }

    private void addView() {

        for (int position = 0; position < pkConfList.size(); position++) {
            LinearLayout addView = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.item_pkselect, null);
            //设置图片大小
            int height = (int) ((screen_width - DimensUtil.dp2px(getActivity(), 30.0f)) / (pkConfList.get(position).getWidth() / pkConfList.get(position).getHeight()));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screen_width - DimensUtil.dp2px(getActivity(), 30.0f), height);//创建布局属性
            ImageView image = addView.findViewById(R.id.iv_pk_allpeople);
            GlideUtil.getInstance().loadRectangleHWDefaultCorner(getActivity(), pkConfList.get(position).getImage(), image);
            image.setLayoutParams(params);//重新设置图片大小
            // Captured as final so each row's listener reads its own entry from pkConfList.
            final int index = position;
            //点击事件
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // pk_type "rand" reports "select.pk_allpeople", "friend" reports
                    // "select.pk_friend" and "pk_rank" reports "select.pk_rank". Any other type
                    // does nothing.
                    if (pkConfList.get(index).getPk_type().equals("rand")) {
                        if (null != listener) {
                            listener.onCompleteTwo("select.pk_allpeople", pkConfList.get(index));
                        }
                    } else if (pkConfList.get(index).getPk_type().equals("friend")) {
                        if (null != listener) {
                            listener.onCompleteTwo("select.pk_friend", pkConfList.get(index));
                        }
                    } else if (pkConfList.get(index).getPk_type().equals("pk_rank")) {
                        if (null != listener) {
                            listener.onCompleteTwo("select.pk_rank", pkConfList.get(index));
                        }
                    }
                }
            });
            ll_pkselect.addView(addView);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @OnClick({R.id.tv_info_rule, R.id.tv_pk_record})
    public void onViewClicked(View view) {
        // The footer buttons carry no entry, so the listener gets null as its second argument.
        switch (view.getId()) {
            case R.id.tv_info_rule://PK 规则
                if (null != listener) {
                    listener.onCompleteTwo("select.info_rule", null);
                }
                break;
            case R.id.tv_pk_record://PK 对战记录
                if (null != listener) {
                    listener.onCompleteTwo("select.pk_record", null);
                }
                break;
        }
    }


}
