/*
 * Lets the user pick a bottle type and publish it from a dialog. Three type buttons each highlight
 * their own layout and record 1, 2 or 3 in bottleType, which the caller's publish listener can
 * read. The chained setters store the close, publish and anonymity listeners, and onCreateView
 * attaches them. onCreateView also sets the anonymity icon from a stored preference.
 */
package com.dratelor.doushu.dialog.bottle;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratelor.doushu.R;
import com.dratelor.doushu.application.MyApplication;
import com.blankj.utilcode.util.SPUtils;
import com.flyco.dialog.widget.internal.BaseAlertDialog;

public class DiscardBottleDialog extends BaseAlertDialog<DiscardBottleDialog> {

    @BindView(R.id.close)
    ImageView close;
    @BindView(R.id.text_bottle)
    LinearLayout text_bottle;
    @BindView(R.id.voice_bottle)
    LinearLayout voice_bottle;
    @BindView(R.id.video_bottle)
    LinearLayout video_bottle;
    @BindView(R.id.publish)
    TextView publish;
    @BindView(R.id.textBottleLayout)
    LinearLayout textBottleLayout;
    @BindView(R.id.videoBottleLayout)
    LinearLayout videoBottleLayout;
    @BindView(R.id.voiceBottleLayout)
    LinearLayout voiceBottleLayout;
    @BindView(R.id.anonymityLayout)
    LinearLayout anonymityLayout;
    @BindView(R.id.anonymityImage)
    public ImageView anonymityImage;

    /**
     * Means 1 text, 2 voice, 3 video, as set by the handlers in initUIEvent. It stays 1 if no type
     * is tapped.
     */
    public int bottleType = 1;//漂流瓶类型
    /**
     * No code in this class writes this field. initUI reads the preference into a local of the
     * same name.
     */
    public int anonymity = 0;//是否匿名 默认不匿名 1匿名
    private View.OnClickListener closeListener;
    private View.OnClickListener publishListener;
    private View.OnClickListener anonymityLayoutListener;
    private View.OnClickListener videoBottleListener;
    private View.OnClickListener textBottleListener;
    private View.OnClickListener voiceBottleListener;


    public DiscardBottleDialog(Context context) {

        super(context);
    }

    @Override
    public View onCreateView() {
        View inflate = View.inflate(MyApplication.getInstance().getApplicationContext(), R.layout.dialog_discardbottle, null);
        // Binds before anything else, so the listener and icon calls below see non-null views.
        ButterKnife.bind(this, inflate);
        setCanceledOnTouchOutside(false);
        close.setOnClickListener(closeListener);
        publish.setOnClickListener(publishListener);
        anonymityLayout.setOnClickListener(anonymityLayoutListener);
        // Both run on each onCreateView, so the icon shows the preference as it stands at creation
        // and the type handlers are attached again.
        initUI();
        initUIEvent();
        return inflate;
    }

    /**
     * Null arguments are ignored. A listener set after onCreateView has run is not attached.
     */
    public DiscardBottleDialog setClose(View.OnClickListener closeListener) {
        if (closeListener != null) {
            this.closeListener = closeListener;
        }
        return this;
    }

    public DiscardBottleDialog setPublish(View.OnClickListener publishListener) {
        if (publishListener != null) {
            this.publishListener = publishListener;
        }
        return this;
    }

    /**
     * The dialog does not update anonymityImage on this click itself. anonymityImage is public, so
     * the listener can.
     */
    public DiscardBottleDialog setAnonymityLayout(View.OnClickListener anonymityLayoutListener) {
        if (anonymityLayoutListener != null) {
            this.anonymityLayoutListener = anonymityLayoutListener;
        }
        return this;
    }

    private void initUI() {
        // A missing key counts as "0", so the icon defaults to unselected. Any other stored value
        // shows the selected icon.
        String anonymity = SPUtils.getInstance().getString("anonymity", "0");
        if (TextUtils.equals(anonymity, "0")) {
            anonymityImage.setImageResource(R.mipmap.icon_anonymity_unselected);
        } else {
            anonymityImage.setImageResource(R.mipmap.icon_anonymity_selected);
        }

    }

    /**
     * Each handler highlights one layout and clears the other two, so after a tap only the tapped
     * type is highlighted. Example: tapping voice_bottle highlights voiceBottleLayout and sets
     * bottleType to 2.
     */
    public void initUIEvent() {
        text_bottle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                textBottleLayout.setBackgroundResource(R.drawable.bg_select_bottletype_shape);
                videoBottleLayout.setBackground(null);
                voiceBottleLayout.setBackground(null);
                bottleType = 1;

            }
        });
        voice_bottle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                textBottleLayout.setBackground(null);
                voiceBottleLayout.setBackgroundResource(R.drawable.bg_select_bottletype_shape);
                videoBottleLayout.setBackground(null);
                bottleType = 2;

            }
        });
        video_bottle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                textBottleLayout.setBackground(null);
                voiceBottleLayout.setBackground(null);
                videoBottleLayout.setBackgroundResource(R.drawable.bg_select_bottletype_shape);
                bottleType = 3;
            }
        });


    }

}
