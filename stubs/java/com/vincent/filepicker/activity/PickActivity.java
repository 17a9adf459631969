// Part of the stand-in for the file picker library's pick screens (not served): a list of files
// built in code; a tap selects a file (again: unselects), "完成" hands the selection back, and
// reaching MaxNumber hands it back at once. The result is RESULT_OK with the selection under the
// subclass's extra name.
package com.vincent.filepicker.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.vincent.filepicker.filter.entity.BaseFile;

import java.util.ArrayList;
import java.util.List;

abstract class PickActivity<T extends BaseFile> extends Activity {
    private final ArrayList<T> mSelected = new ArrayList<>();
    private int mMaxNumber;

    protected abstract List<T> loadFiles();

    protected abstract String resultExtra();

    protected abstract String emptyText();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMaxNumber = Math.max(1, getIntent().getIntExtra("MaxNumber", 9));
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Button done = new Button(this);
        done.setText("完成");
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithSelection();
            }
        });
        root.addView(done);
        ScrollView scrollView = new ScrollView(this);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(list);
        root.addView(scrollView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        for (final T file : loadFiles()) {
            final TextView row = new TextView(this);
            row.setText(file.getName());
            row.setPadding(24, 24, 24, 24);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mSelected.remove(file)) {
                        row.setBackgroundColor(Color.TRANSPARENT);
                        return;
                    }
                    mSelected.add(file);
                    row.setBackgroundColor(Color.LTGRAY);
                    if (mSelected.size() >= mMaxNumber) {
                        finishWithSelection();
                    }
                }
            });
            list.addView(row);
        }
        if (list.getChildCount() == 0) {
            TextView empty = new TextView(this);
            empty.setText(emptyText());
            empty.setPadding(24, 24, 24, 24);
            list.addView(empty);
        }
        setContentView(root);
    }

    private void finishWithSelection() {
        Intent data = new Intent();
        data.putParcelableArrayListExtra(resultExtra(), mSelected);
        setResult(RESULT_OK, data);
        finish();
    }
}
