package com.dratelor.doushu.ui.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dratelor.doushu.R;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.base.BaseDialogFragment;
import com.dratelor.doushu.entity.response.NewGiftDialogResponse;
import com.dratelor.doushu.ui.adapter.NewRewardGiftAdapter;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.MessageEvent;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Gift for a video: the reward gifts in pages of eight and the balance. "赠送" hands the picked gift
 * on to RewardGiftDialogFragment, which takes a message and rewards the video's author
 * ("send_to_uid", video "id"), then posts a SendGiftEvent with the new reward rank, typed by the
 * "from" argument (1 the home feed, 2 the video list, 3 the video detail); "充值" asks the host for
 * the recharge dialog.
 */
public class NewGiftVideoDialogFragment extends BaseDialogFragment {

    private static final int PAGE_SIZE = 8;

    private final List<NewGiftDialogResponse.GiftBean> gifts = new ArrayList<>();
    private final List<GridView> pages = new ArrayList<>();
    private ViewPager viewPager;
    private TextView balanceView;
    private int selectedIndex = -1;
    private String sendToUid;
    private String videoId;
    private int eventType;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.screens_dialog_new_gift_video, null);
        Dialog dialog = new Dialog(getActivity(), R.style.BottomViewTheme_Transparent);
        dialog.setContentView(rootView);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.BottomToTopAnim);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

        Bundle bundle = getArguments();
        sendToUid = bundle == null ? null : bundle.getString("send_to_uid");
        videoId = bundle == null ? null : bundle.getString("id");
        String from = bundle == null ? null : bundle.getString("from");
        eventType = TextUtils.equals(from, "videoList") ? 2 : TextUtils.equals(from, "detail") ? 3 : 1;

        viewPager = rootView.findViewById(R.id.viewpager);
        balanceView = rootView.findViewById(R.id.screens_gift_balance);
        showBalance(SPUtils.getInstance().getString("bean", "0"));
        rootView.findViewById(R.id.screens_gift_send).setOnClickListener(v -> sendGift());
        rootView.findViewById(R.id.screens_gift_recharge).setOnClickListener(v ->
                EventBus.getDefault().post(new MessageEvent("rechargeGift")));
        loadGifts();
        return dialog;
    }

    private void showBalance(String bean) {
        balanceView.setText("余额：" + bean + SPUtils.getInstance("init").getString("app_recharge_unit"));
    }

    private void loadGifts() {
        Map<String, Object> map = new HashMap<>();
        map.put("video_id", videoId);
        AppApiService.getInstance().getRewardGift(map, new NetObserver<BaseResponse<NewGiftDialogResponse>>(getActivity(), false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<NewGiftDialogResponse> response) {
                NewGiftDialogResponse data = response.getData();
                if (data == null) {
                    return;
                }
                if (!TextUtils.isEmpty(data.getBean())) {
                    showBalance(data.getBean());
                }
                gifts.clear();
                if (data.getList() != null) {
                    gifts.addAll(data.getList());
                }
                selectedIndex = -1;
                showPages();
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    private void showPages() {
        pages.clear();
        int pageCount = (gifts.size() + PAGE_SIZE - 1) / PAGE_SIZE;
        for (int i = 0; i < pageCount; i++) {
            GridView gridView = new GridView(getActivity());
            gridView.setNumColumns(4);
            NewRewardGiftAdapter adapter = new NewRewardGiftAdapter(getActivity(), gifts, i, PAGE_SIZE);
            adapter.setOnPositionClick(this::select);
            gridView.setAdapter(adapter);
            pages.add(gridView);
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    /**
     * pos indexes the whole gift list; one gift at a time is picked.
     */
    private void select(int pos) {
        for (int i = 0; i < gifts.size(); i++) {
            gifts.get(i).setSelected(i == pos);
        }
        selectedIndex = pos;
        for (GridView page : pages) {
            ((NewRewardGiftAdapter) page.getAdapter()).notifyDataSetChanged();
        }
    }

    private void sendGift() {
        if (selectedIndex < 0 || selectedIndex >= gifts.size()) {
            ToastUtils.showShort("请选择礼物");
            return;
        }
        NewGiftDialogResponse.GiftBean gift = gifts.get(selectedIndex);
        Bundle bundle = new Bundle();
        bundle.putString("icon", gift.getIcon());
        bundle.putString("name", gift.getName());
        bundle.putInt("price", Integer.parseInt(gift.getPrice()));
        bundle.putString("send_to_uid", sendToUid);
        bundle.putString("giftId", gift.getGift_id());
        bundle.putString("video_id", videoId);
        bundle.putInt("type", eventType);
        RewardGiftDialogFragment rewardDialog = new RewardGiftDialogFragment();
        rewardDialog.setArguments(bundle);
        rewardDialog.show(getFragmentManager(), "RewardGiftDialogFragment");
        dismiss();
    }
}
