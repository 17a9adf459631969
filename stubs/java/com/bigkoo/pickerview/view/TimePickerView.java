// Stand-in for Android-PickerView's TimePickerView (com.bigkoo.pickerview, not served): year / month / day / hour / minute / second wheels (as chosen by setType), starting at the current time; confirming reports the picked date.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends BasePickerView {

    private static final int START_YEAR = 1900;
    private static final int END_YEAR = 2100;
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final NumberPicker[] mWheels = new NumberPicker[6];
    private final Calendar mDate = Calendar.getInstance();

    public TimePickerView(PickerOptions options) {
        super(options);
        for (int i = 0; i < 6; i++) {
            mWheels[i] = addWheel();
            boolean shown = options.type != null && i < options.type.length && options.type[i];
            mWheels[i].setVisibility(shown ? View.VISIBLE : View.GONE);
            final int index = i;
            mWheels[i].setOnValueChangedListener((picker, oldVal, newVal) -> onWheelChanged(index, newVal));
        }
        mDate.set(Calendar.MILLISECOND, 0);
        fill();
    }

    /**
     * The date the wheels start at (now when not set).
     */
    public void setDate(Calendar date) {
        mDate.setTime(date.getTime());
        fill();
    }

    private void onWheelChanged(int index, int value) {
        if (index == 0) {
            mDate.set(Calendar.DAY_OF_MONTH, 1);
            mDate.set(Calendar.YEAR, START_YEAR + value);
        } else if (index == 1) {
            mDate.set(Calendar.DAY_OF_MONTH, 1);
            mDate.set(Calendar.MONTH, value);
        } else {
            mDate.set(FIELDS[index], index == 2 ? value + 1 : value);
            return;
        }
        // the day wheel follows the length of the month
        int day = Math.min(mWheels[2].getValue() + 1, mDate.getActualMaximum(Calendar.DAY_OF_MONTH));
        mDate.set(Calendar.DAY_OF_MONTH, day);
        fillWheel(2);
    }

    private void fill() {
        for (int i = 0; i < 6; i++) {
            fillWheel(i);
        }
    }

    private void fillWheel(int index) {
        int from;
        int count;
        int selected;
        switch (index) {
            case 0:
                from = START_YEAR;
                count = END_YEAR - START_YEAR + 1;
                selected = mDate.get(Calendar.YEAR) - START_YEAR;
                break;
            case 1:
                from = 1;
                count = 12;
                selected = mDate.get(Calendar.MONTH);
                break;
            case 2:
                from = 1;
                count = mDate.getActualMaximum(Calendar.DAY_OF_MONTH);
                selected = mDate.get(Calendar.DAY_OF_MONTH) - 1;
                break;
            case 3:
                from = 0;
                count = 24;
                selected = mDate.get(Calendar.HOUR_OF_DAY);
                break;
            default:
                from = 0;
                count = 60;
                selected = mDate.get(FIELDS[index]);
                break;
        }
        String label = mOptions.labels != null && index < mOptions.labels.length && mOptions.labels[index] != null
                ? mOptions.labels[index] : "";
        String[] values = new String[count];
        for (int i = 0; i < count; i++) {
            int value = from + i;
            values[i] = (index == 0 || value >= 10 ? String.valueOf(value) : "0" + value) + label;
        }
        setValues(mWheels[index], values, selected);
    }

    @Override
    protected void onSubmit(View v) {
        if (mOptions.timeSelectListener != null) {
            Date date = mDate.getTime();
            mOptions.timeSelectListener.onTimeSelect(date, v);
        }
    }
}
