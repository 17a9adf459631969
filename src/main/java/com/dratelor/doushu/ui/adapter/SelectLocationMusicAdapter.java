/*
 * RecyclerView adapter for a list of SongBean. Each row shows the title, the artist and a checkbox
 * set from isSelect. Checkbox clicks are passed as the row position to an optional
 * OnClcikListener. The adapter never changes isSelect itself, so the checkbox reflects the model
 * again on the next bind.
 */
package com.dratelor.doushu.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratelor.doushu.R;
import com.dratelor.doushu.entity.response.SongBean;

import java.util.ArrayList;

public class SelectLocationMusicAdapter extends RecyclerView.Adapter<SelectLocationMusicAdapter.ViewHolder> {
    private Context context;
    /**
     * The caller's list is held directly rather than copied, so the caller's changes appear here
     * once the adapter is notified.
     */
    private ArrayList<SongBean> data;
    private OnClcikListener onClcikListener;

    public SelectLocationMusicAdapter(Context context, ArrayList<SongBean> list) {
        this.context = context;
        data = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_location_music_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Concatenating with "" turns a null title or artist into the text "null" instead of
        // throwing.
        holder.tvTitle.setText("" + data.get(position).getTitle());
        holder.tvAuthor.setText("" + data.get(position).getArtist());
        holder.cbAgree.setChecked(data.get(position).isSelect);
        // The listener reports the position given at bind time.
        holder.cbAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a click only toggles the box on screen, and the next bind
                // restores it from isSelect.
                if (onClcikListener != null) {
                    onClcikListener.OnClick(position);
                }
            }

        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setOnClcikListener(OnClcikListener onClcikListener) {
        this.onClcikListener = onClcikListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_author)
        TextView tvAuthor;
        @BindView(R.id.cb_agree)
        CheckBox cbAgree;

        public ViewHolder(View view) {
            super(view);
            // Fills the @BindView fields through the generated
            // SelectLocationMusicAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Receives the adapter position of the row whose checkbox was clicked.
     */
    public interface OnClcikListener {
        void OnClick(int position);
    }
}
