/*
 * Shows a music list in a swipe-menu RecyclerView. Each row has a cover, title, author, a source
 * tag (network or local) and a play or pause state. Rows are drawn from the caller's MusicList
 * entries. Taps on the play icon or the status label report the row position to one listener,
 * which can update the entries and refresh the list.
 */
package com.dratelor.doushu.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratelor.doushu.R;
import com.dratelor.doushu.entity.response.MusicList;
import com.dratelor.doushu.utils.GlideUtil;
import com.tencent.liteav.demo.videojoiner.swipemenu.SwipeMenuAdapter;

import java.util.List;

public class LiveMusicListAdapter extends SwipeMenuAdapter<LiveMusicListAdapter.ViewHolder> {

    private Context context;

    /**
     * This is the caller's list itself, not a copy, so flags the caller changes, such as isPlay,
     * show on the next bind.
     */
    private List<MusicList> data;

    public LiveMusicListAdapter(Context context, List<MusicList> data) {
        this.context = context;
        this.data = data;
    }


    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        // Inflates against parent for correct layout params without attaching. The swipe base
        // class hands the resulting content view to onCompatCreateViewHolder.
        return LayoutInflater.from(context).inflate(R.layout.item_music_list, parent, false);

    }

    @Override
    public ViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
        return new ViewHolder(realContentView);
    }

    @Override
    public void onBindViewHolder(LiveMusicListAdapter.ViewHolder holder, int position) {
        // A from value of 1 means a network track with its own photo. Any other value gets the
        // local tag and a bundled default icon.
        if (data.get(position).getFrom() == 1) {
            holder.tvMusicFrom.setText(context.getResources().getString(R.string.music_network));
            holder.tvMusicFrom.setBackgroundResource(R.drawable.shape_music_network_bg);
            GlideUtil.getInstance().loadSquareCustomCorner(context, data.get(position).getPhoto(), holder.musicIv, 5);
        } else {
            holder.tvMusicFrom.setText(context.getResources().getString(R.string.music_location));
            holder.tvMusicFrom.setBackgroundResource(R.drawable.shape_music_location_bg);
            GlideUtil.getInstance().loadLocationSquareCustomCorner(context, R.mipmap.icon_defalut_music, holder.musicIv, 5);
        }
        // String concatenation turns any title or author value into text before it is set.
        holder.tvMusicTitle.setText("" + data.get(position).getTitle());
        holder.tvMusicAuthor.setText("" + data.get(position).getAuthor());
        // Both branches set the icon, background, text color and text. This way, a recycled row
        // never mixes the playing and paused styles.
        if (data.get(position).isPlay()) {
            holder.musicPlayState.setImageResource(R.mipmap.music_playing);
            holder.tvMusicStatus.setBackgroundResource(R.drawable.shape_button_bg);
            holder.tvMusicStatus.setTextColor(0xffffffff);
            holder.tvMusicStatus.setText(context.getResources().getString(R.string.music_playing));
        } else {
            holder.musicPlayState.setImageResource(R.mipmap.music_pause);
            holder.tvMusicStatus.setTextColor(0xff7745ff);
            holder.tvMusicStatus.setText(context.getResources().getString(R.string.music_play));
            holder.tvMusicStatus.setBackgroundResource(R.drawable.shape_button_line_bg);
        }

        // The icon and the status label report the same position, captured when the row was bound.
        // With no listener set, taps do nothing.
        holder.musicPlayState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.OnClickItem(position);
                }

            }
        });
        holder.tvMusicStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.OnClickItem(position);
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.music_iv)
        ImageView musicIv;
        @BindView(R.id.tv_music_title)
        TextView tvMusicTitle;
        @BindView(R.id.tv_music_author)
        TextView tvMusicAuthor;
        @BindView(R.id.tv_music_from)
        TextView tvMusicFrom;
        @BindView(R.id.tv_music_status)
        TextView tvMusicStatus;
        @BindView(R.id.music_play_state)
        ImageView musicPlayState;
        @BindView(R.id.music_ll)
        ConstraintLayout musicLl;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Single callback shared by every row and set through setOnClickListener.
     */
    private OnClickListener onClickListener;

    public interface OnClickListener {
        void OnClickItem(int position);
    }

    public void setOnClickListener(OnClickListener onClickListeners) {
        this.onClickListener = onClickListeners;
    }
}
