/*
 * Shows the red packets passed in the arguments as a snapping, scaled carousel, where a packet can
 * be opened by speaking its command phrase. initView copies the packet list, prepares one set of
 * speech-evaluation parameters and wires the adapter. The adapter's CommandListener calls
 * startRecord to start or stop a recording. When the evaluation's final result scores at least the
 * packet's command score, the adapter is told to open that packet. A single TAIOralEvaluation is
 * shared by all items, so one recording runs at a time and each start replaces its listener.
 */
package com.dratelor.doushu.ui.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dratelor.doushu.R;
import com.dratelor.doushu.base.BaseDialogFragment;
import com.dratelor.doushu.entity.response.RedPacketInfo;
import com.dratelor.doushu.entity.response.socket.RefreshRedPacketMsg;
import com.dratelor.doushu.ui.adapter.RedPacketAdapter;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.leochuan.CenterSnapHelper;
import com.leochuan.ScaleLayoutManager;
import com.leochuan.ScrollHelper;
import com.tencent.taisdk.TAIError;
import com.tencent.taisdk.TAIOralEvaluation;
import com.tencent.taisdk.TAIOralEvaluationData;
import com.tencent.taisdk.TAIOralEvaluationListener;
import com.tencent.taisdk.TAIOralEvaluationParam;
import com.tencent.taisdk.TAIOralEvaluationRet;

import java.util.ArrayList;
import java.util.UUID;

public class RedPacketDialog extends BaseDialogFragment {

    @BindView(R.id.iv_exit)
    ImageView mIvExit;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    Unbinder mUnbinder;
    private FragmentActivity mActivity;
    /**
     * A separate list holds the packets, so the adapter is backed by this list and not by the one
     * returned from the Bundle.
     */
    private ArrayList<RefreshRedPacketMsg> mRedPackets;
    private RedPacketAdapter mPacketAdapter;
    private TAIOralEvaluation mOralEvaluation;
    private TAIOralEvaluationParam mEvaluationParam;
    private ScaleLayoutManager mScaleLayoutManager;
    private int mRoomType;
    private RequestPermissionListener mPermissionListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mActivity = getActivity();
        View rootView = LayoutInflater.from(mActivity).inflate(R.layout.dialog_red_packet, null);
        Dialog dialog = new Dialog(mActivity, R.style.BottomViewTheme_Transparent3);
        mUnbinder = ButterKnife.bind(this, rootView);
        dialog.setContentView(rootView);
        dialog.setCanceledOnTouchOutside(false); //外部点击不取消
        Window window = dialog.getWindow();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Centered and full width, with height that wraps the carousel.
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        initView(dialog);
        return dialog;
    }

    private void initView(Dialog dialog) {

        mRedPackets = new ArrayList<>();
        Bundle bundle = getArguments();

        mRedPackets.clear();
        // A missing "redPacket" key yields null, and the carousel then starts empty.
        ArrayList<RefreshRedPacketMsg> redPackets = bundle.getParcelableArrayList("redPacket");
        if (redPackets != null) {
            mRedPackets.addAll(redPackets);
        }
        String roomId = bundle.getString("roomId");
        mRoomType = bundle.getInt("roomType");
        mOralEvaluation = new TAIOralEvaluation();
        mEvaluationParam = new TAIOralEvaluationParam();
        mEvaluationParam.context = mActivity;
        mEvaluationParam.appId = "YOUR_APP_ID";
        mEvaluationParam.soeAppId = "YOUR_SOE_APP_ID";
        // A fresh UUID per dialog instance, so every recording started from this dialog shares one
        // session id.
        mEvaluationParam.sessionId = UUID.randomUUID().toString();
        mEvaluationParam.workMode = 0;
        mEvaluationParam.evalMode = 1;
        mEvaluationParam.storageMode = 0;
        mEvaluationParam.serverType = 1;
        mEvaluationParam.fileType = 3;
        mEvaluationParam.scoreCoeff = 1.0;
        mEvaluationParam.textMode = 0;
        mEvaluationParam.secretId = "YOUR_SECRET_ID";
        mEvaluationParam.secretKey = "YOUR_SECRET_KEY";

        mPacketAdapter = new RedPacketAdapter(mActivity, mRedPackets, roomId);
        // Item spacing is converted from 10 dp to pixels.
        mScaleLayoutManager = new ScaleLayoutManager(mActivity, SizeUtils.dp2px(10));
        mRecyclerView.setLayoutManager(mScaleLayoutManager);
        mRecyclerView.setAdapter(mPacketAdapter);

        // Off-center items are drawn at no less than 80% opacity and 90% scale. CenterSnapHelper
        // settles the nearest item in the middle.
        mScaleLayoutManager.setMinAlpha(0.8f);
        mScaleLayoutManager.setMinScale(0.9f);
        new CenterSnapHelper().attachToRecyclerView(mRecyclerView);

        initListener();
    }

    private void initListener() {

        mIvExit.setOnClickListener(v -> dismiss());

        mPacketAdapter.setOnItemClickListener((view, position) -> {
            // Tapping an item scrolls it to the center.
            ScrollHelper.smoothScrollToTargetView(mRecyclerView, view);
        });

        mPacketAdapter.setCommandListener(new RedPacketAdapter.CommandListener() {
            @Override
            public void onStartCommand(RedPacketAdapter.RecordVoiceViewHolder holder, RedPacketInfo packetInfo, int position) {
                startRecord(holder, packetInfo, position);
            }

            @Override
            public void onStopCommand() {
                // Stopping only when recording makes a stop without an active recording a no-op.
                // The stop error code is ignored.
                if (mOralEvaluation.isRecording()) {
                    mOralEvaluation.stopRecordAndEvaluation(errCode -> { });
                }
            }
        });
    }

    /**
     * Works as a toggle. A call while recording stops it, and the result then arrives through the
     * listener set by the call that started it, with that call's holder and packet.
     */
    public void startRecord(RedPacketAdapter.RecordVoiceViewHolder holder, RedPacketInfo packetInfo, int position) {
        if (mOralEvaluation.isRecording()) {
            mOralEvaluation.stopRecordAndEvaluation(errCode -> { });
        } else {
            mOralEvaluation.setListener(new TAIOralEvaluationListener() {
                @Override
                public void onEvaluationData(TAIOralEvaluationData evaResult, TAIOralEvaluationRet retCode, TAIError error) {
                    // The result is handed to the main thread before the adapter or a toast is
                    // touched.
                    mActivity.runOnUiThread(() -> {
                        LogUtils.wTag("红包==", new Gson().toJson(retCode));
                        boolean complete = evaResult.bEnd;
                        // Only the final result (bEnd) is judged. With a command score of 80, a
                        // suggestedScore of 85 opens the packet and 79 shows the failure toast. A
                        // null retCode does nothing.
                        if (complete) {
                            if (retCode != null) {
                                if (retCode.suggestedScore >= packetInfo.getCommand_score()) {
                                    mPacketAdapter.startOpenCommonRedPacket(packetInfo, holder);
                                } else {
                                    ToastUtils.showShort("识别未通过");
                                }
                            }

                        }
                    });
                }

                @Override
                public void onEndOfSpeech() {
                }

                @Override
                public void onVolumeChanged(int i) {

                }
            });
            // The parameter object is shared, so its reference text is reset on each start to this
            // packet's command.
            mEvaluationParam.refText = packetInfo.getCommand();
            LogUtils.wTag("口令==", packetInfo.getCommand());
            // Exceptions thrown on start are only logged, and the asynchronous error code is
            // ignored.
            try {
                mOralEvaluation.startRecordAndEvaluation(mEvaluationParam, errCode -> { });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setPermissionListener(RequestPermissionListener permissionListener) {
        this.mPermissionListener = permissionListener;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A recording still running when the dialog goes is stopped, and its result no longer
        // reaches this dialog's adapter.
        if (mOralEvaluation.isRecording()) {
            mOralEvaluation.setListener(null);
            mOralEvaluation.stopRecordAndEvaluation(errCode -> { });
        }
        // Unbinding clears mRecyclerView and mIvExit.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    public interface RequestPermissionListener {
        void requestPermission(RedPacketAdapter.RecordVoiceViewHolder holder, RedPacketInfo packetInfo, int position);
    }
}
