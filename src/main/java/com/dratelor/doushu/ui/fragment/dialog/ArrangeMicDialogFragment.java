/*
 * Shows a bottom-sheet dialog listing a room's pending mic-seat applications and lets the host
 * confirm an applicant for a seat. onCreateDialog inflates and binds the layout and sets up the
 * window, then initView reads the arguments, wires the adapter with swipe and drag, and starts the
 * first fetch. Each fetch refills one shared list that the adapter was built on. Confirmations go
 * out through dialogListener, and a "refresh" signal goes through listener when the queue comes
 * back empty or the dialog is closed.
 */
package com.dratelor.doushu.ui.fragment.dialog;

import android.app.Dialog;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dratelor.doushu.R;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.base.BaseDialogFragment;
import com.dratelor.doushu.entity.response.MicSeatApplyListInfo;
import com.dratelor.doushu.entity.response.MicSiteInfo;
import com.dratelor.doushu.listener.DialogListener;
import com.dratelor.doushu.listener.VoiceDialogListener;
import com.dratelor.doushu.ui.adapter.ArrangeMicAdapter;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemSwipeListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 管理上麦队列
 *
 */
public class ArrangeMicDialogFragment extends BaseDialogFragment {
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.text_refreshData)
    TextView textRefreshData;
    @BindView(R.id.rlv_arrangeMic)
    RecyclerView rlvArrangeMic;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    private FragmentActivity mActivity;
    private View mRootView;
    private String room_id;
    //麦位列表
    private List<MicSiteInfo> data;
    //麦位适配器
    private ArrangeMicAdapter micAdapter;
    private VoiceDialogListener<MicSiteInfo> dialogListener;


     /**
      * Receives "refresh" when a fetch finds no applicants and when the close button is tapped.
      */
     private DialogListener listener;
     public void setListener(DialogListener listener) {
         this.listener = listener;
     }


    /** 麦位列表*/
    public List<MicSiteInfo> getData() {
        return data;
    }
    public void setDialogListener(VoiceDialogListener<MicSiteInfo> dialogListener) {
        this.dialogListener = dialogListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mActivity = getActivity();
        View dialogView = LayoutInflater.from(mActivity).inflate(R.layout.fragment_dialog_arrange_mic, null);
        Dialog dialog = new Dialog(mActivity, R.style.BottomViewTheme_Transparent);
        // Binding must happen before initView, which uses the bound views.
        ButterKnife.bind(this, dialogView);
        dialog.setContentView(dialogView);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.BottomToTopAnim);
        //获取弹框窗体的根视图
        mRootView = dialog.getWindow().getDecorView();
        //设置dialog默认透明
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        WindowManager.LayoutParams params = window.getAttributes();
        // Bottom gravity, full width and content height make the dialog a full-width sheet along
        // the bottom edge.
        params.gravity = Gravity.BOTTOM;
        //宽度持平
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        // The edited params take effect only once they are set back on the window.
        window.setAttributes(params);
        initView(dialog);
        return dialog;
    }

    private void initView(Dialog dialog) {
        // getArguments must not be null here. A missing room_id becomes an empty string and is
        // sent as is.
        room_id = getArguments().getString("room_id", "");
        data = new ArrayList<>();
        micAdapter = new ArrangeMicAdapter(data);
        llEmpty.setVisibility(View.GONE);

        // The callback turns ItemTouchHelper gestures into adapter swipe and drag events once it
        // is attached to the list.
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(micAdapter);
        ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        mItemTouchHelper.attachToRecyclerView(rlvArrangeMic);

        //传入的麦位(数组形式)
        ArrayList<String> currentMicSite = getArguments().getStringArrayList("micSites");
        // Passes the seat list from the arguments unchanged, null included if the key is missing.
        micAdapter.setNewMicData(currentMicSite);
        rlvArrangeMic.setLayoutManager(new LinearLayoutManager(mActivity));
        rlvArrangeMic.setAdapter(micAdapter);

        // Only swipes toward the start edge are allowed, which is leftward in left-to-right
        // layouts.
        itemDragAndSwipeCallback.setSwipeMoveFlags(ItemTouchHelper.START);
        micAdapter.enableSwipeItem();

        OnItemSwipeListener onItemSwipeListener = new OnItemSwipeListener() {
            // Records the row position when a swipe starts. It stays -1 until the first swipe.
            private int currentPos = -1;

            @Override
            public void onItemSwipeStart(RecyclerView.ViewHolder viewHolder, int pos) {
                BaseViewHolder holder = (BaseViewHolder) viewHolder;
                currentPos = pos;
            }

            @Override
            public void clearView(RecyclerView.ViewHolder viewHolder, int pos) {
                // When clearView reports position -1, a toast shows the position recorded at swipe
                // start.
                if (pos == -1){
                    ToastUtils.showShort("移除成功！" + currentPos);
                }
            }

            @Override
            public void onItemSwiped(RecyclerView.ViewHolder viewHolder, int pos) {
            }

            @Override
            public void onItemSwipeMoving(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive) {
                // Paints the area behind a row in the main color while it is being swiped.
                canvas.drawColor(ContextCompat.getColor(getActivity(), R.color.main_color));
            }
        };

        // 滑动监听
        micAdapter.setOnItemSwipeListener(onItemSwipeListener);
        //开启拖拽
        micAdapter.enableDragItem(mItemTouchHelper);
        micAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.text_sure:
                        TextView textView = view.findViewById(R.id.text_sure);
                        // The confirm view's selected state decides between confirming and a "not
                        // selected" toast.
                        if (textView.isSelected()) {
                            if (dialogListener != null){
                                // The adapter's current seat is turned into a string by appending
                                // "" and sent with the applicant on the tapped row.
                                dialogListener.onCompleteTwo(micAdapter.getCurrentSite() + "", micAdapter.getItem(position));
                            }
                        } else {
                            ToastUtils.showShort("未选中");
                        }
                        break;
                    case R.id.text_upMic:
                        // Marks the tapped row as the chosen one in the adapter.
                        micAdapter.setSelectedPosition(position);
                        break;
                }
            }
        });
        // The first fetch runs last, once the adapter and listeners are in place.
        micSeatApplyList();
    }

    private void micSeatApplyList() {
        Map<String, Object> parms = new HashMap<>();
        parms.put("room_id", room_id);
        AppApiService.getInstance().micSeatApplyList(parms, new NetObserver<MicSeatApplyListInfo>(getActivity(), false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(MicSeatApplyListInfo response) {
                // A non-empty result replaces the list and shows it. An empty one clears the list,
                // shows the empty view and signals "refresh". response.getData() must not be null.
                if (response.getData().size() > 0) {
                    data.clear();
                    data.addAll(response.getData());
                    llEmpty.setVisibility(View.GONE);
                    rlvArrangeMic.setVisibility(View.VISIBLE);
                } else {
                    data.clear();
                    llEmpty.setVisibility(View.VISIBLE);
                    rlvArrangeMic.setVisibility(View.GONE);
                    if (listener!=null){
                        listener.onComplete("refresh");
                    }
                }
                // Both branches update the title. For example, three applicants give "当前有3个排麦".
                textTitle.setText(String.format("当前有%d个排麦", data.size()));
                // The whole list is redrawn because its contents were replaced.
                micAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    @OnClick({R.id.iv_close, R.id.ll_empty, R.id.text_refreshData})
    public void onViewClicked(View view) {
        // Close signals "refresh" and then dismisses. Tapping the empty view or the refresh text
        // both fetch the queue again.
        switch (view.getId()) {
            case R.id.iv_close:
                 if (listener!=null){
                    listener.onComplete("refresh");
                }
                dismiss();
                break;
            case R.id.ll_empty:
                micSeatApplyList();
                break;
            case R.id.text_refreshData:
                micSeatApplyList();
                break;
        }
    }
}
