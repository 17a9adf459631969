/*
 * Supplies one vlayout section of music categories. Each row holds a category title, a "view all"
 * label and a two-column grid of that category's items. The caller's LayoutHelper decides how the
 * section is laid out. The type value is passed both to the nested TwoCategoriesMusicAdapter and
 * to SongSheetListActivity. ButterKnife binds the row views to fields through the ViewHolder.
 */
package com.dratelor.doushu.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.dratelor.doushu.R;
import com.dratelor.doushu.entity.response.CategoryListBean;
import com.dratelor.doushu.ui.activity.SongSheetListActivity;

import java.util.List;

public class MusicCategoryAdapter extends DelegateAdapter.Adapter {
    private Context mContext;
    private LayoutHelper mLayoutHelper;
    private List<CategoryListBean> data;
    /**
     * This value is passed through unchanged to the nested adapter and the view-all intent, and
     * its meaning is set by the caller.
     */
    private int type;


    public MusicCategoryAdapter(Context context, LayoutHelper layoutHelper, List<CategoryListBean> beans, int type) {
        this.mContext = context;
        this.mLayoutHelper = layoutHelper;
        this.data = beans;
        this.type = type;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns the helper given at construction, so the caller controls how this section is
        // laid out.
        return mLayoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_choise_music_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The check only guards the cast, since onCreateViewHolder here creates only ViewHolder
        // instances.
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            CategoryListBean bean = data.get(position);
            viewHolder.textLookAll.setText("查看全部");
            viewHolder.textClassifyTitle.setText(bean.getTitle());

            // A new grid manager and a new nested adapter are created on every bind, so a recycled
            // row shows only the current category's items.
            viewHolder.rlvTwoCategories.setLayoutManager(new GridLayoutManager(mContext, 2, RecyclerView.VERTICAL, false));
            TwoCategoriesMusicAdapter twoCategoriesMusicAdapter = new TwoCategoriesMusicAdapter(bean.getItem(),type);
            viewHolder.rlvTwoCategories.setAdapter(twoCategoriesMusicAdapter);

            // "View all" passes the category title and the type on, as the items themselves do.
            viewHolder.textLookAll.setOnClickListener(view -> {
                //查看全部
                Intent intent = new Intent(mContext, SongSheetListActivity.class);
                intent.putExtra("title", bean.getTitle());
                intent.putExtra("type", type);
                mContext.startActivity(intent);
            });
        }
    }

     /**
      * Its fields are filled by MusicCategoryAdapter$ViewHolder_ViewBinding and are null until
      * ButterKnife.bind has run.
      */
     class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_classify_title)
        TextView textClassifyTitle;
        @BindView(R.id.text_lookAll)
        TextView textLookAll;
        @BindView(R.id.rlv_two_categories)
        RecyclerView rlvTwoCategories;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return data == null ? 0 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row reports the same view type, 2, so all rows share one kind of holder.
        return 2;
    }
}
