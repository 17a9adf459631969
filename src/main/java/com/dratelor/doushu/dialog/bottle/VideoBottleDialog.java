/*
 * Dialog for a video bottle: it shows a preview image of a local video file and offers close,
 * confirm and delete buttons, plus a click on the preview. As in the other bottle dialogs, the
 * setters only store listeners, and onCreateView inflates dialog_videobottle, binds the fields and
 * attaches those listeners, so the setters must run first. setImage draws into the bound preview
 * view, so it also needs onCreateView to have run.
 */
package com.dratelor.doushu.dialog.bottle;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratelor.doushu.R;
import com.dratelor.doushu.application.MyApplication;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.flyco.dialog.widget.internal.BaseAlertDialog;

public class VideoBottleDialog extends BaseAlertDialog<VideoBottleDialog> {
    @BindView(R.id.close)
    ImageView close;
    private View.OnClickListener closeListener;

    @BindView(R.id.videoLayout)
    public ConstraintLayout videoLayout;

    @BindView(R.id.voideImage)
    public ImageView voideImage;

    private View.OnClickListener voideImageListener;  //视频

    @BindView(R.id.confirm_video)
    public ImageView confirm_video;
    private View.OnClickListener confirmVideoListener;   //确认

    @BindView(R.id.delete_video)
    public ImageView delete_video;
    private View.OnClickListener deleteVideoListener;   //删除


    public VideoBottleDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        View view = View.inflate(MyApplication.getInstance().getApplicationContext(), R.layout.dialog_videobottle, null);
        ButterKnife.bind(this, view);
        setCanceledOnTouchOutside(false);

        close.setOnClickListener(closeListener);
        confirm_video.setOnClickListener(confirmVideoListener);
        delete_video.setOnClickListener(deleteVideoListener);
        voideImage.setOnClickListener(voideImageListener);
        return view;
    }


    /**
     * Like the other setters here, it ignores a null argument, keeping any earlier listener, and
     * returns this for chaining.
     */
    public VideoBottleDialog setClose(View.OnClickListener closeListener) {
        if (closeListener != null) {
            this.closeListener = closeListener;
        }
        return this;
    }

    public VideoBottleDialog setConfirmVideo(View.OnClickListener confirmVideoListener) {
        if (confirmVideoListener != null) {
            this.confirmVideoListener = confirmVideoListener;
        }
        return this;
    }

    public VideoBottleDialog setDeleteVideo(View.OnClickListener deleteVideoListener) {
        if (deleteVideoListener != null) {
            this.deleteVideoListener = deleteVideoListener;
        }
        return this;
    }

    public VideoBottleDialog setVoideImage(View.OnClickListener voideImageListener) {
        if (voideImageListener != null) {
            this.voideImageListener = voideImageListener;
        }
        return this;
    }

    public void setImage(String url){
        Glide.with(mContext)
                .load("file://" + url)
                .apply(new RequestOptions()
                        .transforms(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px(5)))
                        .placeholder(R.mipmap.default_rectangle_hw)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .error(R.mipmap.default_mine))
                .into(voideImage);
    }

}
