/*
 * Hosts a JsbridgeWebFragment in container_framelayout and passes it the url and title extras from
 * the launching intent. Key presses go to the fragment first. Back always finishes the activity,
 * and opens MainActivity first when the title extra is "toMainActivity".
 */
package com.dratelor.doushu.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dratelor.doushu.R;
import com.dratelor.doushu.agentWebFile.AgentWebFragment;
import com.dratelor.doushu.agentWebFile.JsbridgeWebFragment;
import com.dratelor.doushu.base.BaseActivity;

/**
 * desc   : 代理Activity
 */
public class AgnetWebViewActivity extends BaseActivity {

    public static final String TYPE_KEY = "type_key";

    private FragmentManager mFragmentManager;
    private AgentWebFragment mAgentWebFragment;
    private String url;
    private String title;
    private FrameLayout mFrameLayout ;






    @Override
    protected int getInflaterLayout() {
        return R.layout.agnetwebview;
    }

    @Override
    protected void initView() {
        super.initView();
        mFrameLayout = findViewById(R.id.container_framelayout);

        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        mFragmentManager = getSupportFragmentManager();
        openFragment();
    }



    private void openFragment() {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        Bundle              bundle      = new Bundle();
        // The same Bundle given to getInstance is filled with url_key and title after the add call
        // but before the commit.
        mAgentWebFragment = JsbridgeWebFragment.getInstance(bundle);
        transaction.add(R.id.container_framelayout,mAgentWebFragment,JsbridgeWebFragment.class.getName());
        bundle.putString("url_key",url);
        bundle.putString("title",title);
        // commitAllowingStateLoss lets the commit go through even after the activity state has
        // been saved, at the cost that the transaction may not be restored.
        transaction.commitAllowingStateLoss();

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The fragment handles the key first. Only when it returns false does the default activity
        // handling run.
        if (mAgentWebFragment!=null&&mAgentWebFragment.onFragmentKeyDown(keyCode, event))
            return true;

            return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back only finishes this activity. A title of
        // exactly "toMainActivity" opens MainActivity before finishing.
        if (TextUtils.equals("toMainActivity",title)){
            gotoActivity(MainActivity.class);
        }
        finish();
    }
}
