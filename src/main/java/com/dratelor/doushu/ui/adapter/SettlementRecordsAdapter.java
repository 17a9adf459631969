/*
 * Lists settlement records (FlowLogInfo) under sticky month headers provided through
 * StickyRecyclerHeadersAdapter. getHeaderId groups rows by their month string. The header shows
 * the month, income and exchanged totals taken from the row it is drawn for. Each row shows the
 * payout channel icon, card name, account, a status text colored by status, the time and the
 * amount. The same data list feeds the header and the row callbacks.
 */
package com.dratelor.doushu.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratelor.doushu.R;
import com.dratelor.doushu.entity.response.FlowLogInfo;
import com.dratelor.doushu.listener.OnItemClickListener;
import com.blankj.utilcode.util.SPUtils;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.List;

/**
 * 结算记录
 */
public class SettlementRecordsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<FlowLogInfo> data;
    private OnItemClickListener<Integer> onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener<Integer> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public SettlementRecordsAdapter(Context context, List<FlowLogInfo> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public long getHeaderId(int i) {
        // Rows share a header when their month strings have the same hashCode, so a month's rows
        // need to sit next to each other to form one group. A null month throws here.
        return getItem(i).getMonth().hashCode();
    }

    @Override
    public long getItemId(int i) {
        // The id is the record's own hashCode.
        return getItem(i).hashCode();
    }

    public FlowLogInfo getItem(int position) {
        // With a null list this returns an empty FlowLogInfo instead of throwing, though
        // getItemCount then reports 0 rows.
        return data == null ? new FlowLogInfo() : data.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_settlement_head, parent, false);
        return new ViewHeadHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_settlement_records, parent, false);
        return new ViewItemHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHeadHolder) {
            ViewHeadHolder viewHolder = (ViewHeadHolder) holder;
            // The totals come from the record at this position, so each record is expected to
            // carry its month's total_rmb and total_millet.
            FlowLogInfo response = data.get(position);
            viewHolder.textIncome.setText("收入 ¥ " + response.getTotal_rmb());
            // The label is built from the "app_balance_unit" value in the "init" preferences; for
            // example, unit U and total 300 give "兑换U：300".
            viewHolder.textExchange.setText("兑换" + SPUtils.getInstance("init").getString("app_balance_unit") + "：" + response.getTotal_millet());
            viewHolder.textTime.setText(response.getMonth());
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewItemHolder) {
            ViewItemHolder viewHolder = (ViewItemHolder) holder;
            FlowLogInfo response = data.get(position);
            // Account type "0" shows the Alipay icon and any other value shows the WeChat icon; a
            // null account_type throws here.
            if (response.getAccount_type().equals("0")) {
                viewHolder.ivAvatar.setImageResource(R.mipmap.icon_alipay_cash);
            } else {
                viewHolder.ivAvatar.setImageResource(R.mipmap.icon_wechat_cash);
            }
            viewHolder.textPayName.setText(response.getCard_name());
            // A null or empty account sets blank text so a recycled row does not keep the previous
            // record's account.
            if (!TextUtils.isEmpty(response.getAccount())) {
                viewHolder.textAccount.setText("账号 " + response.getAccount());
            } else {
                viewHolder.textAccount.setText("");
            }
            viewHolder.textState.setText(response.getStatus_str());
            // "success" gives #F0F4F8, "wait" gives #9169FF, and any other status, null included,
            // gives #D44958; TextUtils.equals accepts null on either side.
            viewHolder.textState.setTextColor(
                    Color.parseColor(
                            TextUtils.equals(response.getStatus(), "success") ? "#F0F4F8" :
                                    TextUtils.equals(response.getStatus(), "wait") ? "#9169FF" : "#D44958"));
            viewHolder.textTime.setText(response.getCreate_time_str());
            // For example, rmb "12.50" shows as "+ ¥12.50".
            viewHolder.textMoney.setText("+ ¥"+response.getRmb());
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so neither the header nor the row callbacks run.
        return data == null ? 0 : data.size();
    }

    /**
     * Views of the month header, bound by ButterKnife through
     * SettlementRecordsAdapter$ViewHeadHolder_ViewBinding.
     */
    class ViewHeadHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_time)
        TextView textTime;
        @BindView(R.id.ll_choiceTime)
        LinearLayout llChoiceTime;
        @BindView(R.id.text_exchange)
        TextView textExchange;
        @BindView(R.id.text_income)
        TextView textIncome;

        public ViewHeadHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Views of one record row, bound through SettlementRecordsAdapter$ViewItemHolder_ViewBinding.
     */
    class ViewItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_avatar)
        ImageView ivAvatar;
        @BindView(R.id.text_payName)
        TextView textPayName;
        @BindView(R.id.text_account)
        TextView textAccount;
        @BindView(R.id.text_time)
        TextView textTime;
        @BindView(R.id.text_money)
        TextView textMoney;
        @BindView(R.id.text_state)
        TextView textState;


        public ViewItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
