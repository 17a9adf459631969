/*
 * Shows picked photos in a RecyclerView and follows them with an "add" tile while there is room
 * under a limit. The limit is set with setMAX and is 1 by default. getItemCount and
 * getItemViewType work together: the count is the number of photos plus one, capped at max, and
 * the add tile takes the slot just after the last photo. Each photo row has a close view that
 * removes that photo from the caller's list and then refreshes the whole list.
 */
package com.dratelor.doushu.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.entity.response.ImageBean;
import com.dratelor.doushu.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder> {
    public static final int TYPE_ADD = 1;
    public static final int TYPE_PHOTO = 2;

    private LayoutInflater inflater;
    private List<ImageBean> photoPaths = new ArrayList<>();

    public PhotoAdapter(Context mContext, List<ImageBean> photoPaths) {
        this.photoPaths = photoPaths;
        inflater = LayoutInflater.from(mContext);
    }

    private int max = 1;

    /**
     * Does not refresh the list, so a change only shows once the list is notified some other way.
     */
    public void setMAX(int max) {
        this.max = max;
    }



    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        switch (viewType) {
            case TYPE_ADD:
                view = inflater.inflate(R.layout.rc_add_item, parent, false);
                break;
            case TYPE_PHOTO:
                view = inflater.inflate(R.layout.rc_item_photo, parent, false);
                break;
            default:
                break;
        }
        return new PhotoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PhotoViewHolder holder, final int position) {
        Context context = holder.itemView.getContext();
        // Only photo rows are bound here. The add tile's layout is static.
        if (getItemViewType(position) == TYPE_PHOTO) {
            GlideUtil.getInstance().loadLocalImage(context, (photoPaths.get(position)).getImageUri(), holder.ivPhoto, 0);


            // The position at bind time is stored on the close view so that the shared listener
            // knows which entry to remove.
            holder.ivClose.setTag(position);
            holder.ivClose.setOnClickListener(mDeleteClickListener);

        }
    }

    @Override
    public int getItemCount() {
        // one extra slot for the "add" item, capped at max
        int count = photoPaths.size() + 1;
        // For example, with max 3: 1 photo gives 2 items (the photo and the add tile), 2 photos
        // give 3, and 3 photos give 4, capped to 3, which leaves no room for the add tile.
        if (count > max) {
            return max;
        } else {
            return count;
        }

    }

    @Override
    public int getItemViewType(int position) {
        int viewType = -1;
        // The slot just after the last photo is the add tile unless it would sit at index max.
        // With the default max of 1 and no photos, position 0 equals size 0 and differs from max,
        // so it is the add tile.
        if (position == photoPaths.size() && position != max) {
            viewType = TYPE_ADD;
        } else {
            viewType = TYPE_PHOTO;
        }
        return viewType;
    }


    private View.OnClickListener mDeleteClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int pos = (int) v.getTag();
            photoPaths.remove(pos);
            // A full refresh rebinds every row, so each remaining close view gets its new position
            // as its tag. Without it, later taps would remove the wrong entries.
            notifyDataSetChanged();
        }
    };

    class PhotoViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivPhoto;
        private View ivClose;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            ivPhoto = itemView.findViewById(R.id.iv_photo);
            ivClose = itemView.findViewById(R.id.iv_close);
        }
    }
}
