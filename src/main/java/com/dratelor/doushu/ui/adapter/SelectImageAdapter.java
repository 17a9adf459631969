/*
 * Adapter for choosing local images, where checkedList keeps the chosen ImageBeans in click order
 * up to limit entries. Each checkbox click copies the box's state into the bean, adds the bean to
 * the list or removes it, and undoes a pick that goes past limit with a toast. After each click it
 * posts a PhotoSelectEvent with the list size through EventBus. Tapping an image opens
 * ImageDetailsActivity with the image URI, guarded by FastClickUtil.
 */
package com.dratelor.doushu.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;

import com.dratelor.doushu.R;
import com.dratelor.doushu.entity.response.ImageBean;
import com.dratelor.doushu.event.PhotoSelectEvent;
import com.dratelor.doushu.ui.activity.ImageDetailsActivity;
import com.dratelor.doushu.utils.FastClickUtil;
import com.dratelor.doushu.utils.GlideUtil;
import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择图片
 */
public class SelectImageAdapter extends BasicAdapter implements AdapterView.OnItemClickListener {
    private Context context;
    /**
     * The value 9 is replaced by the constructor argument.
     */
    private int limit = 9;
    /**
     * Holds only beans whose checkbox is checked. Each bean is added at most once and removed when
     * it is unchecked or rejected by the limit.
     */
    public List<ImageBean> checkedList = new ArrayList<ImageBean>();

    /**
     * 构造方法
     */
    public SelectImageAdapter(Context context, int limit) {
        super(context);
        this.limit = limit;
        this.context = context;
    }

    class ViewHolder {
        ImageView image;
        CheckBox checkBox;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh holder is built on each call, but for a recycled view it is replaced by the one
        // stored in the tag.
        ViewHolder holder = new ViewHolder();
        ImageBean cb = (ImageBean) getItem(position);
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_choose_image, null);
            holder.image = convertView.findViewById(R.id.image);
            holder.checkBox = convertView.findViewById(R.id.checkbox);
            holder.checkBox.setChecked(cb.isChecked());
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // This effectively final copy lets the anonymous listener reach the holder.
        ViewHolder finalViewHolder = holder;
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // By the time onClick runs the CheckBox has already toggled, so its state is the
                // user's new choice.
                cb.setIsChecked(finalViewHolder.checkBox.isChecked());
                if (checkedList.contains(cb)) {
                    if (!cb.isChecked()) {
                        checkedList.remove(cb);
                    }
                } else {
                    if (cb.isChecked() && !checkedList.contains(cb)) {
                        checkedList.add(cb);
                    }
                }

                // The check runs after the add. For example, with limit 9 and nine checked, a
                // tenth click makes the size 10, which is over 9, so the box, the flag and the
                // list entry are reverted and the size returns to 9.
                if ((checkedList.size() > limit && cb.isChecked())) {
                    finalViewHolder.checkBox.setChecked(false);
                    cb.setIsChecked(false);
                    checkedList.remove(cb);
                    ToastUtils.showShort("最多选择" + limit + "张");
                }
                // The count is posted after every click, including a rejected one, so listeners
                // always get the final size.
                EventBus.getDefault().post(new PhotoSelectEvent(checkedList.size()));
            }
        });

        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            }
        });

        // This also posts on every getView, so each bind repeats the current count.
        EventBus.getDefault().post(new PhotoSelectEvent(checkedList.size()));
        // The box is set from the bean on each bind so a recycled view does not keep the previous
        // image's state. The empty change listener means this call triggers no selection logic.
        holder.checkBox.setChecked(cb.isChecked());

        holder.image.setLayoutParams(frameParams);

        GlideUtil.getInstance().loadSquareDefaultCorner(mContext, cb.getImageUri(), holder.image);
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!FastClickUtil.isFastClick()) {
                    Intent intent = new Intent(mContext, ImageDetailsActivity.class);
                    intent.putExtra("sourceImage", "loc");
                    // The item is fetched again by position and its URI passed as a string under
                    // the key held in R.string.id_image_uri, with "sourceImage" set to "loc".
                    intent.putExtra(mContext.getString(R.string.id_image_uri),((ImageBean) getItem(position)).getImageUri().toString());
                    ActivityCompat.startActivity(mContext, intent, null);
                }
            }
        });
        return convertView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
