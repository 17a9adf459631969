/*
 * Lets the user choose a room background, either from a grid of presets fetched from the server or
 * from a photo they pick, crop and upload, and then confirm the choice. The shared list always
 * ends with an "add" tile. The adapter holds the selected index into that list. Tapping the add
 * tile goes through the permission dispatcher to the image picker (request 256), then to the UCrop
 * cropper, then to the upload. The uploaded URL is inserted just before the add tile. On confirm,
 * the chosen URL is either returned to the caller as a result or sent to the room-info update
 * endpoint, depending on the "isChanger" extra.
 */
package com.dratelor.doushu.ui.activity.voicelive;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dratelor.doushu.R;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.LiveNetObserver;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.base.BaseActivity;
import com.dratelor.doushu.callback.ErrorCallback;
import com.dratelor.doushu.entity.response.RoomPresetBackgroundInfo;
import com.dratelor.doushu.entity.response.bean.CreateRoomBean;
import com.dratelor.doushu.entity.response.bean.RoomPresetBackgroundDetailBean;
import com.dratelor.doushu.ui.adapter.voicelive.ChangeVoiceBgAdapter;
import com.dratelor.doushu.utils.ScreenUtils;
import com.dratelor.doushu.utils.UploadPhoto;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.AppConfig;
import com.vincent.filepicker.activity.ImagePickActivity;
import com.vincent.filepicker.filter.entity.ImageFile;
import com.yalantis.ucrop.UCrop;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//修改房间背景
public class ChangeVoiceBgActivity extends BaseActivity implements OnRefreshListener {

    /**
     * Four-column grid of background tiles backed by the list below.
     */
    @BindView(R.id.recyclerView_consumer)
    RecyclerView recyclerViewConsumer;

    @BindView(R.id.refreshLayout_consumer)
    SmartRefreshLayout refreshLayoutConsumer;

    /**
     * Holds the selected index into list; -1 means nothing is chosen.
     */
    private ChangeVoiceBgAdapter mAdapter;

    /**
     * Every mutation in this class keeps the add tile as the last element, so index list.size() -
     * 1 is never a real background.
     */
    private List<RoomPresetBackgroundDetailBean> list;


    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.tv_bar_right)
    TextView tvBarRight;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private int page = 1;
    /**
     * Every crop writes to this same file in the external storage root, so each crop overwrites
     * the previous one.
     */
    private static final String CROP_BACKGROUND_IMAGE_FILE_NAME = "cropByBackgroundCover.png";//背景图
    /**
     * Read by startPhotoZoom with equals(), so it must be set first; upUpdateBackground sets it to
     * "cover" before opening the picker.
     */
    private String cropType;
    @BindView(R.id.fl_root_layout)
    LinearLayout flRootLayout;

    private UploadPhoto uploadPhoto;


    private static final String TAG = "ChangeVoiceBgActivity";
    /**
     * True sends the choice to the server via changerVoice; false only returns the URL to the
     * caller.
     */
    private boolean isChangerBackgroun;
    private String roomId;//房间id


    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar).statusBarDarkFont(false, 0.3f).navigationBarColor(R.color.black).init();
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_change_voice_bg;
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    /**
     * The load-service loading and error pages wrap the refresh layout; loadData switches between
     * them.
     */
    @Override
    protected View layoutLoadService() {
        return refreshLayoutConsumer;
    }


    @Override
    protected void parseInt(Bundle bundle) {
        super.parseInt(bundle);
        // Expects a non-null bundle; roomBean and isShowAdress are only read when isChanger is
        // true.
        isChangerBackgroun = bundle.getBoolean("isChanger", false);
        roomId = bundle.getString("roomId");
        roomBean = bundle.getParcelable("roomBean");
        isShowAdress = bundle.getInt("isShowAdress");

    }

    @Override
    protected void initView() {
        super.initView();
        setUpBackToolbar("房间背景");

        list = new ArrayList<>();

        // The add tile: its url holds the add icon's drawable resource id as a decimal string, not
        // a web address.
        RoomPresetBackgroundDetailBean itemBean = new RoomPresetBackgroundDetailBean();
        itemBean.setUrl(String.valueOf(R.mipmap.iv_add_voice_bg));
        list.add(itemBean);

        tvBarRight.setVisibility(View.VISIBLE);
        tvBarRight.setText("确定");


        mAdapter = new ChangeVoiceBgAdapter(list);
        recyclerViewConsumer.setAdapter(mAdapter);


        uploadPhoto = new UploadPhoto(this);

        recyclerViewConsumer.setLayoutManager(new GridLayoutManager(this, 4));
        refreshLayoutConsumer.setOnRefreshListener(this);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The last position is the add tile, so a tap there starts the permission check
                // and picker instead of selecting it.
                if (position == list.size() - 1) {//添加

                    ChangeVoiceBgActivityPermissionsDispatcher.upUpdateBackgroundWithPermissionCheck(ChangeVoiceBgActivity.this);
                    return;
                }

                // This stored index is later read by onClick and changerVoice to look up the
                // chosen URL.
                mAdapter.setSelectPosition(position);
            }
        });


    }

    @OnClick({R.id.tv_bar_right})
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.tv_bar_right:
                // loadData resets the selection to -1 on every refresh, so the user must pick
                // again after reloading.
                if (mAdapter.getSelectPosition() == -1) {
                    showToast("请选择背景图片");
                    return;
                }


                if (isChangerBackgroun) {
                    changerVoice();
                } else {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // The value may be a preset URL or one returned by the upload.
                    bundle.putString("extra_chaner_bg", list.get(mAdapter.getSelectPosition()).getUrl());
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }

    @Override
    protected void initData() {
        super.initData();
        loadData();
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The request is sent with an empty parameter map, so it carries no filters or paging.
        HashMap<String, Object> data = new HashMap<>();
        AppApiService.getInstance().getRoomPresetBackground(data, new NetObserver<RoomPresetBackgroundInfo>(this, false) {

            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(RoomPresetBackgroundInfo response) {
                loadService.showSuccess();
                // The field is null once the view binding has been cleared, so it is checked
                // before use.
                if (refreshLayoutConsumer != null) {
                    refreshLayoutConsumer.finishRefresh();
                }
                // The selection is reset because old indexes may no longer match the new list. For
                // example, with 3 presets the list becomes presets at 0–2 and the add tile at 3.
                list.clear();
                mAdapter.setSelectPosition(-1);
                list.addAll(response.getData());

                RoomPresetBackgroundDetailBean itemBean = new RoomPresetBackgroundDetailBean();
                itemBean.setUrl(String.valueOf(R.mipmap.iv_add_voice_bg));
                list.add(itemBean);


                mAdapter.notifyDataSetChanged();


            }

            @Override
            public void onError(int code, String msg) {
                if (refreshLayoutConsumer != null) {
                    refreshLayoutConsumer.finishRefresh();
                    // Both refresh and load-more are finished so that neither spinner is left
                    // running on failure.
                    refreshLayoutConsumer.finishLoadMore();
                }
                if (loadService != null) {
                    loadService.showCallback(ErrorCallback.class);
                }

            }
        });

    }


    /**
     * Package-private so the dispatcher can call it once permissions are held. Request code 256 is
     * matched in onActivityResult. The extras allow the camera, a single image and the folder
     * list.
     */
    void upUpdateBackground() {
        cropType = "cover";
        Intent intent = new Intent(this, ImagePickActivity.class);
        intent.putExtra("IsNeedCamera", true);
        intent.putExtra("MaxNumber", 1);
        intent.putExtra("isNeedFolderList", true);
        startActivityForResult(intent, 256);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to the dispatcher, which reopens the picker only if every requested
        // permission was granted.
        ChangeVoiceBgActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelling either the picker or the cropper ends here and leaves the list unchanged.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        switch (requestCode) {
            case 256:
                if (resultCode == RESULT_OK) {
                    // With MaxNumber set to 1, only the first picked image is used.
                    ArrayList<ImageFile> pickedImages = data.getParcelableArrayListExtra("ResultPickImage");
                    if (pickedImages.size() > 0) {
                        ImageFile image = pickedImages.get(0);
                        Uri sourceUri = Uri.fromFile(new File(image.getPath()));
                        startPhotoZoom(sourceUri);
                    }
                }
                break;
            case UCrop.REQUEST_CROP:
                // A crop failure shows the library's error message, and nothing is uploaded.
                if (resultCode == UCrop.RESULT_ERROR) {
                    final Throwable cropFailure = UCrop.getError(data);
                    ToastUtils.showShort(cropFailure.getMessage());
                    break;
                }
                Uri resultUri = null;
                if (data != null) {
                    resultUri = UCrop.getOutput(data);
                }

                if (resultUri != null) {

                    // Uploads the cropped file under the "live_background" key. The callbacks
                    // report either the hosted URL or an error text.
                    uploadPhoto.getQiniuToken("live_background", new File(resultUri.getPath()), new UploadPhoto.UpdateLoadListener() {
                        @Override
                        public void onSuccess(String url) {
                            RoomPresetBackgroundDetailBean itemBean = new RoomPresetBackgroundDetailBean();
                            itemBean.setUrl(url);
                            // The new tile goes in just before the add tile and is selected. For
                            // example, with 3 presets plus the add tile (size 4), it is inserted
                            // at 3, the size becomes 5, the selection is 5 - 2 = 3, and the add
                            // tile moves to 4.
                            list.add(list.size() - 1, itemBean);
                            mAdapter.setSelectPosition(list.size() - 2);
                            mAdapter.notifyDataSetChanged();

                        }

                        @Override
                        public void onError(String error) {
                            ToastUtils.showShort(error);
                        }
                    });
                }
                break;
            case UCrop.RESULT_ERROR:
                final Throwable cropError = UCrop.getError(data);
                ToastUtils.showShort(cropError.getMessage());
                break;
            default:
                break;
        }
    }


    /**
     * Sets the aspect ratio to 16:7.7 for "cover" and 1:1 otherwise. It styles the cropper with a
     * white toolbar and black widgets, outputs PNG, and caps the result at the screen size. UCrop
     * returns to onActivityResult with UCrop.REQUEST_CROP.
     */
    public void startPhotoZoom(Uri uri) {
        float w = 1f;
        float h = 1f;

        if (cropType.equals("cover")) {
            //封面尺寸比例
            w = 16f;
            h = 7.7f;
        }

        UCrop.Options options = new UCrop.Options();
        options.setToolbarColor(ActivityCompat.getColor(this, R.color.white));
        options.setStatusBarColor(ActivityCompat.getColor(this, R.color.white));
        options.setToolbarWidgetColor(ActivityCompat.getColor(this, R.color.black));
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        options.setCompressionQuality(80);
        options.setMaxBitmapSize(1024);

        // The crop is written to the fixed file named by CROP_BACKGROUND_IMAGE_FILE_NAME.
        UCrop.of(uri, Uri.fromFile(new File(Environment.getExternalStorageDirectory().getAbsolutePath(),
                CROP_BACKGROUND_IMAGE_FILE_NAME)))
                .withOptions(options)
                .withAspectRatio(w, h)
                .withMaxResultSize(ScreenUtils.getScreenWidth(this), ScreenUtils.getScreenHeight(this))
                .start(this);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the upload helper along with the activity.
        if (uploadPhoto != null) {
            uploadPhoto.onDestroy();
        }
    }

    /**
     * Supplies the other room fields unchanged to changerVoice, so only the background is changed;
     * it must be non-null when isChanger is true.
     */
    protected CreateRoomBean.RoomBean roomBean;
    private int isShowAdress;

    /**
     * Builds the full room-info update: title, type, cover, channel and rule notice are copied
     * from roomBean, and background is set to the selected URL. A blocking dialog is shown until
     * the request returns.
     */
    private void changerVoice() {

        showDialog("修改中...", false);
        Map<String, Object> data = new HashMap<>();

        data.put("title", roomBean.getTitle());
        data.put("room_id", roomId);
        data.put("type", roomBean.getType());
        data.put("type_val", roomBean.getType_val());
        data.put("cover_url", roomBean.getCover_url());
        data.put("room_channel", roomBean.getRoom_channel());
        data.put("background", list.get(mAdapter.getSelectPosition()).getUrl());
        data.put("rule_notice", roomBean.getRule_notice());
        // When isShowAdress is 0, the location is sent as "0"/"0"; otherwise the current AppConfig
        // coordinates are sent as strings.
        if (isShowAdress == 0) {
            data.put("lat", "0");
            data.put("lng", "0");
        } else {
            data.put("lat", AppConfig.lat + "");
            data.put("lng", AppConfig.lng + "");
        }

        AppApiService.getInstance().changeRoomInfo(data, new LiveNetObserver<BaseResponse>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse response) {
                dismissDialog();

                Bundle bundle = new Bundle();
                CreateRoomBean.RoomBean bean = new CreateRoomBean.RoomBean();
                // The returned bean carries only the new background; all its other fields are left
                // at their defaults.
                bean.setBackground(list.get(mAdapter.getSelectPosition()).getUrl());
                bundle.putParcelable("roomBean", bean);
                Intent intent = new Intent();
                intent.putExtras(bundle);
                // The screen closes either way. A nonzero code leaves the activity's default
                // result, RESULT_CANCELED, so the caller gets no bean.
                if (response.getCode() == 0)
                    setResult(RESULT_OK, intent);

                finish();

            }

            @Override
            public void onError(int code, String msg) {
                // On failure only the dialog is closed, so the screen stays open for another try.
                dismissDialog();
            }
        });


    }

    /**
     * Pull-to-refresh rebuilds the list from the server, which drops any uploaded tiles and the
     * current selection.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadData();
    }
}
