// Stand-in for the textutillib rich-text library's EmojiLayout (not served): an emoji panel, a grid of the registered emoji (Unicode emoji when none is registered) and a delete key, that types into the edit text given by setEditTextSmile.
package com.shuyu.textutillib;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class EmojiLayout extends LinearLayout {

    private static final String DELETE_KEY = "\u232B";

    private EditText mEditText;
    private GridView mGridView;

    public EmojiLayout(Context context) {
        super(context);
        init(context);
    }

    public EmojiLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EmojiLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        final List<String> emojis = SmileUtils.getPanelEmojis();
        mGridView = new GridView(context);
        mGridView.setNumColumns(8);
        mGridView.setVerticalSpacing(dp(6));
        mGridView.setPadding(dp(8), dp(8), dp(8), dp(8));
        mGridView.setClipToPadding(false);
        mGridView.setSelector(new android.graphics.drawable.ColorDrawable(Color.TRANSPARENT));
        mGridView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return emojis.size() + 1;
            }

            @Override
            public String getItem(int position) {
                return position < emojis.size() ? emojis.get(position) : DELETE_KEY;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
                view.setGravity(Gravity.CENTER);
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                view.setMinHeight(dp(40));
                SpannableString item = new SpannableString(getItem(position));
                SmileUtils.addSmiles(getContext(), item, dp(28), EmojiSpan.ALIGN_BOTTOM);
                view.setText(item);
                return view;
            }
        });
        mGridView.setOnItemClickListener((parent, view, position, id) -> {
            if (position < emojis.size()) {
                insert(emojis.get(position));
            } else {
                deleteOne();
            }
        });
        addView(mGridView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(220)));
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * The edit text the panel types into.
     */
    public void setEditTextSmile(EditText editText) {
        mEditText = editText;
    }

    private void insert(String emoji) {
        if (mEditText == null || mEditText.getText() == null) {
            return;
        }
        Editable text = mEditText.getText();
        int start = Math.max(mEditText.getSelectionStart(), 0);
        int end = Math.max(mEditText.getSelectionEnd(), start);
        SpannableString item = new SpannableString(emoji);
        SmileUtils.addSmiles(getContext(), item, Math.round(mEditText.getTextSize() * 1.3f), EmojiSpan.ALIGN_BOTTOM);
        text.replace(start, end, item);
    }

    private void deleteOne() {
        if (mEditText == null || mEditText.getText() == null) {
            return;
        }
        // a registered emoji token goes as a whole
        Editable text = mEditText.getText();
        int end = mEditText.getSelectionEnd();
        String token = end > 0 && end == mEditText.getSelectionStart() ? SmileUtils.tokenEndingAt(text, end) : null;
        if (token != null) {
            text.delete(end - token.length(), end);
            return;
        }
        mEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        mEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
    }

    /**
     * Hides the soft keyboard of the edit text (or of this panel when none is set).
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            View target = mEditText != null ? mEditText : this;
            imm.hideSoftInputFromWindow(target.getWindowToken(), 0);
        }
    }
}
