/*
 * Feeds a RecyclerView with country rows, each showing the area name and a "+code", grouped into
 * sections that each get a sticky title header, and supports text filtering. setData flattens the
 * grouped server data into one row list plus a parallel list of group indices, pushes the section
 * letters to the LetterView, and keeps both lists as the unfiltered backup. getHeaderId and
 * onBindHeaderViewHolder find a row's group through getSortType, so the index list must stay
 * aligned with the shown rows. The filter rebuilds both lists together, and publishResults swaps
 * them in. Row clicks report area and code through onCountryItemClick.
 */
package com.dratelor.doushu.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratelor.doushu.R;
import com.dratelor.doushu.entity.response.CountryListResponse;
import com.dratelor.doushu.widget.LetterView;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChooseCountryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder>, Filterable {

    /**
     * Rows currently shown: either the full flattened list or the latest filter result.
     */
    private List<CountryListResponse.ListBean> listBeans;
    /**
     * Grouped source data; headers read their title from it by group index.
     */
    private List<CountryListResponse> mCountryList;
    private onCountryItemClick onCountryItemClick;
    /**
     * Section letters in group order; the group titled "热门" is shortened to "热".
     */
    private List<String> mLetters;
    private LetterView mLetterView;
    /**
     * Maps each letter to a count: 1 for the "热门" group, otherwise the running row total of the
     * other groups up to and including that group. For example, groups 热门(3), A(2), B(4) give 热→1,
     * A→2, B→6.
     */
    private ArrayMap<String, Integer> arrayMap;
    private int baseCount;
    /**
     * Unfiltered rows and their group indices, restored when the query is empty.
     */
    private List<CountryListResponse.ListBean> mBackData;
    private List<Integer> mBackSortTypes;
    /**
     * Group index of each shown row; it has the same length and order as listBeans.
     */
    private List<Integer> mSortTypes;

    public ChooseCountryListAdapter(LetterView letterView) {
        mLetters = new ArrayList<>();
        mLetterView = letterView;
        arrayMap = new ArrayMap<>();
    }

    public void setOnCountryItemClick(ChooseCountryListAdapter.onCountryItemClick onCountryItemClick) {
        this.onCountryItemClick = onCountryItemClick;
    }

    /**
     * Each call appends to mLetters and arrayMap and keeps adding to baseCount, because this
     * method never clears them; only the row and index lists are rebuilt.
     */
    public void setData(List<CountryListResponse> CountryList) {
        mCountryList = CountryList;
        listBeans = new ArrayList<>();
        mBackSortTypes = new ArrayList<>();
        for (int i = 0; i < mCountryList.size(); i++) {
            if (listBeans != null) {
                CountryListResponse countryListResponse = mCountryList.get(i);
                String title = countryListResponse.getTitle();
                if (TextUtils.equals(title, "热门")) {
                    mLetters.add("热");
                    arrayMap.put("热", 1);
                } else {
                    baseCount = baseCount + countryListResponse.getList().size();
                    mLetters.add(title);
                    arrayMap.put(title, baseCount);
                }
                List<CountryListResponse.ListBean> list = countryListResponse.getList();
                listBeans.addAll(list);
                for (int j = 0; j < list.size(); j++) {
                    // Adds one index per row, so group sizes 2 and 3 give [0,0,1,1,1], matching
                    // listBeans position by position.
                    mBackSortTypes.add(i);
                }
            }
        }
        mLetterView.setLetters(mLetters);
        // The backup fields hold the same list objects as the shown ones, not copies.
        mBackData = listBeans;
        mSortTypes = mBackSortTypes;
        notifyDataSetChanged();
    }

    public List<String> getTitleList(){
        // Returns null, rather than an empty list, before any letters exist.
        return mLetters.size() > 0 ? mLetters : null;
    }

    public ArrayMap<String, Integer> getArrayMap(){
        return arrayMap;
    }

    @Override
    public long getHeaderId(int i) {
        // The header id is the group index, so adjacent rows of one group share a sticky header,
        // and a new header starts where the index changes.
        return getSortType(i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup viewGroup) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.watch_history_item_header, viewGroup, false);
        return new ChooseCountryListAdapter.HeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast requires the header layout's root view to be a TextView.
        TextView textView = (TextView) viewHolder.itemView;
        textView.setBackgroundColor(textView.getResources().getColor(R.color.background_other_color));
        textView.setTextColor(textView.getResources().getColor(R.color.textColor1));
        textView.setText(mCountryList.get(getSortType(i)).getTitle());
    }

    class ContentViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.country_name)
        TextView country_name;
        @BindView(R.id.country_code)
        TextView country_code;

        public ContentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_country_item, viewGroup, false);
        return new ContentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ChooseCountryListAdapter.ContentViewHolder holder = (ChooseCountryListAdapter.ContentViewHolder) viewHolder;
        holder.country_name.setText(listBeans.get(position).getArea());
        // The "+" is only for display; the click callback receives the bare code.
        holder.country_code.setText("+" + listBeans.get(position).getCode());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onCountryItemClick != null){
                    onCountryItemClick.onClickListener(listBeans.get(position).getArea(),listBeans.get(position).getCode());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Zero rows until setData has run.
        return listBeans == null ? 0 : listBeans.size();
    }

    /**
     * 某个位置所在的数据分组下标
     */
    public int getSortType(int position) {
        // Uses the group index recorded for each shown item when available. Otherwise counts the
        // groups whose start offset is at or below position, using mCountryList sizes.
        // With sizes [2,0,3], position 1 gives 0 and position 2 gives 2, skipping the empty group.
        // Returns -1 when there are no groups.
        if (mSortTypes != null) {
            return mSortTypes.get(position);
        }
        int type = -1;
        int countPosition = 0;
        for (int i = 0; i < mCountryList.size(); i++) {
            if (position >= countPosition) {
                type++;
            }
            countPosition = countPosition + mCountryList.get(i).getList().size();
        }
        return type;
    }

    /**
     * 分组标题的 ViewHolder
     */
    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface onCountryItemClick{
        public void onClickListener(String area,String code);
    }

    @Override
    public Filter getFilter() {
        // A new Filter is built on every call.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                List<CountryListResponse.ListBean> FilterList = new ArrayList<>();
                List<Integer> sortTypes = new ArrayList<>();
                String charString = charSequence.toString();
                if (TextUtils.isEmpty(charString)) {
                    //搜索字符为空，所有的数据展示
                    FilterList = mBackData;
                    sortTypes = mBackSortTypes;
                } else {
                    for (int i = 0; i < mBackData.size(); i++) {
                        CountryListResponse.ListBean bean = mBackData.get(i);
                        if (bean.getArea().contains(charString) || bean.getCode().contains(charString) || bean.getPinyin().contains(charString)){
                            // Each match is copied into a new bean that carries only area, code
                            // and pinyin.
                            CountryListResponse.ListBean listBean = new CountryListResponse.ListBean();
                            listBean.setArea(bean.getArea());
                            listBean.setCode(bean.getCode());
                            listBean.setPinyin(bean.getPinyin());
                            FilterList.add(listBean);
                            // Carrying the row's backup group index keeps the headers grouped
                            // correctly after filtering.
                            sortTypes.add(mBackSortTypes.get(i));
                        }
                    }
                }
                FilterResults filterResults = new FilterResults();
                // Both lists travel as one pair so that publishResults can replace them together;
                // count is the number of rows.
                filterResults.values = new Object[]{FilterList, sortTypes};
                filterResults.count = FilterList.size();
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                Object[] values = (Object[]) filterResults.values;
                listBeans = (ArrayList) values[0];
                mSortTypes = (List<Integer>) values[1];
                notifyDataSetChanged();
            }
        };
    }
}
