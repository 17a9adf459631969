/*
 * A purchase dialog that shows a grid of priced options from the list given to the constructor and
 * lets the user pick one. Tapping sure sends the picked item's id through AppApiService.payProps;
 * on success it opens MyHonorabbleCarActivity and closes the dialog. selectorPosition is shared by
 * the click handler and the inner adapter: it marks which cell is highlighted and which item is
 * bought. Every request's Disposable is collected in mDisposables and disposed when the dialog is
 * dismissed, so a pending call is cut off once the dialog closes.
 */
package com.dratelor.doushu.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratelor.doushu.R;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.entity.response.HonorableCarBean;
import com.dratelor.doushu.ui.activity.MyHonorabbleCarActivity;
import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.internal.BaseAlertDialog;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HonorableCarBuyDialog extends BaseAlertDialog<HonorableCarBuyDialog> {

    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.tv_sure)
    TextView tv_sure;


    /**
     * Created lazily by addCompositeDisposable and nulled again by cancelCompositeDisposable, so
     * each dialog showing gets a fresh container.
     */
    private CompositeDisposable mDisposables;

    @BindView(R.id.gridview)
    public GridView gridview;
    /**
     * Must be non-null: getCount reads its size when the grid is laid out.
     */
    private List<HonorableCarBean.ListBean.ItemBean> itemBeansList;
    private HonorableDialogAdapter honorableDialogAdapter;
    /**
     * Index into itemBeansList of the highlighted option; it starts at 0, so the first item is
     * selected before any tap.
     */
    private int selectorPosition;

    public HonorableCarBuyDialog(Context context, List<HonorableCarBean.ListBean.ItemBean> itemBeansList) {
        super(context);
        this.itemBeansList = itemBeansList;
    }


    @Override
    public View onCreateView() {
        View inflate = View.inflate(mContext, R.layout.dialog_honorablecarbuy, null);
        // Binding must come before initView and initClick, because gridview, tv_cancel and tv_sure
        // stay null until ButterKnife fills them.
        ButterKnife.bind(this, inflate);
        // Gives the content a white background with corners of 5 dp, converted to pixels by dp2px.
        inflate.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#ffffff"), dp2px(5)));
        initView();
        initClick();
        return inflate;

    }

    private void initView() {
        honorableDialogAdapter = new HonorableDialogAdapter();
        gridview.setAdapter(honorableDialogAdapter);
    }

    private void initClick() {
        gridview.setOnItemClickListener((parent,view,position,id) -> {
            // changeState already stores the position and redraws the grid, so the highlight
            // follows the tap at once.
            honorableDialogAdapter.changeState(position);
            selectorPosition = position;
        });
        tv_cancel.setOnClickListener(view -> {
            dismiss();
        });
        tv_sure.setOnClickListener(view -> {
            Map<String, Object> map = new HashMap<>();
            // The request carries only the item_id of the selected option; with selectorPosition
            // at its default 0, tapping sure without choosing buys the first item, and an empty
            // list makes get(0) throw.
            map.put("id", itemBeansList.get(selectorPosition).getItem_id());
            // The cast requires the dialog to be built with an Activity context; any other Context
            // throws ClassCastException here.
            AppApiService.getInstance().payProps(map, new NetObserver<BaseResponse>((Activity) mContext, false) {
                @Override
                public void disposable(Disposable d) {
                    // Registering the subscription lets dismiss cancel the request if the dialog
                    // closes before the reply arrives.
                    addCompositeDisposable(d);
                }

                @Override
                public void onSuccess(BaseResponse baseResponse) {
                    Intent intent = new Intent(mContext, MyHonorabbleCarActivity.class);
                    mContext.startActivity(intent);
                    dismiss();
                }

                @Override
                public void onError(int code, String desc) {

                }
            });
        });
    }


    @Override
    public void dismiss() {
        super.dismiss();

        // Disposing after super.dismiss stops any in-flight payProps call, so its onSuccess cannot
        // start the activity after the user closed the dialog.
        cancelCompositeDisposable();
    }


    /**
     * 增加订阅
     *
     * @param disposable
     */
    protected void addCompositeDisposable(Disposable disposable) {
        // Lazy creation also covers the case where cancelCompositeDisposable has nulled the field
        // after an earlier dismiss.
        if (mDisposables == null) {
            mDisposables = new CompositeDisposable();
        }
        mDisposables.add(disposable);
    }


    /**
     * 取消订阅
     */
    protected void cancelCompositeDisposable() {
        if (mDisposables != null) {
            // dispose cancels every held subscription; the field is then set to null because an
            // RxJava CompositeDisposable that has been disposed would immediately dispose anything
            // added to it later.
            mDisposables.dispose();
            mDisposables.clear();
            mDisposables = null;


        }
    }

    /**
     * Inner adapter, so it reads the dialog's itemBeansList, selectorPosition and mContext
     * directly instead of holding its own copies.
     */
    class HonorableDialogAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return itemBeansList.size();
        }

        @Override
        public Object getItem(int position) {
            return itemBeansList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is just the position; callers that need the product id must read item_id
            // from getItem.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh cell is inflated on every call, so each cell starts from the layout's
            // default visibility and colors.
            View view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.dialog_honorable_item, null);
            LinearLayout llLinearLayout = view1.findViewById(R.id.ll);
            TextView tvTextView = view1.findViewById(R.id.buy_tv_month);
            TextView tv_bean_numTextView = view1.findViewById(R.id.tv_bean_num);
            TextView tv_discountTextView = view1.findViewById(R.id.tv_discount);
            tvTextView.setText(itemBeansList.get(position).getUnit());
            tv_bean_numTextView.setText(itemBeansList.get(position).getPrice());
            // The discount label is hidden when the discount is null or empty and shown with its
            // text otherwise.
            if (TextUtils.isEmpty(itemBeansList.get(position).getDiscount())){
                tv_discountTextView.setVisibility(View.GONE);
            }else {
                tv_discountTextView.setVisibility(View.VISIBLE);
                tv_discountTextView.setText(itemBeansList.get(position).getDiscount());
            }

            if (position == 0) {
                tvTextView.setTextColor(mContext.getResources().getColor(R.color.textColor7));
                tv_bean_numTextView.setTextColor(mContext.getResources().getColor(R.color.textColor7));
                llLinearLayout.setBackgroundResource(R.drawable.background_blue_no_20);
            } else {
                tvTextView.setTextColor(mContext.getResources().getColor(R.color.textColor2));
                tv_bean_numTextView.setTextColor(mContext.getResources().getColor(R.color.textColor2));
                llLinearLayout.setBackgroundResource(R.drawable.background_gray_no_20);
            }
            // The selected cell gets textColor7 text and the blue background; every other cell
            // gets textColor2 text and the gray background.
            if (selectorPosition == position) {
                tvTextView.setTextColor(mContext.getResources().getColor(R.color.textColor7));
                tv_bean_numTextView.setTextColor(mContext.getResources().getColor(R.color.textColor7));
                llLinearLayout.setBackgroundResource(R.drawable.background_blue_no_20);
            } else {
                tvTextView.setTextColor(mContext.getResources().getColor(R.color.textColor2));
                tv_bean_numTextView.setTextColor(mContext.getResources().getColor(R.color.textColor2));
                llLinearLayout.setBackgroundResource(R.drawable.background_gray_no_20);
            }
            return view1;
        }

        /**
         * notifyDataSetChanged makes the GridView call getView again for visible cells, which
         * repaints the old and new selection.
         */
        public void changeState(int position) {
            selectorPosition = position;
            notifyDataSetChanged();
        }
    }

}
