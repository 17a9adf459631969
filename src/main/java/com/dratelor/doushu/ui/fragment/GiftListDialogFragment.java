package com.dratelor.doushu.ui.fragment;

import android.os.Bundle;
import android.widget.GridView;
import android.widget.TextView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.base.BaseFragment;
import com.dratelor.doushu.entity.response.bean.LiveGiftBean;
import com.dratelor.doushu.ui.adapter.GridViewVideoAdapter;
import com.blankj.utilcode.util.SPUtils;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.MessageEvent;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The "礼物" page of the live gift dialog: the room's gifts in a grid above the balance ("coin"
 * argument). The picked gift is sent as a "giftLive" MessageEvent, which the live room sends over
 * its socket.
 */
public class GiftListDialogFragment extends BaseFragment {

    private List<LiveGiftBean> gifts = new ArrayList<>();
    private GridViewVideoAdapter giftAdapter;
    private LiveGiftBean selectedGift;
    private TextView sendView;
    private String coin;

    public static GiftListDialogFragment newInstance(String coin) {
        Bundle args = new Bundle();
        args.putString("coin", coin);
        GiftListDialogFragment fragment = new GiftListDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void managerArguments(Bundle bundle) {
        super.managerArguments(bundle);
        coin = bundle.getString("coin");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.screens_fragment_gift_list;
    }

    @Override
    protected void initView() {
        ((TextView) mView.findViewById(R.id.screens_gift_balance)).setText("余额：" + (coin == null ? "0" : coin)
                + SPUtils.getInstance("init").getString("app_recharge_unit"));
        GridView gridView = mView.findViewById(R.id.screens_gift_grid);
        giftAdapter = new GridViewVideoAdapter(getActivity(), gifts, 0);
        gridView.setAdapter(giftAdapter);
        sendView = mView.findViewById(R.id.screens_gift_send);
        gridView.setOnItemClickListener((parent, view, position, id) -> {
            selectedGift = giftAdapter.getItem(position);
            sendView.setEnabled(true);
        });
        sendView.setOnClickListener(v -> {
            if (selectedGift != null) {
                EventBus.getDefault().post(new MessageEvent<>("giftLive", selectedGift));
            }
        });
        loadGifts();
    }

    private void loadGifts() {
        AppApiService.getInstance().getLiveGift(new HashMap<>(), new NetObserver<BaseResponse<List<LiveGiftBean>>>(getActivity(), false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<LiveGiftBean>> response) {
                gifts.clear();
                if (response.getData() != null) {
                    gifts.addAll(response.getData());
                }
                giftAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }
}
