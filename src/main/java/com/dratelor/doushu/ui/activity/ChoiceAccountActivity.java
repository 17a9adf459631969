package com.dratelor.doushu.ui.activity;

import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dratelor.doushu.R;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.entity.response.AccountListBean;
import com.dratelor.doushu.entity.response.AddAccountBean;
import com.dratelor.doushu.ui.adapter.ChoiceAccountAdapter;
import com.dratelor.doushu.ui.fragment.dialog.ChoiceAccountDialogFragment;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 选择提现账户: the user's withdrawal accounts. A picked account goes back to the cash screen as
 * result code 1000 with the "info" extra; "添加" adds an Alipay or WeChat account first.
 */
public class ChoiceAccountActivity extends BaseRefreshListActivity<AccountListBean.DataBean.ListBean> {

    public static final int RESULT_ACCOUNT = 1000;

    private ChoiceAccountAdapter choiceAccountAdapter;

    @Override
    protected int getInflaterLayout() {
        return R.layout.screens_activity_choice_account;
    }

    @Override
    protected String getScreenTitle() {
        return "选择提现账户";
    }

    @Override
    protected BaseQuickAdapter<AccountListBean.DataBean.ListBean, BaseViewHolder> createAdapter() {
        choiceAccountAdapter = new ChoiceAccountAdapter(new ArrayList<>());
        return choiceAccountAdapter;
    }

    @Override
    protected boolean isPaged() {
        return false;
    }

    @Override
    protected void initView() {
        super.initView();
        TextView addView = findViewById(R.id.tv_bar_right);
        addView.setText("添加");
        addView.setVisibility(View.VISIBLE);
        addView.setOnClickListener(v -> chooseAccountType());
    }

    @Override
    protected void initListener() {
        super.initListener();
        choiceAccountAdapter.setOnItemClickListener((adapter, view, position) -> {
            choiceAccountAdapter.setSelectedPosition(position);
            Intent intent = new Intent();
            intent.putExtra("info", choiceAccountAdapter.getItem(position));
            setResult(RESULT_ACCOUNT, intent);
            finish();
        });
    }

    @Override
    protected void requestPage(int offset) {
        AppApiService.getInstance().getAccountList(new HashMap<>(), new NetObserver<AccountListBean>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(AccountListBean response) {
                showPage(response.getData() == null ? null : response.getData().getList());
            }

            @Override
            public void onError(int code, String msg) {
                showError(code);
            }
        });
    }

    /**
     * Asks Alipay or WeChat, then the account and the holder's name.
     */
    private void chooseAccountType() {
        ChoiceAccountDialogFragment dialogFragment = new ChoiceAccountDialogFragment();
        dialogFragment.setListener(type -> {
            dialogFragment.dismiss();
            showAccountInput(TextUtils.equals(type, "alipay"));
        });
        dialogFragment.show(getSupportFragmentManager(), "ChoiceAccountDialogFragment");
    }

    private void showAccountInput(boolean alipay) {
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = SizeUtils.dp2px(20);
        layout.setPadding(padding, padding / 2, padding, 0);
        EditText accountEdit = new EditText(this);
        accountEdit.setHint(alipay ? "支付宝账号" : "微信号");
        accountEdit.setInputType(InputType.TYPE_CLASS_TEXT);
        EditText nameEdit = new EditText(this);
        nameEdit.setHint("真实姓名");
        nameEdit.setInputType(InputType.TYPE_CLASS_TEXT);
        layout.addView(accountEdit);
        layout.addView(nameEdit);
        new AlertDialog.Builder(this)
                .setTitle(alipay ? "添加支付宝账户" : "添加微信账户")
                .setView(layout)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    String account = accountEdit.getText().toString().trim();
                    String name = nameEdit.getText().toString().trim();
                    if (TextUtils.isEmpty(account) || TextUtils.isEmpty(name)) {
                        ToastUtils.showShort("请填写账号和真实姓名");
                        return;
                    }
                    addAccount(alipay, account, name);
                })
                .show();
    }

    private void addAccount(boolean alipay, String account, String name) {
        Map<String, Object> map = new HashMap<>();
        // 0 is Alipay and 1 WeChat, as the account list shows them.
        map.put("account_type", alipay ? "0" : "1");
        map.put("card_name", alipay ? "支付宝" : "微信");
        map.put("account", account);
        map.put("name", name);
        AppApiService.getInstance().addAccount(map, new NetObserver<AddAccountBean>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(AddAccountBean response) {
                ToastUtils.showShort(response.getMsg());
                loadData();
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }
}
