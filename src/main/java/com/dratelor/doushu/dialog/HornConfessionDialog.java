/*
 * An alert dialog about noble membership. onCreateView inflates dialog_horn, binds its button and
 * sets the button's label from the noble_level string stored in SharedPreferences. A click on the
 * button closes the dialog and starts OpenNobleActivity.
 */
package com.dratelor.doushu.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dratelor.doushu.R;
import com.dratelor.doushu.application.MyApplication;
import com.dratelor.doushu.ui.activity.noble.OpenNobleActivity;
import com.dratelor.doushu.utils.StringUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.flyco.dialog.widget.internal.BaseAlertDialog;

public class HornConfessionDialog extends BaseAlertDialog<HornConfessionDialog> {
    @BindView(R.id.tv_open_noble)
    TextView tvOpenNoble;

    public HornConfessionDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        View view = View.inflate(MyApplication.getInstance().getApplicationContext(), R.layout.dialog_horn, null);
        ButterKnife.bind(this, view);
        // noble_level is read with a default of "0" and turned into an int. Levels 1 and 2 get the
        // upgrade label, while 0 and anything from 3 up get the open label: for example, level 2
        // shows 升级贵族 and level 5 shows 开通贵族.
        if (StringUtils.getInsatance().toInt(SPUtils.getInstance().getString("noble_level", "0")) < 3 && StringUtils.getInsatance().toInt(SPUtils.getInstance().getString("noble_level", "0")) > 0) {
            tvOpenNoble.setText("升级贵族");
        } else {
            tvOpenNoble.setText("开通贵族");
        }
        setCanceledOnTouchOutside(true);
        return view;
    }

    @OnClick({R.id.tv_open_noble})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_open_noble:
                // The dialog is closed before the activity starts.
                dismiss();
                ActivityUtils.startActivity(OpenNobleActivity.class);
                break;
        }
    }
}
