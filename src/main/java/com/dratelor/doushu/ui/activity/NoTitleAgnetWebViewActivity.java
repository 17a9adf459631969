/*
 * Hosts a web page in a full-screen fragment. The url and title from the launching Intent go into
 * a Bundle for a NoTitleJsbridgeWebFragment, which is added into the layout's container. Key
 * presses are offered to that fragment before the activity's default handling.
 */
package com.dratelor.doushu.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dratelor.doushu.R;
import com.dratelor.doushu.agentWebFile.NoTitleJsbridgeWebFragment;
import com.dratelor.doushu.base.BaseActivity;

public class NoTitleAgnetWebViewActivity extends BaseActivity {

    public static final String TYPE_KEY = "type_key";
    private FragmentManager mFragmentManager;
    private NoTitleJsbridgeWebFragment mAgentWebFragment;
    private String url;
    private String title;

    @Override
    protected void initView() {
        super.initView();
        // Either extra may be absent, in which case null is put into the fragment's bundle.
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        mFragmentManager = this.getSupportFragmentManager();
        openFragment();
    }

    private void openFragment() {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        Bundle bundle = new Bundle();
        // The fragment reference is kept for onKeyDown, and its class name is the tag it is added
        // under.
        transaction.add(R.id.container_framelayout, mAgentWebFragment = NoTitleJsbridgeWebFragment.getInstance(bundle), NoTitleJsbridgeWebFragment.class.getName());
        bundle.putString("url_key", url);
        bundle.putString("title", title);
        // Unlike commit, this does not throw if the activity's state was already saved, but then
        // the addition may be lost when the state is restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The field is null until openFragment has run, and then keys go straight to the default
        // handling. Otherwise the fragment gets the first chance, and a true result consumes the
        // key.
        if (mAgentWebFragment != null) {
            if (mAgentWebFragment.onFragmentKeyDown(keyCode, event)) {
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getInflaterLayout() {
        // This layout must contain container_framelayout, the host view that openFragment adds the
        // fragment into.
        return R.layout.agnetwebview;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

}
