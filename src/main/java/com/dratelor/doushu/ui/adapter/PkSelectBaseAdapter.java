/*
 * Fills a simple dropdown or list for PK selection, inflating a fresh item_selectpkdialog view for
 * each row. setData supplies both the strings and a type tag, and the type tag decides how each
 * string is formatted.
 */
package com.dratelor.doushu.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dratelor.doushu.R;

import java.util.ArrayList;

public class PkSelectBaseAdapter extends BaseAdapter {

    private ArrayList<String> mList = new ArrayList<String>();
    private LayoutInflater mInflater;

    private String mtype;

    public PkSelectBaseAdapter(Context context) {
        this.mInflater = LayoutInflater.from(context);
    }

    /**
     * Only swaps the fields, so the caller must notify the list to redraw. This must run before
     * any row is drawn, because getView calls equals on mtype.
     */
    public void setData(ArrayList<String> list, String type) {
        this.mList = list;
        this.mtype = type;
    }

    @Override
    public int getCount() {
        if (mList == null) {
            return 0;
        }
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Views are inflated anew on every call and convertView is never reused, which keeps the
        // binding simple but costs an inflation per row.
        convertView = mInflater.inflate(R.layout.item_selectpkdialog, null);
        TextView textView = convertView.findViewById(R.id.tv_title);
        // For the time-selection type each entry is read as a whole number of seconds and shown in
        // minutes using integer division. For example, "300" becomes "5分钟" and "90" becomes "1分钟".
        if (mtype.equals("pkfriend_selecttime")) {
            String s = mList.get(position);
            textView.setText(Integer.parseInt(s) / 60 + "分钟");
        } else {
            textView.setText(mList.get(position));
        }
        return convertView;
    }
}
