package com.dratelor.doushu.ui.fragment.noble;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.base.BaseFragment;
import com.dratelor.doushu.entity.response.NobleDetailsResponse;
import com.dratelor.doushu.ui.adapter.NobleAdapter;
import com.dratelor.doushu.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * One noble level's page in OpenNobleActivity: its medal, name and privileges (those of other
 * levels greyed). The activity hands in the level's detail with setData, also before the page's
 * view exists.
 */
public class NobleFragment extends BaseFragment {

    private NobleDetailsResponse.DataBean mData;
    private List<NobleDetailsResponse.DataBean.PrivilegesBean> privileges = new ArrayList<>();
    private NobleAdapter nobleAdapter;

    public static NobleFragment newInstance() {
        return new NobleFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.screens_fragment_noble;
    }

    @Override
    protected void initView() {
        RecyclerView recyclerView = mView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        nobleAdapter = new NobleAdapter(privileges);
        recyclerView.setAdapter(nobleAdapter);
        showData();
    }

    public void setData(NobleDetailsResponse.DataBean data) {
        mData = data;
        showData();
    }

    private void showData() {
        if (mData == null || nobleAdapter == null) {
            return;
        }
        GlideUtil.getInstance().loadSquareDefaultCorner(getActivity(), mData.getIcon(), (ImageView) mView.findViewById(R.id.screens_noble_icon));
        ((TextView) mView.findViewById(R.id.screens_noble_name)).setText(mData.getName());
        ((TextView) mView.findViewById(R.id.screens_noble_privilege_count)).setText("尊享 " + mData.getHave_privilege_amount()
                + "/" + mData.getTotal_privilege_amount() + " 项特权");
        privileges.clear();
        if (mData.getPrivileges() != null) {
            privileges.addAll(mData.getPrivileges());
        }
        nobleAdapter.notifyDataSetChanged();
    }
}
