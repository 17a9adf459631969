/*
 * Shows a toolbar screen for choosing a friend, with rows listed in a vertical RecyclerView
 * through DressUpSelectFriendAdapter. initView fills the list and attaches the adapter. A tap on
 * the toolbar's right-hand confirm text reaches onViewClicked, which is wired up by the binding
 * class, and that handler builds and shows a new purchase dialog on every tap.
 */
package com.dratelor.doushu.ui.activity;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dratelor.doushu.R;
import com.dratelor.doushu.base.BaseActivity;
import com.dratelor.doushu.dialog.BuyDressupDialog;
import com.dratelor.doushu.ui.adapter.DressUpSelectFriendAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 *  "选择好友"
 */
public class DressUpSelectFriendActivity extends BaseActivity {

    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.tv_bar_right)
    TextView tvBarRight;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private DressUpSelectFriendAdapter dressUpSelectFriendAdapter;
    private List<String> data = new ArrayList<>();

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // The toolbar is set as the title bar so immersive mode lays it out below the status bar,
        // with dark status-bar text at a 0.3 alpha argument and a black navigation bar.
        mImmersionBar.titleBar(R.id.toolbar).statusBarColor(R.color.background_pager_color)
                .statusBarDarkFont(true, 0.3f).navigationBarColor(R.color.black).init();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initView() {
        super.initView();
        setUpBackToolbar("选择好友");

        // The right-hand toolbar text is made visible here and labelled as the confirm action. Its
        // taps go to onViewClicked.
        tvBarRight.setVisibility(View.VISIBLE);
        tvBarRight.setText("确定");

        // The list holds two fixed strings, so the adapter shows exactly two rows when the screen
        // opens.
        data.add("1");
        data.add("2");
        dressUpSelectFriendAdapter = new DressUpSelectFriendAdapter(data);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(dressUpSelectFriendAdapter);
    }

    @OnClick({R.id.tv_bar_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_bar_right: //确定
                BuyDressupDialog dialog = new BuyDressupDialog(this);
                dialog.show();
                // The dialog is shown before tv_content is filled. The text is parsed as HTML, so
                // the two font tags colour the price part and the name part differently.
                dialog.tv_content.setText(Html.fromHtml("确定花费<font color='#00D5C7'>2990斗币</font>赠送此装扮给<font color='#7A8181'>小兔子</font>吗？"));

                // Both the close icon and the confirm button only dismiss the dialog.
                dialog.iv_close.setOnClickListener(view1 -> {
                    dialog.dismiss();
                });

                dialog.tv_affirm.setOnClickListener(view1 -> {
                    dialog.dismiss();
                });
                break;
        }
    }


    @Override
    protected int getInflaterLayout() {
        // This is the layout the base activity inflates for the screen.
        return R.layout.activity_dress_up_select_friend;
    }
}
