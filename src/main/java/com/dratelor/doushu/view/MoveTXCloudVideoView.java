/*
 * A draggable video tile that inflates its layout into itself and binds the avatar, video view,
 * collect icon and background with ButterKnife. It forwards taps on the background to a listener.
 * Getters fall back to findViewById on the inflated root when a bound field is null.
 */
package com.dratelor.doushu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratelor.doushu.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

import de.hdodenhof.circleimageview.CircleImageView;

public class MoveTXCloudVideoView extends MoveTXCloudVideoLayout {
    @BindView(R.id.iv_userHeader)
    CircleImageView mIvUserHeader;
    @BindView(R.id.video_view)
    TXCloudVideoView mVideoView;
    @BindView(R.id.iv_collect_self)
    ImageView mIvCollectSelf;
    @BindView(R.id.view_bg)
    View mViewBg;
    /**
     * Root returned by inflate with attach set to true, which is this view itself.
     */
    private View mView;

    public void setShowConnectEndDialog(ShowConnectPersonDialogListener showConnectEndDialog) {
        this.mShowConnectPersonDialogListener = showConnectEndDialog;
    }

    private ShowConnectPersonDialogListener mShowConnectPersonDialogListener;

    public MoveTXCloudVideoView(Context context) {
        this(context, null);
    }

    public MoveTXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        mView = LayoutInflater.from(context).inflate(R.layout.view_connect_voice, this, true);
        // Binding happens after inflation, so the annotated fields point into the attached layout.
        ButterKnife.bind(this, mView);
        mViewBg.setOnClickListener(view -> {
            // Taps are dropped while no listener is set.
            if (mShowConnectPersonDialogListener!=null){
                mShowConnectPersonDialogListener.showConnectDetailDialog();
            }
        });
    }


    public TXCloudVideoView getVideoView() {
        if (mVideoView == null) {
            mVideoView = mView.findViewById(R.id.video_view);
        }
        return mVideoView;
    }

    public CircleImageView getIvUserHeader() {
        if (mIvUserHeader == null) {
            mIvUserHeader = mView.findViewById(R.id.iv_userHeader);
        }
        return mIvUserHeader;
    }


    /**
     * Does nothing when the icon was not bound.
     */
    public void setIvCollectSelfVisibility(int visibility) {
        if (mIvCollectSelf != null) {
            mIvCollectSelf.setVisibility(visibility);
        }
    }

    /**
     * 麦上详情
     */
    public interface ShowConnectPersonDialogListener {
        /**
         * Called from the background's click handler when a listener is registered.
         */
        void showConnectDetailDialog();
    }
}
