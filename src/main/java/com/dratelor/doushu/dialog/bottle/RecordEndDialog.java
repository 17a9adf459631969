/*
 * Dialog shown when a voice-bottle recording ends, with close, play, confirm and delete buttons.
 * Callers pass click listeners through the chained setters, which only store them. onCreateView
 * then inflates dialog_recordend, binds the annotated fields and hands the stored listeners to the
 * buttons. The setters therefore have to run before the view is created, because a listener stored
 * afterwards never reaches its button.
 */
package com.dratelor.doushu.dialog.bottle;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratelor.doushu.R;
import com.dratelor.doushu.application.MyApplication;
import com.dratelor.doushu.view.CircleProgress;
import com.flyco.dialog.widget.internal.BaseAlertDialog;

/**
 * 语音瓶子录制结束对话框
 */

public class RecordEndDialog extends BaseAlertDialog<RecordEndDialog> {
    @BindView(R.id.close)
    ImageView close;
    private View.OnClickListener closeListener;
    @BindView(R.id.recordEndLayout)
    public ConstraintLayout recordEndLayout;
    /**
     * Public bound views such as this one, time2 and circle_progress_bar2 can be reached from
     * outside the dialog once onCreateView has bound them; before that they are null.
     */
    @BindView(R.id.recordImage_play)
    public ImageView recordImage_play;
    private View.OnClickListener recordImagePlayListener;
    @BindView(R.id.time2)
    public TextView time2;
    @BindView(R.id.circle_progress_bar2)
    public CircleProgress circle_progress_bar2;
    @BindView(R.id.confirm_voice)
    ImageView confirm_voice;
    private View.OnClickListener confirmVoiceListener;

    @BindView(R.id.delete_voice)
    ImageView delete_voice;
    private View.OnClickListener deleteVoiceListener;

    public RecordEndDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        View view = View.inflate(MyApplication.getInstance().getApplicationContext(), R.layout.dialog_recordend, null);
        ButterKnife.bind(this, view);
        setCanceledOnTouchOutside(false);

        // A listener still unset at this point is passed as null, which leaves that button without
        // a click action.
        close.setOnClickListener(closeListener);
        recordImage_play.setOnClickListener(recordImagePlayListener);
        confirm_voice.setOnClickListener(confirmVoiceListener);
        delete_voice.setOnClickListener(deleteVoiceListener);
        return view;
    }


    public RecordEndDialog setClose(View.OnClickListener closeListener) {
        // A null argument is ignored and keeps the listener stored earlier, so these setters
        // cannot clear one; each returns this for chaining.
        if (closeListener != null) {
            this.closeListener = closeListener;
        }
        return this;
    }

    public RecordEndDialog setrecordImagePlay(View.OnClickListener recordImagePlayListener) {
        if (recordImagePlayListener != null) {
            this.recordImagePlayListener = recordImagePlayListener;
        }
        return this;
    }

    public RecordEndDialog setConfirmVoice(View.OnClickListener confirmVoiceListener) {
        if (confirmVoiceListener != null) {
            this.confirmVoiceListener = confirmVoiceListener;
        }
        return this;
    }

    public RecordEndDialog setdeleteVoice(View.OnClickListener deleteVoiceListener) {
        if (deleteVoiceListener != null) {
            this.deleteVoiceListener = deleteVoiceListener;
        }
        return this;
    }

}
