package com.dratelor.doushu.ui.fragment;

import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.base.BaseFragment;
import com.dratelor.doushu.dialog.GiveDressupPop;
import com.dratelor.doushu.ui.activity.DressUpSelectFriendActivity;
import com.dratelor.doushu.ui.adapter.HeadwearAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 头饰 shop page: the headwear in a three-column grid, like MineHeadwearFragment. Tapping one
 * offers to give it to a friend (DressUpSelectFriendActivity).
 */
public class HeadwearFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private HeadwearAdapter headwearAdapter;
    private List<String> data = new ArrayList<>();

    public static HeadwearFragment newInstance() {
        return new HeadwearFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.screens_fragment_headwear;
    }

    @Override
    protected void initView() {
        // No headwear endpoint exists; the page shows the same two entries MineHeadwearFragment
        // does.
        data.add("1");
        data.add("2");
        headwearAdapter = new HeadwearAdapter(data);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(headwearAdapter);
        headwearAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.rootLayout) {
                GiveDressupPop[] pop = new GiveDressupPop[1];
                pop[0] = GiveDressupPop.create(getActivity(), v -> {
                    pop[0].dismiss();
                    // No headwear purchase endpoint exists, so only giving leads on.
                    if (v.getId() == R.id.tv_give_friend) {
                        startActivity(new Intent(getActivity(), DressUpSelectFriendActivity.class));
                    }
                });
                pop[0].show(recyclerView);
            }
        });
    }
}
