package com.dratelor.doushu.agentWebFile;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dratelor.doushu.R;

/**
 * A web page under a title bar: the "title" argument, or the page's own title when that is empty
 * (or the "toMainActivity" marker). The back arrow goes back in the page history, then leaves.
 */
public class AgentWebFragment extends NoTitleAgentWebFragment {

    private TextView titleView;
    private boolean fixedTitle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.screens_fragment_agentweb, container, false);
    }

    @Override
    protected ViewGroup getWebParent(View view) {
        return view.findViewById(R.id.screens_web_container);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        titleView = view.findViewById(R.id.screens_web_title);
        String title = getArguments() == null ? null : getArguments().getString("title");
        fixedTitle = !TextUtils.isEmpty(title) && !TextUtils.equals("toMainActivity", title);
        if (fixedTitle) {
            titleView.setText(title);
        }
        view.findViewById(R.id.screens_web_back).setOnClickListener(v -> {
            if (mAgentWeb == null || !mAgentWeb.back()) {
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    protected void onPageTitle(String title) {
        super.onPageTitle(title);
        if (!fixedTitle && titleView != null) {
            titleView.setText(title);
        }
    }
}
