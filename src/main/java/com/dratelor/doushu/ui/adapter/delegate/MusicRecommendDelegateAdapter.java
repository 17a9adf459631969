/*
 * Shows each recommended music group as one list row holding a ViewPager, where the group's songs
 * are split into pages of three and each page is a ListView. onBindViewHolder hands a row's song
 * list to MyViewHolder.setPosts. setPosts counts the pages, builds one ListView per page with an
 * ItemAdapter that knows its page index, and installs them through MyViewPagerAdapter with a card
 * transformer. ItemAdapter maps positions within a page back to indexes in the full list. Tapping
 * any song slides its bar with an animation and flips one open flag that sits on the outer adapter
 * and is shared by all pages and rows.
 */
package com.dratelor.doushu.ui.adapter.delegate;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.dratelor.doushu.R;
import com.dratelor.doushu.entity.response.MusicRespone;
import com.dratelor.doushu.entity.response.RecommendMusicResponse;
import com.dratelor.doushu.ui.adapter.MyViewPagerAdapter;
import com.dratelor.doushu.ui.adapter.holder.MainViewHolder;
import com.dratelor.doushu.utils.DimensUtil;
import com.dratelor.doushu.utils.GlideUtil;
import com.dratelor.doushu.widget.CardTransformer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MusicRecommendDelegateAdapter extends DelegateAdapter.Adapter<MainViewHolder> {
    private Context mContext;
    /**
     * Page count of the row most recently bound; setPosts overwrites it on each bind.
     */
    private int totalPage;//总的页数
    /**
     * Songs per page; setPosts passes this value to every ItemAdapter it builds.
     */
    private int mPageSize = 3;//每一页规定显示的数量
    private List<MusicRespone> itemBeanList = new ArrayList<>();//要显示所有的数据
    private MyViewPagerAdapter myViewPagerAdapter;
    private List<View> viewPagerList;
    private LinearLayoutHelper linearLayoutHelper;
    private int type;
    private List<RecommendMusicResponse> mList;
    private List<MusicRespone> posts = Collections.emptyList();
    /**
     * One flag for the whole adapter: every item's click reads and flips this same value, so the
     * next click on any song takes the other branch.
     */
    private boolean isOpen = true;

    /**
     * The helper and the view type are returned unchanged for every position; mList supplies one
     * row per entry.
     */
    public MusicRecommendDelegateAdapter(Context context, LinearLayoutHelper linearLayoutHelper, int type,
                                         List<RecommendMusicResponse> mList) {
        this.mContext = context;
        this.linearLayoutHelper = linearLayoutHelper;
        this.type = type;
        this.mList = mList;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return linearLayoutHelper;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of failing.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return type;
    }


    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_music_recommend, parent,
                false));
    }

    @Override
    public void onBindViewHolder(MainViewHolder holder, int position) {
        // Each position's group items become that row's pages; holders of any other type are
        // skipped.
        if (holder instanceof MyViewHolder) {
            ((MyViewHolder)holder).setPosts(mList.get(position).getItem());
        }
    }

    class MyViewHolder extends MainViewHolder {
        @BindView(R.id.recommend_music_viewpager)
        ViewPager mViewpager;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void setPosts(List<MusicRespone> posts) {

            // Rounds up so a partial last page still gets its own page: 7 songs at 3 per page
            // gives ceil(2.33) = 3 pages. An empty list gives 0 pages, and a null list throws
            // here.
            totalPage = (int)Math.ceil(posts.size() * 1.0 / mPageSize);//计算出总页数
            viewPagerList = new ArrayList<>();

            // Every page shares the same song list; only the page index given to its ItemAdapter
            // differs.
            for (int i = 0; i < totalPage; i++) {
                // The pager is passed only as the parent for layout params; the view is not
                // attached here, and MyViewPagerAdapter receives it instead.
                ListView listView = (ListView)LayoutInflater.from(mContext).inflate(R.layout.listview_layout,
                        mViewpager, false);
                listView.setAdapter(new ItemAdapter(posts, i, mPageSize));
                viewPagerList.add(listView);
            }

            // A new pager adapter replaces any adapter left by an earlier bind of this recycled
            // holder.
            myViewPagerAdapter = new MyViewPagerAdapter(viewPagerList);
            mViewpager.setAdapter(myViewPagerAdapter);
            mViewpager.setPageTransformer(true, new CardTransformer());
        }


    }

    class ItemAdapter extends BaseAdapter {
        private int mIndex;//第几页
        private int mPagerSize;//每一页要显示多少项
        private int mScreenWidth;//屏幕宽度
        private List<MusicRespone> posts;


        public ItemAdapter(List<MusicRespone> posts, int mIndex, int mPagerSize) {
            // Stored per page, so each page reads the list of the row it was built for.
            this.posts = posts;
            this.mIndex = mIndex;
            this.mPagerSize = mPagerSize;
            mScreenWidth = DimensUtil.getInsatance().getwidthPixels(mContext);
        }

        @Override
        public int getCount() {
            // Full pages show mPagerSize items and the last page shows what is left: with 7 songs
            // and a size of 3, page 0 gives 3 (7 > 3), page 1 gives 3 (7 > 6), and page 2 gives 7
            // - 6 = 1.
            return posts.size() > (mIndex + 1) * mPagerSize ? mPagerSize :
                    posts.size() - mIndex * mPagerSize;//如果总的条目数量大于当前页的总量的话，就显示页好的数量，如果不够的话，就显示剩余的数量
        }

        @Override
        public Object getItem(int position) {
            // Adds the page offset, so position 0 on page 2 reads posts.get(6).
            return posts.get(position + mIndex * mPagerSize);
        }

        @Override
        public long getItemId(int position) {
            return position + mIndex * mPagerSize;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Child views and the holder are built only when a view is first inflated; a recycled
            // view reuses the holder stored in its tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.recommend_music_item, parent, false);
                holder = new ViewHolder();
                holder.mMusicIv = (ImageView)convertView.findViewById(R.id.music_iv);
                holder.mIvLike = (ImageView) convertView.findViewById(R.id.iv_zan);
                holder.mIvUse = (ImageView) convertView.findViewById(R.id.iv_use);
                holder.mMusicNameTv = (TextView)convertView.findViewById(R.id.music_name);
                holder.mmusicAuthorTv = (TextView)convertView.findViewById(R.id.music_author);
                holder.mll = (LinearLayout) convertView.findViewById(R.id.ll);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder)convertView.getTag();
            }
            // Turns the in-page position into an index into the whole list before the song is
            // read.
            position = position + mIndex * mPagerSize;
            MusicRespone post = posts.get(position);
            GlideUtil.getInstance().loadSquareDefaultCorner(mContext, post.getImage(), holder.mMusicIv);
            holder.mMusicNameTv.setText(post.getTitle());
            holder.mmusicAuthorTv.setText(post.getSinger());
            // The cast requires the bar's parent to be a RelativeLayout and throws otherwise. The
            // width and the 50dp height are reset on every bind.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.mll.getLayoutParams();
            layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
            layoutParams.height = DimensUtil.dp2px(mContext, 50);
            holder.mll.setLayoutParams(layoutParams);
            ViewHolder finalHolder = holder;
            // The listener is replaced on each getView call and captures this bind's finalHolder
            // and layoutParams.
            convertView.setOnClickListener(v -> {
                // Open branch: slides the bar along x from -10dp to the value held in
                // layoutParams.width over 200 ms, then hides the use icon when the animation ends.
                // The closed branch shows the icon first and plays the same slide in reverse.
                if (isOpen) {
                    ObjectAnimator translationX = ObjectAnimator.ofFloat(finalHolder.mll, "translationX",
                            -DimensUtil.dp2px(mContext, 10), layoutParams.width);
                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.play(translationX);
                    animatorSet.setDuration(200);
                    animatorSet.start();
                    animatorSet.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            finalHolder.mIvUse.setVisibility(View.GONE);
                        }
                    });
                } else {
                    finalHolder.mIvUse.setVisibility(View.VISIBLE);
                    ObjectAnimator translationX = ObjectAnimator.ofFloat(finalHolder.mll, "translationX", layoutParams.width,
                           - DimensUtil.dp2px(mContext, 10));
                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.play(translationX);
                    animatorSet.setDuration(200);
                    animatorSet.start();
                }
                // The flag flips when the click happens, before either animation ends. The refresh
                // rebinds this page's rows, which resets each bar's layout params.
                isOpen = !isOpen;
                notifyDataSetChanged();
            });

            return convertView;
        }

        /**
         * Caches the row's child views so getView looks them up once per inflated view.
         */
        class ViewHolder {
            private ImageView mMusicIv;
            private ImageView mIvLike;
            ImageView mIvUse;
            private TextView mMusicNameTv;
            private TextView mmusicAuthorTv;
            private LinearLayout mll;
        }
    }
}
