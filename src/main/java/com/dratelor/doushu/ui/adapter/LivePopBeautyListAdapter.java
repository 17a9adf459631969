/*
 * Backs a pop-up list of beauty options for a ListView-style widget. Each row is a label with a
 * leading drawable taken from parallel arrays at the same index. A tap on a label passes its index
 * to the listener set with setOnPopClickListener.
 */
package com.dratelor.doushu.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dratelor.doushu.R;

public class LivePopBeautyListAdapter extends BaseAdapter {
    private Context mContext;
    private onPopClickListener onPopClickListener;
    public  LivePopBeautyListAdapter(Context context){
        this.mContext=context;
    }
    private String[] arrayTxt={"美颜滤镜"};
    private int[] arrayDrawable={R.mipmap.meiyan,R.mipmap.tiezhi};
    public void setOnPopClickListener(LivePopBeautyListAdapter.onPopClickListener onPopClickListener) {
        this.onPopClickListener = onPopClickListener;
    }

    @Override
    public int getCount() {
        // The row count comes from the text array, which currently holds one entry, so only index
        // 0 is drawn.
        return arrayTxt.length;
    }

    @Override
    public Object getItem(int i) {
        // The item is just the boxed position, because rows are described by the arrays, not by
        // data objects.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call and the recycled view argument is ignored.
        View fragment_dialog =
                LayoutInflater.from(mContext).inflate(R.layout.dialog_framgent_beauty_item, null);
        TextView mTxt=fragment_dialog.findViewById(R.id.beauty_pannel_txt);
        mTxt.setText(arrayTxt[i]);
        mTxt.setCompoundDrawablesWithIntrinsicBounds(arrayDrawable[i],  0, 0, 0);
        // The captured index i is what the listener receives. Taps are dropped when no listener is
        // set.
        mTxt.setOnClickListener((View v) -> {
         if (onPopClickListener!=null){
             onPopClickListener.onPopClick(i);
         }

        });

        return fragment_dialog;
    }

    public interface  onPopClickListener{

        void onPopClick(int i);
    }
}
