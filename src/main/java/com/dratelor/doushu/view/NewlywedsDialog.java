/*
 * Shows a notice image loaded from a URL in a popup, sized from the image's reported width and
 * height relative to the screen. The constructor builds the whole view at once, so the response
 * must already carry the image info. Taps on the image or the close button go to a
 * CloseClickListener, which has to be set before either is tapped.
 */
package com.dratelor.doushu.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratelor.doushu.R;
import com.dratelor.doushu.application.MyApplication;
import com.dratelor.doushu.entity.response.NewlywedsNoticesResponse;
import com.dratelor.doushu.utils.DimensUtil;
import com.dratelor.doushu.utils.GlideUtil;

public class NewlywedsDialog extends Dialog {
    @BindView(R.id.iv_dialog)
    ImageView iv_dialog;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.ll)
    LinearLayout ll;
    private CloseClickListener closeClickListener;
    private NewlywedsNoticesResponse noticesResponse;

    public void setCloseClickListener(CloseClickListener closeClickListener) {
        this.closeClickListener = closeClickListener;
    }

    public NewlywedsDialog(Context context, NewlywedsNoticesResponse response) {
        super(context, R.style.My_CustomDialog);
        noticesResponse=response;
        View view = View.inflate(MyApplication.getInstance().getApplicationContext(), R.layout.dialog_newlyweds, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        int height = noticesResponse.getImage_info().getCommon().getHeight();
        int width = noticesResponse.getImage_info().getCommon().getWidth();
        // Aspect ratio as width over height: a 600x1200 image gives 0.5.
        float bili = width *1f/height;
        int screen_width = DimensUtil.getInsatance().getwidthPixels(context);
        int screen_height = DimensUtil.getInsatance().getheightPixels(context);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iv_dialog.getLayoutParams();
        ViewGroup.LayoutParams layoutParams1 = ll.getLayoutParams();

        // spec is 40dp in pixels, kept as a margin on each side; if it comes out as 120px on a
        // 1080px-wide screen, maxWidth is 840.
        int spec = DimensUtil.getInsatance().dp2px(context, 40);
        int maxWidth = screen_width - (spec * 2);
        // The size is chosen by the exact image height. At 776 the image takes fixed fractions of
        // the screen whatever its ratio. At 1359 it is maxWidth wide with height from the ratio
        // (840 / 0.5 = 1680), and the container is set to screen_height / 1.9. Any other height
        // spans the full screen width and keeps its ratio.
        if (height==776){
            layoutParams.width= (int) (screen_width/1.1f);
            layoutParams.height=(int)(screen_height/1.6f);
        }else if (height==1359){
            layoutParams.width= maxWidth;
            layoutParams.height=(int)(maxWidth/bili);
            layoutParams1.width=maxWidth;
            layoutParams1.height=(int)(screen_height/1.9f);
        }else {
            layoutParams.width= screen_width;
            layoutParams.height=(int)(layoutParams.width/bili);
        }
        iv_dialog.setLayoutParams(layoutParams);
        // The container's params change only in the 1359 case but are reapplied every time.
        ll.setLayoutParams(layoutParams1);

        GlideUtil.getInstance().loadUrlNoDefaultImg(context, noticesResponse.getImage().getCommon(), iv_dialog);
        //判断是否可关闭
        if (TextUtils.equals("1",noticesResponse.getAllow_close())){
            iv_close.setVisibility(View.VISIBLE);
        }else {
            iv_close.setVisibility(View.GONE);
        }
        // One listener class serves both views and tells them apart by id; the dialog never
        // dismisses itself here, so closing is left to the callback.
        iv_close.setOnClickListener(new ClickListener());
        iv_dialog.setOnClickListener(new ClickListener());
    }

    private class ClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.iv_close:
                    closeClickListener.doConfirm();
                    break;
                case R.id.iv_dialog:
                    closeClickListener.skipPage();
                    break;
            }
        }
    }

    /**
     * doConfirm is sent for the close button, skipPage for the image.
     */
    public interface CloseClickListener {
        void doConfirm();
        void skipPage();
    }
}
