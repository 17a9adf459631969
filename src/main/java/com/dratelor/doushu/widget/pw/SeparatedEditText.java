package com.dratelor.doushu.widget.pw;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.EditText;

/**
 * Six-place password field drawn as hollow boxes with a dot per character typed. The listener
 * hears every change (textChanged) and the moment all places are filled (textCompleted).
 */
public class SeparatedEditText extends EditText {

    public interface TextChangedListener {
        void textChanged(CharSequence text);

        void textCompleted(CharSequence text);
    }

    private static final int LENGTH = 6;

    private final Paint mBoxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private TextChangedListener mTextChangedListener;

    public SeparatedEditText(Context context) {
        this(context, null);
    }

    public SeparatedEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public SeparatedEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackground(null);
        setCursorVisible(false);
        setLongClickable(false);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        mBoxPaint.setStyle(Paint.Style.STROKE);
        mBoxPaint.setStrokeWidth(dp(1));
        mBoxPaint.setColor(Color.parseColor("#CCCCCC"));
        mDotPaint.setStyle(Paint.Style.FILL);
        mDotPaint.setColor(Color.parseColor("#333333"));
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mTextChangedListener == null) {
                    return;
                }
                mTextChangedListener.textChanged(s);
                if (s.length() == LENGTH) {
                    mTextChangedListener.textCompleted(s);
                }
            }
        });
    }

    public void setTextChangedListener(TextChangedListener listener) {
        mTextChangedListener = listener;
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        CharSequence text = getText();
        if (text != null && (selStart != text.length() || selEnd != text.length())) {
            setSelection(text.length());
            return;
        }
        super.onSelectionChanged(selStart, selEnd);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float box = Math.min(height, width / LENGTH);
        float left = getPaddingLeft() + (width - box * LENGTH) / 2f;
        float top = getPaddingTop() + (height - box) / 2f;
        float half = mBoxPaint.getStrokeWidth() / 2f;
        int count = getText() == null ? 0 : getText().length();
        for (int i = 0; i < LENGTH; i++) {
            float x = left + i * box;
            mRect.set(x + half, top + half, x + box - half, top + box - half);
            canvas.drawRect(mRect, mBoxPaint);
            if (i < count) {
                canvas.drawCircle(mRect.centerX(), mRect.centerY(), box / 8f, mDotPaint);
            }
        }
    }

    private float dp(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
