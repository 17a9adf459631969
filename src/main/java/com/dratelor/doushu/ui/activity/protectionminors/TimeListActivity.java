/*
 * Shows a server-supplied list of time options and returns the chosen option's name and value to
 * the caller as an activity result. loadData refills a list that the adapter shares, and
 * notifyDataSetChanged then redraws the rows. Tapping a row makes it the only selected one.
 * Leaving through the toolbar back icon or the hardware back key sends RESULT_OK with "timeName"
 * and "timeValue", which are null if nothing was picked.
 */
package com.dratelor.doushu.ui.activity.protectionminors;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.base.BaseActivity;
import com.dratelor.doushu.entity.response.TimeListBean;
import com.dratelor.doushu.ui.adapter.TimeListAdapter;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class TimeListActivity extends BaseActivity {


    @BindView(R.id.recyclerView_time)
    RecyclerView recyclerViewTime;
    @BindView(R.id.iv_back)
    ImageView iv_back;

    private TimeListAdapter timeListAdapter;
    /**
     * This is the same list instance given to the adapter, so it is changed in place rather than
     * replaced.
     */
    private List<TimeListBean.DataBean> list;

    private String timeName,timeValue;
    /**
     * Passed to the adapter in initView; it is null if the launch bundle had no "time" entry.
     */
    private String triggeringTime;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_time_list;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar)
                .navigationBarColor(R.color.black)
                .init();
    }

    @Override
    protected void initView() {
        super.initView();
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        list = new ArrayList<>();
        timeListAdapter=new TimeListAdapter(list,triggeringTime);
        recyclerViewTime.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewTime.setAdapter(timeListAdapter);
    }


    @Override
    protected void parseInt(Bundle bundle) {
        super.parseInt(bundle);
        triggeringTime = bundle.getString("time");
    }

    @Override
    protected void initData() {
        super.initData();
        loadData();
    }

    @Override
    protected void loadData() {
        super.loadData();
        // No request parameters are sent; errors are ignored, which leaves the list as it was.
        AppApiService.getInstance().timeList(null, new NetObserver<TimeListBean>(this, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(TimeListBean bean) {
                // The list is cleared before adding the new data so rows from an earlier load are
                // not repeated.
                list.clear();
                 list.addAll(bean.getData());
                timeListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String errorMsg) {

            }
        });
    }

    @Override
    protected void initListener() {
        super.initListener();
        timeListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                TimeListBean.DataBean item = timeListAdapter.getItem(position);
                    // Unselecting every item first keeps at most one row selected; the tapped row
                    // ends up selected and its name and value are remembered, so tapping row 2
                    // after row 0 leaves only row 2 marked.
                    for (int i = 0; i < timeListAdapter.getData().size(); i++) {
                        timeListAdapter.getData().get(i).setSelected(false);
                    }
                    if (item.isSelected()) {
                        item.setSelected(false);
                    }else {
                        item.setSelected(true);
                        timeName = item.getName();
                        timeValue = item.getValue();
                    }

                timeListAdapter.notifyDataSetChanged();

        });

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the same result as the hardware back key, so both exits return the
                // current choice.
                Bundle bundle = new Bundle();
                bundle.putString("timeName", timeName);
                bundle.putString("timeValue",timeValue);
                Intent intent=new Intent();
                intent.putExtras(bundle);
                setResult(RESULT_OK,intent);
                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key sets the result before finish, and the event still reaches super.onKeyDown
        // afterwards.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            Bundle bundle = new Bundle();
            bundle.putString("timeName",timeName);
            bundle.putString("timeValue",timeValue);
            Intent intent=new Intent();
            intent.putExtras(bundle);
            setResult(RESULT_OK,intent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
