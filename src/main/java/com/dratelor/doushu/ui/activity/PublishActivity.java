/*
 * Lets the user finish a recorded video before upload by adding a caption with @-mentions and
 * #topics, an optional place, a visibility level and a save-locally flag. initData reads the video
 * path, cover path, duration and music id from the launching intent. AMap POI searches fill a
 * horizontal strip of nearby places and a paged list inside a slide-up location panel, and picking
 * an entry writes the location_name, lat, lng, poi_id and regeo_level fields. Publishing first
 * asks the server for an upload signature, then packs every field into a VideoUpload, queues it
 * with HttpUploadManager and opens MyUpLoadVideoActivity. The two search methods and the result
 * callback share currentPage and query, and the callback drops any result whose query is not the
 * latest one.
 */
package com.dratelor.doushu.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.dratelor.doushu.R;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.base.BaseActivity;
import com.dratelor.doushu.entity.response.QcludSign;
import com.dratelor.doushu.listener.MyTextWatcher;
import com.dratelor.doushu.ui.adapter.PoiSearchAdapter;
import com.dratelor.doushu.utils.GlideUtil;
import com.dratelor.videoupload.uploadmodule.HttpUploadManager;
import com.dratelor.videoupload.uploadmodule.VideoUpload;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.shuyu.textutillib.RichEditBuilder;
import com.shuyu.textutillib.RichEditText;
import com.shuyu.textutillib.listener.OnEditTextUtilJumpListener;
import com.shuyu.textutillib.model.TopicModel;
import com.shuyu.textutillib.model.UserModel;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.AppConfig;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own PoiSearch listener, so every search it starts reports back to
 * onPoiSearched. initListener uses searchAdapter, which initView creates, so initView must have
 * run before initListener.
 */
public class PublishActivity extends BaseActivity implements PoiSearch.OnPoiSearchListener{
    @BindView(R.id.edit_publishContent)
    RichEditText editPublishContent;
    @BindView(R.id.iv_videoPublishCover)
    ImageView ivVideoPublishCover;
    @BindView(R.id.cb_saveLocal)
    CheckBox cbSaveLocal;
    @BindView(R.id.ll_nodata)
    LinearLayout ll_nodata;
    @BindView(R.id.recycler_morelocation)
    RecyclerView recycler_morelocation;
    @BindView(R.id.recycler_poisearch)
    RecyclerView recycler_poisearch;
    @BindView(R.id.text_location)
    TextView textLocation;
    @BindView(R.id.iv_showtype)
    ImageView iv_showtype;
    @BindView(R.id.et_keywords)
    AutoCompleteTextView et_keywords;
    @BindView(R.id.swipe_fresh)
    SmartRefreshLayout swipe_fresh;
    @BindView(R.id.rl_location)
    RelativeLayout rl_location;
    @BindView(R.id.rl_searchmorelocation)
    RelativeLayout rl_searchmorelocation;
    @BindView(R.id.ll_publishvideoprivacysetting)
    RelativeLayout ll_publishvideoprivacysetting;
    @BindView(R.id.videoprivacy_content)
    TextView videoprivacy_content;
    @BindView(R.id.privacysetting_iv_back)
    ImageView privacysetting_iv_back;
    @BindView(R.id.rl_alllook)
    RelativeLayout rl_alllook;
    @BindView(R.id.rl_friendlook)
    RelativeLayout rl_friendlook;
    @BindView(R.id.rl_onlylook)
    RelativeLayout rl_onlylook;
    @BindView(R.id.iv_alllook)
    ImageView iv_alllook;
    @BindView(R.id.iv_friendlook)
    ImageView iv_friendlook;
    @BindView(R.id.iv_onlylook)
    ImageView iv_onlylook;
    @BindView(R.id.rl_privacy)
    RelativeLayout rl_privacy;
    @BindView(R.id.tv_refresh)
    TextView tv_refresh;
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.tv_nodata)
    TextView tv_nodata;
    @BindView(R.id.tv_hidelocation)
    TextView tv_hidelocation;
    @BindView(R.id.iv_search_back)
    ImageView iv_search_back;
    private String mVideoPath;
    private String mCoverImagePath;
    private String music_id="";
    private boolean isShowAddress=false;
    /**
     * Duration read from the intent. push sends it divided by 1000 with integer division, so 15500
     * is sent as "15".
     */
    private long vidTime=0;
    /**
     * Passed unchanged in every upload; nothing in this activity assigns it again.
     */
    private String isDown ="2";
    /**
     * Mirrors cbSaveLocal through its change listener and is passed to VideoUpload as the
     * save-locally flag.
     */
    private boolean isChecked = false;
    PoiSearchAdapter searchAdapter;
    PoiSearchMoreAdapter poiSearchMoreAdapter;
    /**
     * Centre of the nearby search, built once from AppConfig's coordinates when the activity is
     * constructed. doSearchQuery only searches while it is non-null.
     */
    private LatLonPoint lp = new LatLonPoint(AppConfig.lat, AppConfig.lng);
    private PoiResult poiResult;
    private PoiSearch.Query query;
    private PoiSearch poiSearch;
    /**
     * Holds the page most recently accepted by onPoiSearched.
     */
    private List<PoiItem> poiItems = new ArrayList<>();
    /**
     * This same list object is handed to searchAdapter, so onPoiSearched refills it in place
     * instead of assigning a new list. The strip's click handler reads its entries by position.
     */
    private List<PoiItem> firstItems = new ArrayList<>();
    /**
     * Written only by the three privacy rows and sent to VideoUpload as the visibility level.
     */
    private int visible=0;//0公开，1好友可见，2仅我可见
    /**
     * Empty strings in these location fields mean the upload carries no place. Picking the city
     * sets regeo_level to 2 with an empty poi_id, and picking a POI sets it to 4.
     */
    private String location_name="";
    private String lng="";
    private String lat="";
    private int regeo_level=4;
    private String poi_id="";
    private int preSelectIndex = -1;


    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_publish;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.fitsSystemWindows(true, R.color.background_pager_color)
                .navigationBarColor(R.color.black)
                .statusBarDarkFont(false,0.3f)
                .keyboardEnable(true)
                .init();
    }

    @Override
    protected void initView() {
        super.initView();
        // Both lists start empty. Mentions and topics are inserted later through onActivityResult.
        List<TopicModel> mTopicModels = new ArrayList<>();
        List<UserModel> mUserModels = new ArrayList<>();

        // showOrHideView opens a view only when it is not VISIBLE, so both panels must start GONE
        // for the first tap to slide them in.
        rl_searchmorelocation.setVisibility(View.GONE);
        ll_publishvideoprivacysetting.setVisibility(View.GONE);

        // Binds the caption field to the rich-text helper. When the field asks to jump to a
        // mention or topic picker, request codes 2031 and 2033 are used. The toolbar buttons use
        // 2030 and 2034 instead, which lets onActivityResult choose the matching resolve method.
        new RichEditBuilder()
                .setEditText(editPublishContent)
                .setTopicModels(mTopicModels)
                .setUserModels(mUserModels)
                .setColorAtUser("#FABE2F")
                .setColorTopic("#FABE2F")
                .setEditTextAtUtilJumpListener(new OnEditTextUtilJumpListener() {
                    @Override
                    public void notifyAt() {
                        ActivityUtils.startActivityForResult(PublishActivity.this, AtFriendActivity.class, 2031);
                    }

                    @Override
                    public void notifyTopic() {
                        ActivityUtils.startActivityForResult(PublishActivity.this, TopicActivity.class, 2033);

                    }
                }).builder();


        // The horizontal strip shows firstItems, which holds only the first page of the
        // keyword-free nearby search.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycler_poisearch.setLayoutManager(layoutManager);
        searchAdapter = new PoiSearchAdapter(this,firstItems);
        recycler_poisearch.setAdapter(searchAdapter);


        // The vertical list inside the search panel shows every page of whichever search ran last.
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
        layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_morelocation.setLayoutManager(layoutManager1);
        poiSearchMoreAdapter = new PoiSearchMoreAdapter();
        recycler_morelocation.setAdapter(poiSearchMoreAdapter);

        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.custom_divider3));
        recycler_morelocation.addItemDecoration(decoration);

        tv_city.setText(AppConfig.city);
        // Starts at page 0 with no keyword, which fills both the strip and the panel list.
        doSearchQuery();


    }


    @Override
    protected void initData() {
        super.initData();
        // getStringExtra returns null for a missing extra, so music_id can become null here and
        // replace its "" default.
        mVideoPath = getIntent().getStringExtra("mVideoPath");
        mCoverImagePath = getIntent().getStringExtra("mCoverImagePath");
        vidTime=getIntent().getLongExtra("mVideoDuration",0);
        music_id=getIntent().getStringExtra("bgm_music_id");

        /*录制同款*/
        String theSameTopic = SPUtils.getInstance().getString("the_same_topic");
        // A stored "same topic" JSON is turned into a topic tag in the caption when it has a
        // topic_id or a title. When both are empty the stored value is reset to "". Malformed JSON
        // is only logged, and a used value is not cleared here.
        if(!TextUtils.isEmpty(theSameTopic)){
            try {
                JSONObject jsonObject=new JSONObject(theSameTopic);
                String topic_id=jsonObject.optString("topic_id");
                String title=jsonObject.optString("title");

                if(!TextUtils.isEmpty(topic_id)||!TextUtils.isEmpty(title)){
                    editPublishContent.resolveTopicResult(new TopicModel(title, topic_id));
                }else{
                    SPUtils.getInstance().put("the_same_topic","");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        // Shows the cover image passed in by the recorder screen.
        GlideUtil.getInstance().loadRectangleHWDefaultCorner(PublishActivity.this,mCoverImagePath,ivVideoPublishCover);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Choosing the city itself tags the post with AppConfig's city and coordinates, an empty
        // poi_id and regeo_level 2, then closes the location panel.
        tv_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                textLocation.setText(AppConfig.city);
                location_name=AppConfig.city;
                lat=AppConfig.lat+"";
                lng=AppConfig.lng+"";
                poi_id="";
                regeo_level=2;
                showOrHideView(rl_searchmorelocation);

            }
        });

        et_keywords.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                currentPage = 0;
                if ("".equals(et_keywords.getText().toString().trim())) {
                    doSearchQuery();
                } else {
                    doKeySearchQuery();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Reloads page 0 of whichever search matches the current keyword.
        tv_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentPage = 0;
                if (TextUtils.isEmpty(et_keywords.getText().toString().trim())) {
                    doSearchQuery();
                } else {
                    doKeySearchQuery();
                }
            }
        });

        // Tapping a strip entry copies that POI's title, coordinates and id into the location
        // fields, sets regeo_level 4 and highlights the entry. The panel's visibility is left
        // unchanged.
        searchAdapter.setOnChildViewClick(new PoiSearchAdapter.OnChildViewClick() {
            @Override
            public void itemOnclick(int position, View view) {
                textLocation.setText(firstItems.get(position).getTitle());
                location_name=firstItems.get(position).getTitle();
                lat=firstItems.get(position).getLatLonPoint().getLatitude()+"";
                lng=firstItems.get(position).getLatLonPoint().getLongitude()+"";
                poi_id=firstItems.get(position).getPoiId()+"";
                regeo_level=4;

                searchAdapter.setSelectIndex(position);
            }
        });
        // Pull-to-refresh does nothing. Load-more advances currentPage and reruns the same kind of
        // search, and onPoiSearched appends the new page and stops the spinner.
        swipe_fresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                currentPage++;
                if (TextUtils.isEmpty(et_keywords.getText().toString().trim())){
                    doSearchQuery();
                }else {
                    doKeySearchQuery();
                }

            }
        });
        cbSaveLocal.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                isChecked = b;
            }
        });

        // Warns once the edit end reaches 55. For example, typing one character at index 54 gives
        // start 54 plus count 1, which is 55. The toast only warns; the text is not cut.
        editPublishContent.addTextChangedListener(new MyTextWatcher(){
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                if((start+count)>=55){
                    ToastUtils.showShort("标题文字不得多于55个字哦~");
                }
            }
        });

    }

    /**
     * Single click dispatcher for all bound views. The mention and topic buttons use request codes
     * 2030 and 2034, which tell onActivityResult to use the non-typed resolve methods.
     */
    @OnClick({R.id.text_publish, R.id.iv_back,R.id.ll_atFriend, R.id.ll_topic, R.id.rl_location,R.id.privacysetting_iv_back,
            R.id.rl_alllook,R.id.rl_onlylook,R.id.rl_friendlook,R.id.rl_privacy,R.id.tv_hidelocation,R.id.iv_search_back,
            2131299618})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.text_publish:
                push();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_atFriend:
                ActivityUtils.startActivityForResult(this, AtFriendActivity.class, 2030);
                break;
            case R.id.ll_topic:
                ActivityUtils.startActivityForResult(this, TopicActivity.class, 2034);
                break;
            // Opening the panel puts the keyword cursor at the start; closing it through the same
            // row leaves the selection alone.
            case R.id.rl_location:
                showOrHideView(rl_searchmorelocation);
                et_keywords.setSelection(0);
                break;
            case R.id.privacysetting_iv_back:
                showOrHideView(ll_publishvideoprivacysetting);
                break;
            // Each privacy row shows only its own check mark, stores its visible code, updates the
            // label and icon, and closes the privacy panel.
            case R.id.rl_alllook:
                iv_alllook.setVisibility(View.VISIBLE);
                iv_friendlook.setVisibility(View.INVISIBLE);
                iv_onlylook.setVisibility(View.INVISIBLE);
                visible=0;
                showOrHideView(ll_publishvideoprivacysetting);
                videoprivacy_content.setText("公开");
                iv_showtype.setImageResource(R.mipmap.iconvideoprivacy);
                break;
            case R.id.rl_friendlook:
                iv_alllook.setVisibility(View.INVISIBLE);
                iv_friendlook.setVisibility(View.VISIBLE);
                iv_onlylook.setVisibility(View.INVISIBLE);
                visible=1;
                showOrHideView(ll_publishvideoprivacysetting);
                videoprivacy_content.setText("好友可见");
                iv_showtype.setImageResource(R.mipmap.icon_show_friend);
                break;
            case R.id.rl_onlylook:
                iv_alllook.setVisibility(View.INVISIBLE);
                iv_friendlook.setVisibility(View.INVISIBLE);
                iv_onlylook.setVisibility(View.VISIBLE);
                visible=2;
                showOrHideView(ll_publishvideoprivacysetting);
                videoprivacy_content.setText("私密");
                iv_showtype.setImageResource(R.mipmap.icon_show_clock);
                break;
            case R.id.rl_privacy:
                showOrHideView(ll_publishvideoprivacysetting);
                break;
            // The name, `lat`, `lng` and `poi_id` are all cleared here, so no location is uploaded.
            case R.id.tv_hidelocation:
                // The panel is closed before the search restarts, so the reloaded nearby results
                // are ready the next time it opens.
                showOrHideView(rl_searchmorelocation);
                currentPage = 0;
                location_name="";
                lat="";
                lng="";
                poi_id="";
                doSearchQuery();
                textLocation.setText("添加位置");
                break;
            // Leaving the search puts the caption cursor at the end of the trimmed text. Clearing
            // et_keywords also fires its TextWatcher, which starts a nearby search too.
            case R.id.iv_search_back:
                editPublishContent.setSelection(editPublishContent.getText().toString().trim().length());
                currentPage = 0;
                location_name="";
                et_keywords.setText("");
                doSearchQuery();
                showOrHideView(rl_searchmorelocation);
                break;
        }
    }

    /**
     * Runs in two stages: first the server returns a signature for the caption, and only after
     * that is the upload queued. The progress dialog stays up until either callback dismisses it.
     */
    private void push(){
        showDialog(getResources().getString(R.string.uploadstart),false);
        final Map<String, Object> map=new HashMap<>();
        // The request sends the caption as it appears in the edit text, while the upload itself
        // uses getRealText.
        map.put("describe",editPublishContent.getText().toString());
        AppApiService.getInstance().getQcludSign(map,new NetObserver<BaseResponse<QcludSign>>(mthis,false){

            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<QcludSign> data) {
                QcludSign sign=data.getData();

                dismissDialog();
                // The current time in milliseconds, as a string, is the second VideoUpload
                // argument.
                long time=System.currentTimeMillis();

                VideoUpload videoUpload = new VideoUpload(sign.getSign()
                        , ""+ time
                        , editPublishContent.getRealText()
                        , ""
                        , ""
                        , ""
                        , mVideoPath
                        , ""+vidTime/1000
                        , 2
                        ,mCoverImagePath
                        ,getUserID()
                        ,isDown
                        , TextUtils.isEmpty(editPublishContent.getTopicListString())?"":editPublishContent.getTopicListString().substring(1, editPublishContent.getTopicListString().length() - 1)
                        , !TextUtils.isEmpty(editPublishContent.getUserListString())? editPublishContent.getUserListString().substring(1, editPublishContent.getUserListString().length() - 1):""
                        , isChecked
                        ,visible
                        ,music_id
                        ,location_name
                        ,lng
                        ,lat
                        ,poi_id
                        ,regeo_level
                        );

                // The upload runs in HttpUploadManager rather than here, which is why the activity
                // can finish right after queueing it.
                HttpUploadManager.getInstance().addVideo(videoUpload);
                gotoActivity(MyUpLoadVideoActivity.class);
                finish();
            }

            // On failure only the dialog is closed; the screen stays open with all choices kept so
            // the user can publish again.
            @Override
            public void onError(int code, String msg) {
                dismissDialog();

            }
        });


    }

    /**
     * Mention pickers return AtFriendActivity.RESULT_AT_FRIEND, and topic pickers return 2035.
     * Within each group, the request code tells a typed trigger (2031, 2033) from a button (2030,
     * 2034), and the typed variants use the ByEnter resolve methods. The "info" extra is read
     * without a null check, so a matching result is expected to carry it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == AtFriendActivity.RESULT_AT_FRIEND) {
            switch (requestCode) {
                case 2030:
                    List<UserModel> array = data.getParcelableArrayListExtra("info");
                    for (UserModel user : array) {
                        editPublishContent.resolveAtResult(user);
                    }
                    break;
                case 2031:
                    List<UserModel> list = data.getParcelableArrayListExtra("info");
                    for (UserModel userModel : list) {
                        LogUtils.eTag("===============",userModel.getUser_name());
                        editPublishContent.resolveAtResultByEnterAt(userModel);
                    }
                    break;
                default:
                    break;
            }
        } else if ((resultCode == 2035)) {
            switch (requestCode){
                case 2033:
                    List<TopicModel> lists = data.getParcelableArrayListExtra("info");
                    for (TopicModel topicModel : lists) {
                        editPublishContent.resolveTopicResultByEnter(topicModel);
                    }
                    break;
                case 2034:
                    List<TopicModel> arrayList = data.getParcelableArrayListExtra("info");
                    for (TopicModel topicModel : arrayList) {
                        editPublishContent.resolveTopicResult(topicModel);
                    }
                    break;
            }
        }
    }

    /**
     * Asks for 20 POIs per page, with no keyword, inside a 5000-metre circle around lp, at page
     * currentPage. Replacing query makes onPoiSearched ignore any earlier search still in flight.
     */
    protected void doSearchQuery() {
        tv_city.setVisibility(View.VISIBLE);
        tv_hidelocation.setVisibility(View.VISIBLE);
        query = new PoiSearch.Query("", "", "");
        query.setPageSize(20);
        query.setPageNum(currentPage);//设置查询页码
        if (lp != null) {
            poiSearch = new PoiSearch(this, query);
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.setBound(new PoiSearch.SearchBound(lp, 5000, true));//设置周边搜索的中心点以及区域
            poiSearch.searchPOIAsyn();//异步搜索
        }
    }
    /**
     * Keyword search has no search bound and hides the city and hide-location options, because
     * those only apply to the nearby list.
     */
    protected void doKeySearchQuery() {
        tv_city.setVisibility(View.GONE);
        tv_hidelocation.setVisibility(View.GONE);
        String keyword = et_keywords.getText().toString().trim();
        query = new PoiSearch.Query(keyword, "", "");
        query.setPageSize(20);
        query.setPageNum(currentPage);
        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }


    /**
     * The load-more spinner is stopped on every callback, even for failures. Results are used only
     * on success and only when their query equals the latest query.
     */
    @Override
    public void onPoiSearched(PoiResult result, int rcode) {
        swipe_fresh.finishLoadMore();
        if (rcode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getQuery() != null) {
                if (result.getQuery().equals(query)) {
                    poiResult = result;
                    poiItems = poiResult.getPois();
                    List<SuggestionCity> suggestionCities = poiResult
                            .getSearchSuggestionCitys();
                    if (poiItems != null && poiItems.size() > 0) {
                        ll_nodata.setVisibility(View.GONE);
                        // The strip is refreshed only from page 0 of a keyword-free search, so
                        // keyword hits and later pages never replace the nearest places.
                        if (currentPage == 0 && et_keywords.getText().toString().trim().length() <= 0) {
                            firstItems.removeAll(firstItems);
                            firstItems.addAll(poiItems);
                        }
                        // Page 0 replaces the panel list and later pages append to it. For
                        // example, after loading pages 0 and 1, load-more fetches page 2 and the
                        // list grows to up to 60 entries.
                        if (currentPage == 0) {
                            poiSearchMoreAdapter.setNewData(poiResult.getPois());
                        } else {
                            poiSearchMoreAdapter.addData(poiResult.getPois());
                        }
                        searchAdapter.notifyDataSetChanged();
                        poiSearchMoreAdapter.notifyDataSetChanged();
                    } else if (suggestionCities != null
                            && suggestionCities.size() > 0) {

                        if (currentPage == 0) {
                            ll_nodata.setVisibility(View.VISIBLE);
                            poiSearchMoreAdapter.setNewData(null);
                            poiSearchMoreAdapter.notifyDataSetChanged();
                        }

                    } else {
                        if (currentPage == 0) {
                            ll_nodata.setVisibility(View.VISIBLE);
                            poiSearchMoreAdapter.setNewData(null);
                            poiSearchMoreAdapter.notifyDataSetChanged();
                        }
                    }

                }
            }
        }


    }

    /**
     * Zero-based page index shared by both searches. It is reset to 0 whenever the keyword or
     * location changes and incremented by load-more.
     */
    int currentPage = 0;
    /**
     * Required by the listener interface; no single-POI lookups are started in this activity.
     */
    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }
    /**
     * Empty listener that lets showOrHideView override only onAnimationEnd.
     */
    private class AnimationImp implements Animation.AnimationListener {

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

    }

    /**
     * Toggles a bottom panel. When hiding, the view stays VISIBLE during the exit animation and is
     * set to GONE only when it ends. When showing, the view becomes visible first, any running
     * animation is cleared, and then the enter animation starts.
     */
    private void showOrHideView(final View view) {
        if (view.getVisibility() == View.VISIBLE) {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.anim_exit_from_bottom);
            animation.setAnimationListener(new AnimationImp() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    super.onAnimationEnd(animation);
                    view.setVisibility(View.GONE);
                }
            });
            view.startAnimation(animation);
        } else {

            view.setVisibility(View.VISIBLE);
            view.clearAnimation();
            view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_enter_from_bottom));
        }
    }
    /**
     * An inner class, so rows can write the activity's location fields and refresh its other views
     * directly. The TextView fields are overwritten on every bind.
     */
    public class PoiSearchMoreAdapter extends BaseQuickAdapter<PoiItem, BaseViewHolder>{

        List<PoiItem> mlist = new ArrayList<>();
        public TextView tv_title;
        public TextView tv_locationnumber;
        public TextView tv_distance;
        public PoiSearchMoreAdapter() {
            super(R.layout.item_location);

        }


        /**
         * A distance of 0 or less shows as blank. A positive value is shown in metres, so 350
         * becomes "350米".
         */
        @Override
        protected void convert(BaseViewHolder helper, PoiItem item) {
            tv_title = helper.getView(R.id.tv_title);
            tv_locationnumber = helper.getView(R.id.tv_locationnumber);
            tv_distance = helper.getView(R.id.tv_distance);
            tv_title.setText(item.getTitle());
            if(item.getDistance()>0){
                tv_distance.setText(item.getDistance()+"米");
            }else {
                tv_distance.setText("");
            }
            tv_locationnumber.setText(item.getSnippet());
            // Picking a listed place stores it with regeo_level 4, closes the panel and clears the
            // keyword. It then restarts the nearby search at page 0, so the panel reopens on the
            // nearby list.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    textLocation.setText(item.getTitle());
                    location_name=item.getTitle();
                    lat=item.getLatLonPoint().getLatitude()+"";
                    lng=item.getLatLonPoint().getLongitude()+"";
                    poi_id=item.getPoiId()+"";
                    searchAdapter.notifyDataSetChanged();
                    showOrHideView(rl_searchmorelocation);
                    et_keywords.setText("");
                    currentPage=0;
                    regeo_level=4;
                    doSearchQuery();
                }
            });
        }


    }

}
