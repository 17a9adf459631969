/*
 * Shows the headwear list as a three-column vertical grid, filled by MainHeadwearAdapter from a
 * list of strings; the adapter and the grid are set up in initView.
 */
package com.dratelor.doushu.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.base.BaseFragment;
import com.dratelor.doushu.ui.adapter.MainHeadwearAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 头饰
 */
public class MineHeadwearFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private MainHeadwearAdapter mainHeadwearAdapter;
    private List<String> data = new ArrayList<>();

    public static MineHeadwearFragment newInstance() {
        return new MineHeadwearFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_headwear;
    }

    @Override
    protected void initView() {
        // Two entries are added before the adapter is built. In a three-column grid they fill the
        // first two cells of one row and leave the third empty.
        data.add("1");
        data.add("2");
        mainHeadwearAdapter = new MainHeadwearAdapter(data);
        // Three spans per row, vertical, with reverseLayout false: items fill left to right, then
        // top to bottom.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(mainHeadwearAdapter);
        mainHeadwearAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }
}
