/*
 * Dialog for writing a text bottle, capped at 100 characters. onCreateView inflates
 * dialog_textbottle, binds the fields and attaches the close and publish listeners that the
 * setters stored earlier. It then adds a text watcher that keeps the wordCount label in step with
 * the input and trims anything typed past the cap.
 */
package com.dratelor.doushu.dialog.bottle;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratelor.doushu.R;
import com.dratelor.doushu.application.MyApplication;
import com.blankj.utilcode.util.ToastUtils;
import com.flyco.dialog.widget.internal.BaseAlertDialog;

public class TextBottleDialog extends BaseAlertDialog<TextBottleDialog> {

    @BindView(R.id.close)
    ImageView close;
    private View.OnClickListener closeListener;

    @BindView(R.id.contentEditText)
    public EditText contentEditText;

    @BindView(R.id.publish)
    TextView publish;
    private View.OnClickListener publishListener;

    @BindView(R.id.wordCount)
    TextView wordCount;

    public TextBottleDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        View view = View.inflate(MyApplication.getInstance().getApplicationContext(), R.layout.dialog_textbottle, null);
        ButterKnife.bind(this, view);
        setCanceledOnTouchOutside(false);

        close.setOnClickListener(closeListener);
        publish.setOnClickListener(publishListener);
        // Has to follow the bind, since the watcher reads contentEditText and wordCount; calling
        // initUIEvent again would add a second watcher.
        initUIEvent();
        return view;
    }


    public TextBottleDialog setClose(View.OnClickListener closeListener) {
        if (closeListener != null) {
            this.closeListener = closeListener;
        }
        return this;
    }

    public TextBottleDialog setPublish(View.OnClickListener publishListener) {
        if (publishListener != null) {
            this.publishListener = publishListener;
        }
        return this;
    }

    public void initUIEvent(){
        //监听文字框
        contentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // At 37 characters the label reads "( 37/100 )". Past 100 the label keeps its last
                // value and a toast is shown instead, before afterTextChanged trims the text.
                if (contentEditText.getText().length() <= 100){
                    String initial = "( "+contentEditText.getText().length()+"/100 )";
                    wordCount.setText(initial);
                }else {
                    ToastUtils.showShort("最大输入100个字");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                /** 超过最大字数时删除光标前刚输入的字符 */
                if (contentEditText.getText().length() > 100) {

                    // Deletes from one place before the cursor up to the selection end. Typing a
                    // 101st character at the end leaves the cursor at 101, so delete(100, 101)
                    // removes that character and leaves 100.
                    s.delete(contentEditText.getSelectionStart() - 1, contentEditText.getSelectionEnd());

                    // Setting the text runs the watcher again, now at 100 characters, so the label
                    // becomes "( 100/100 )"; the cursor is then moved to the end of the text.
                    contentEditText.setText(s);
                    contentEditText.setSelection(s.length());
                }
            }
        });
    }


}
