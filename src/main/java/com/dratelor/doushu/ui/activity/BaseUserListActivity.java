package com.dratelor.doushu.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;

/**
 * Base of the lists of users around one user (the "user_id" extra, the signed-in user without
 * one): "我的…" for one's own list, "TA的…" for another's. Tapping a row opens that user's home
 * page.
 */
public abstract class BaseUserListActivity<T> extends BaseRefreshListActivity<T> {

    protected String userId;

    /**
     * The title of one's own list, starting with "我的".
     */
    protected abstract String getMineTitle();

    protected abstract String getUserIdOf(T item);

    @Override
    protected void parseInt(Bundle bundle) {
        super.parseInt(bundle);
        userId = bundle.getString("user_id");
    }

    @Override
    protected String getScreenTitle() {
        if (TextUtils.isEmpty(userId)) {
            userId = SPUtils.getInstance().getString("user_id");
        }
        return TextUtils.equals(userId, getUserID()) ? getMineTitle() : getMineTitle().replace("我的", "TA的");
    }

    @Override
    protected void initListener() {
        super.initListener();
        listAdapter.setOnItemClickListener((adapter, view, position) -> {
            T item = listAdapter.getItem(position);
            if (item != null && !TextUtils.isEmpty(getUserIdOf(item))) {
                Intent intent = new Intent(mthis, HomePageActivity.class);
                intent.putExtra("user_id", getUserIdOf(item));
                startActivity(intent);
            }
        });
    }
}
