package com.dratelor.doushu.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.dratelor.doushu.R;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.dialog.PhotoMoreDialog;
import com.dratelor.doushu.entity.response.QiniuTokenInfo;
import com.dratelor.doushu.entity.response.UserAlbumBean;
import com.dratelor.doushu.event.UpdatePersonalAvatar;
import com.dratelor.doushu.ui.adapter.MyPhotoAdapter;
import com.dratelor.doushu.utils.StringUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qiniu.android.storage.UploadManager;
import com.star.baselibrary.entity.BaseResponse;
import com.vincent.filepicker.activity.ImagePickActivity;
import com.vincent.filepicker.filter.entity.ImageFile;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的相册: the signed-in user's album in a four-column grid. The add tile (or "上传") picks
 * pictures and uploads them; tapping a photo offers to make it the avatar or to delete it.
 */
public class MyPhotoActivity extends BaseRefreshListActivity<UserAlbumBean> {

    private static final int REQUEST_PICK = 256;

    private UploadManager uploadManager;

    @Override
    protected int getInflaterLayout() {
        return R.layout.screens_activity_my_photo;
    }

    @Override
    protected String getScreenTitle() {
        return "我的相册";
    }

    @Override
    protected BaseQuickAdapter<UserAlbumBean, BaseViewHolder> createAdapter() {
        return new MyPhotoAdapter(new ArrayList<>());
    }

    @Override
    protected boolean isPaged() {
        return false;
    }

    @Override
    protected void initView() {
        super.initView();
        TextView uploadView = findViewById(R.id.tv_bar_right);
        uploadView.setText("上传");
        uploadView.setVisibility(View.VISIBLE);
        uploadView.setOnClickListener(v -> pickPhotos());
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        uploadManager = new UploadManager();
    }

    @Override
    protected void initListener() {
        super.initListener();
        listAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The tile after the last photo adds photos.
            if (position >= listAdapter.getData().size()) {
                pickPhotos();
                return;
            }
            UserAlbumBean photo = listAdapter.getItem(position);
            PhotoMoreDialog dialog = new PhotoMoreDialog(mthis);
            dialog.setListener(action -> {
                if (TextUtils.equals(action, "setAvatar")) {
                    saveAvatar(photo.getImage());
                } else if (TextUtils.equals(action, "delete")) {
                    deletePhoto(photo);
                }
            });
            dialog.show();
        });
    }

    @Override
    protected void requestPage(int offset) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", getUserID());
        AppApiService.getInstance().getUserAlbumList(map, new NetObserver<BaseResponse<List<UserAlbumBean>>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<UserAlbumBean>> response) {
                showPage(response.getData());
            }

            @Override
            public void onError(int code, String msg) {
                showError(code);
            }
        });
    }

    private void pickPhotos() {
        Intent intent = new Intent(this, ImagePickActivity.class);
        intent.putExtra("MaxNumber", 9);
        intent.putExtra("IsNeedCamera", true);
        intent.putExtra("isNeedFolderList", true);
        startActivityForResult(intent, REQUEST_PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK && resultCode == Activity.RESULT_OK && data != null) {
            ArrayList<ImageFile> list = data.getParcelableArrayListExtra("ResultPickImage");
            if (list != null) {
                for (ImageFile imageFile : list) {
                    upload(new File(imageFile.getPath()));
                }
            }
        }
    }

    /**
     * Gets an upload token, uploads the picture, then adds its url to the album.
     */
    private void upload(File file) {
        showDialog("正在上传…", false);
        Map<String, Object> map = new HashMap<>();
        map.put("type", "album");
        map.put("filename", file);
        AppApiService.getInstance().getQiniuToken(map, new NetObserver<BaseResponse<QiniuTokenInfo>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<QiniuTokenInfo> response) {
                QiniuTokenInfo info = response.getData();
                uploadManager.put(file, info.getKey(), info.getToken(), (key, responseInfo, res) -> {
                    dismissDialog();
                    if (responseInfo.statusCode == 200) {
                        saveToAlbum(info.getUrl());
                    } else {
                        ToastUtils.showShort(responseInfo.error);
                    }
                }, null);
            }

            @Override
            public void onError(int code, String msg) {
                dismissDialog();
            }
        });
    }

    private void saveToAlbum(String url) {
        Map<String, Object> map = new HashMap<>();
        map.put("image", url);
        AppApiService.getInstance().getUserAlbumSave(map, new NetObserver<BaseResponse<List<UserAlbumBean>>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<UserAlbumBean>> response) {
                showPage(response.getData());
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    private void deletePhoto(UserAlbumBean photo) {
        Map<String, Object> map = new HashMap<>();
        map.put("image", photo.getImage());
        AppApiService.getInstance().getUserAlbumDelete(map, new NetObserver<BaseResponse<Object>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<Object> response) {
                List<UserAlbumBean> album = new ArrayList<>(listAdapter.getData());
                album.remove(photo);
                showPage(album);
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    private void saveAvatar(String url) {
        Map<String, Object> map = new HashMap<>();
        map.put("avatar", url);
        AppApiService.getInstance().saveAvatar(map, new NetObserver<BaseResponse>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse response) {
                ToastUtils.showShort("已设为头像");
                SPUtils.getInstance().put("avatar", StringUtils.getInsatance().getNullProcessing(url));
                EventBus.getDefault().post(new UpdatePersonalAvatar("avatar"));
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }
}
