// Stand-in for Android-PickerView's OptionsPickerView (com.bigkoo.pickerview, not served): up to three linked option wheels (each item shown by its toString); confirming reports the picked indices.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private final NumberPicker mWheel1;
    private final NumberPicker mWheel2;
    private final NumberPicker mWheel3;
    private List<T> mItems1;
    private List<List<T>> mItems2;
    private List<List<List<T>>> mItems3;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        mWheel1 = addWheel();
        mWheel2 = addWheel();
        mWheel3 = addWheel();
        mWheel1.setOnValueChangedListener((picker, oldVal, newVal) -> {
            fillSecond(0);
            fillThird(0);
        });
        mWheel2.setOnValueChangedListener((picker, oldVal, newVal) -> fillThird(0));
    }

    public void setPicker(List<T> items1) {
        setPicker(items1, null, null);
    }

    public void setPicker(List<T> items1, List<List<T>> items2) {
        setPicker(items1, items2, null);
    }

    /**
     * The items of the first wheel, the items of the second wheel for each first item, and the
     * items of the third wheel for each first and second item.
     */
    public void setPicker(List<T> items1, List<List<T>> items2, List<List<List<T>>> items3) {
        mItems1 = items1;
        mItems2 = items2;
        mItems3 = items3;
        mWheel2.setVisibility(items2 == null ? View.GONE : View.VISIBLE);
        mWheel3.setVisibility(items3 == null ? View.GONE : View.VISIBLE);
        setValues(mWheel1, texts(items1), mOptions.option1);
        fillSecond(mOptions.option2);
        fillThird(mOptions.option3);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        mOptions.option1 = option1;
        mOptions.option2 = option2;
        mOptions.option3 = option3;
        if (mItems1 != null) {
            setPicker(mItems1, mItems2, mItems3);
        }
    }

    private void fillSecond(int selected) {
        if (mItems2 == null) {
            return;
        }
        int first = mWheel1.getValue();
        setValues(mWheel2, texts(first < mItems2.size() ? mItems2.get(first) : null), selected);
    }

    private void fillThird(int selected) {
        if (mItems3 == null) {
            return;
        }
        int first = mWheel1.getValue();
        int second = mWheel2.getValue();
        List<T> items = null;
        if (first < mItems3.size() && mItems3.get(first) != null && second < mItems3.get(first).size()) {
            items = mItems3.get(first).get(second);
        }
        setValues(mWheel3, texts(items), selected);
    }

    private static String[] texts(List<?> items) {
        if (items == null) {
            return new String[0];
        }
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = String.valueOf(items.get(i));
        }
        return texts;
    }

    @Override
    protected void onSubmit(View v) {
        if (mOptions.optionsSelectListener != null && mItems1 != null && !mItems1.isEmpty()) {
            mOptions.optionsSelectListener.onOptionsSelect(mWheel1.getValue(),
                    mItems2 == null ? 0 : mWheel2.getValue(), mItems3 == null ? 0 : mWheel3.getValue(), v);
        }
    }
}
