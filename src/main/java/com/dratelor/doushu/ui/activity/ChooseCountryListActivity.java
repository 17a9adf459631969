package com.dratelor.doushu.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.base.BaseActivity;
import com.dratelor.doushu.callback.DataCallback;
import com.dratelor.doushu.callback.EmptyCallback;
import com.dratelor.doushu.callback.ErrorCallback;
import com.dratelor.doushu.entity.response.CountryListResponse;
import com.dratelor.doushu.listener.MyTextWatcher;
import com.dratelor.doushu.ui.adapter.ChooseCountryListAdapter;
import com.dratelor.doushu.widget.LetterView;
import com.star.baselibrary.entity.BaseResponse;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

/**
 * 选择国家和地区: the phone codes grouped by letter, with a letter index and a search field. A
 * pick comes back as result code 292 with the "code" (without "+") and "country_name" extras.
 */
public class ChooseCountryListActivity extends BaseActivity {

    public static final int RESULT_COUNTRY = 292;

    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private ChooseCountryListAdapter adapter;
    private StickyRecyclerHeadersDecoration headersDecoration;
    private List<CountryListResponse> countryList;

    @Override
    protected int getInflaterLayout() {
        return R.layout.screens_activity_choose_country;
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected View layoutLoadService() {
        return findViewById(R.id.screens_country_content);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar)
                .statusBarColor(R.color.background_pager_color)
                .statusBarDarkFont(false, 0.3f)
                .navigationBarColor(R.color.black)
                .init();
    }

    @Override
    protected void initView() {
        super.initView();
        setUpBackToolbar("选择国家和地区");
        recyclerView = findViewById(R.id.recyclerView);
        LetterView letterView = findViewById(R.id.screens_country_letters);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ChooseCountryListAdapter(letterView);
        recyclerView.setAdapter(adapter);
        headersDecoration = new StickyRecyclerHeadersDecoration(adapter);
        recyclerView.addItemDecoration(headersDecoration);
        letterView.setOnLetterSelectedListener(this::scrollToLetter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnCountryItemClick((area, code) -> {
            Intent intent = new Intent();
            intent.putExtra("country_name", area);
            intent.putExtra("code", code);
            setResult(RESULT_COUNTRY, intent);
            finish();
        });
        EditText searchEdit = findViewById(R.id.screens_country_search);
        searchEdit.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (countryList != null) {
                    adapter.getFilter().filter(s.toString().trim());
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        loadData();
    }

    @Override
    protected void loadData() {
        super.loadData();
        AppApiService.getInstance().getPhoneCodes(new HashMap<>(), new NetObserver<BaseResponse<List<CountryListResponse>>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<CountryListResponse>> response) {
                countryList = response.getData();
                if (countryList == null || countryList.isEmpty()) {
                    loadService.showCallback(EmptyCallback.class);
                    return;
                }
                headersDecoration.invalidateHeaders();
                adapter.setData(countryList);
                loadService.showSuccess();
            }

            @Override
            public void onError(int code, String msg) {
                if (loadService != null) {
                    loadService.showCallback(code == 600 ? DataCallback.class : ErrorCallback.class);
                }
            }
        });
    }

    /**
     * Scrolls the group of the picked letter ("热" is the "热门" group) to the top.
     */
    private void scrollToLetter(String letter) {
        if (countryList == null || TextUtils.isEmpty(letter)) {
            return;
        }
        int position = 0;
        for (CountryListResponse group : countryList) {
            String title = group.getTitle();
            if (TextUtils.equals(title, letter) || (TextUtils.equals(letter, "热") && TextUtils.equals(title, "热门"))) {
                layoutManager.scrollToPositionWithOffset(position, 0);
                return;
            }
            position += group.getList().size();
        }
    }
}
