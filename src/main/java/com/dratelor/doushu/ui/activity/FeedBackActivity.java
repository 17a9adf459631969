/*
 * Collects feedback text, a contact string and an optional single image, then posts them to the
 * server. Tapping the photo grid runs a permission check and opens an image picker. The pick is
 * cropped to a square with UCrop and uploaded to Qiniu with a token fetched from AppApiService; a
 * successful upload stores the preview URL in coverUrl. The submit button validates both text
 * fields, shows a progress dialog and sends content, contact and coverUrl, finishing the activity
 * on success. Upload and submit run independently, so coverUrl is set only once the upload
 * callback reports status 200.
 */
package com.dratelor.doushu.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.base.BaseActivity;
import com.dratelor.doushu.entity.response.ImageBean;
import com.dratelor.doushu.entity.response.QiniuTokenInfo;
import com.dratelor.doushu.listener.RecyclerItemClickListener;
import com.dratelor.doushu.ui.adapter.PhotoAdapter;
import com.dratelor.doushu.utils.AppManager;
import com.dratelor.doushu.utils.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.star.baselibrary.entity.BaseResponse;
import com.vincent.filepicker.activity.ImagePickActivity;
import com.vincent.filepicker.filter.entity.ImageFile;
import com.yalantis.ucrop.UCrop;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class FeedBackActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.et_content)
    EditText mRtContent;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.ce_get_contact_type)
    EditText mGetContacttype;
    @BindView(R.id.btn_submit)
    TextView mTvSubmit;
    /**
     * This backing list is shared with photoAdapter. Each new crop replaces its contents, so it
     * holds at most one picked image.
     */
    private List<ImageBean> selectedPhotos = new ArrayList<>();
    private PhotoAdapter photoAdapter;
    private String content;
    private String contact;
    /**
     * Holds the preview URL from the token response. It is written only after a successful upload
     * and read by getData, and stays null until then.
     */
    private String coverUrl;

    /**
     * Files over putThreshhold, 1024 * 1024 = 1,048,576 bytes, are sent in chunks of 512 * 1024 =
     * 524,288 bytes; smaller files go in one request. Timeouts are 10 to connect and 60 for the
     * response.
     */
    Configuration config = new Configuration.Builder()
            .chunkSize(512 * 1024)
            .putThreshhold(1024 * 1024)
            .connectTimeout(10)
            .useHttps(true)
            .responseTimeout(60)
            .build();
    /**
     * One UploadManager per activity instance is reused by every upload this screen starts.
     */
    UploadManager uploadManager = new UploadManager(config);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 256 matches postimage. The picker returns its selection under
        // "ResultPickImage", and only the first entry is cropped, since MaxNumber is 1.
        if (requestCode == 256 && resultCode == Activity.RESULT_OK) {
            ArrayList<ImageFile> select = data.getParcelableArrayListExtra("ResultPickImage");
            if (select.size() > 0) {
                File file = new File(select.get(0).getPath());
                Uri imageUri = Uri.fromFile(file);
                startPhotoZoom(imageUri);
            }
        } else if (requestCode == UCrop.REQUEST_CROP && resultCode == Activity.RESULT_OK) {
            Uri resultUri = null;
            if (data != null) {
                resultUri = UCrop.getOutput(data);
            }

            if (resultUri != null) {
                String path = resultUri.getPath();
                File file = new File(path);
                // The upload starts before the grid is updated. It finishes asynchronously and
                // sets coverUrl later.
                getQiniuToken(file);

                // Clearing first means a new crop replaces the previous photo in the grid instead
                // of adding a second one.
                selectedPhotos.clear();
                ImageBean imageBean = new ImageBean();
                imageBean.setImageUri(path);
                selectedPhotos.add(imageBean);
                photoAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == UCrop.REQUEST_CROP && resultCode == UCrop.RESULT_ERROR) {
            // A failed crop shows UCrop's error message as a toast.
            ToastUtils.showShort(UCrop.getError(data).getMessage());
        }
    }

    public void startPhotoZoom(Uri imageUri) {
        // Crop screen styling uses a white toolbar and status bar with black widgets, PNG output,
        // quality 80, and the decoded bitmap capped at 1024.
        UCrop.Options options = new UCrop.Options();
        options.setToolbarColor(ActivityCompat.getColor(this, R.color.white));
        options.setStatusBarColor(ActivityCompat.getColor(this, R.color.white));
        options.setToolbarWidgetColor(ActivityCompat.getColor(this, R.color.black));
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);

        /**
         * 压缩后图片的质量，取值 0 - 100！
         * 压缩后图片的分辨率，取值如AspectRatio一致为最佳！
         */
        options.setCompressionQuality(80);
        options.setMaxBitmapSize(1024);

        // The crop is written to a new file in the cache directory, so the picked file is kept.
        Uri destinationUri = Uri.fromFile(new File(getCacheDir(), "feedback_crop_" + System.currentTimeMillis() + ".png"));
        // The 1:1 ratio with a 300 by 300 maximum gives a square of at most 300 pixels per side.
        // The result returns to onActivityResult under UCrop.REQUEST_CROP.
        UCrop.of(imageUri, destinationUri)
                .withOptions(options)
                .withAspectRatio(1f, 1f)
                .withMaxResultSize(300, 300)
                .start(this);

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar).statusBarColor(R.color.background_pager_color)
                .statusBarDarkFont(true, 0.3f).navigationBarColor(R.color.black).init();
    }

    @Override
    protected void initView() {
        super.initView();
        setUpBackToolbar(getString(R.string.feedback));
        photoAdapter = new PhotoAdapter(mthis, selectedPhotos);
        // The grid shows four photos per row, and nested scrolling is turned off for it.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mthis, 4));
        mRecyclerView.setAdapter(photoAdapter);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(mthis, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // An item whose view type is 1 starts the permission check and picker. Any other
                // position opens ImageDetailsActivity with source "loc" and the path found at the
                // same position in selectedPhotos.
                if (photoAdapter.getItemViewType(position) == 1) {
                    FeedBackActivityPermissionsDispatcher.postimageWithPermissionCheck(FeedBackActivity.this);
                } else {
                    Intent intent = new Intent(FeedBackActivity.this, ImageDetailsActivity.class);
                    intent.putExtra("sourceImage", "loc");
                    intent.putExtra(getString(R.string.id_image_uri), selectedPhotos.get(position).getImageUri());
                    ActivityCompat.startActivity(FeedBackActivity.this, intent, null);
                }
            }
        }));
    }

    /**
     * Reached through FeedBackActivityPermissionsDispatcher once the permissions are held. It asks
     * the picker for one image, with camera and folder list enabled, under request code 256.
     */
    void postimage() {
        Intent intent = new Intent(this, ImagePickActivity.class);
        intent.putExtra("IsNeedCamera", true);
        intent.putExtra("MaxNumber", 1);
        intent.putExtra("isNeedFolderList", true);
        startActivityForResult(intent, 256);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mTvSubmit.setOnClickListener(this);

    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_feedback;
    }

    @Override
    public void onClick(View v) {

        // Both text fields are required: empty content or empty contact shows a toast and returns
        // before any network call. The image is not checked, so coverUrl may still be null when
        // sent.
        if (v.getId() == R.id.btn_submit) {
            content = mRtContent.getText().toString();
            if (TextUtils.isEmpty(content)) {
                ToastUtils.showShort("请写点内容再提交吧！");
                return;
            }

            contact = mGetContacttype.getText().toString();
            if (TextUtils.isEmpty(contact)) {
                ToastUtils.showShort("请留下您的联系方式！");
                return;
            }

            // The progress dialog opened here is closed by getData's success or error callback.
            showDialog("正在反馈中……", false);
            getData();
        }
    }

    /**
     * Requests an upload token for type "images". The response supplies the token, the storage key
     * and a preview URL, which are handed to upLoadServer. A response without data shows a failure
     * toast and closes the dialog.
     */
    private void getQiniuToken(File filename) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", "images");
        map.put("filename", filename);
        AppApiService.getInstance().getQiniuToken(map, new NetObserver<BaseResponse<QiniuTokenInfo>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                // Registers the subscription with the base activity's composite disposable.
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<QiniuTokenInfo> response) {
                if (response.getData() != null) {
                    QiniuTokenInfo mQiniuTokenInfo = response.getData();
                    String token = mQiniuTokenInfo.getToken();
                    String key = mQiniuTokenInfo.getKey();
                    String previewUrl = mQiniuTokenInfo.getUrl();
                    upLoadServer(filename, key, token, previewUrl);
                } else {
                    ToastUtils.showShort("图片上传失败");
                    dismissDialog();
                }

            }

            @Override
            public void onError(int code, String msg) {
                dismissDialog();
            }
        });
    }

    private void upLoadServer(File file, String key, String token, String previewUrl) {
        // The completion callback runs when Qiniu finishes. Status 200 stores the preview URL; any
        // other status shows info.error. Every branch dismisses the dialog.
        uploadManager.put(file, key, token, (String key1, ResponseInfo info, JSONObject res) -> {
            dismissDialog();
            if (info.statusCode == 200) {
                dismissDialog();
                coverUrl = previewUrl;
            } else {
                dismissDialog();
                ToastUtils.showShort(info.error);
            }

        }, null);
    }


    /**
     * Posts cover_url, contact and content to viewBack. On success it toasts and finishes the
     * activity; on error it only dismisses the dialog, so the screen stays open for another try.
     */
    private void getData() {
        Map<String, Object> params = new HashMap<>();
        params.put("cover_url", coverUrl);
        params.put("contact", contact);
        params.put("content", content);
        AppApiService.getInstance().viewBack(params, new NetObserver<BaseResponse>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse response) {
                dismissDialog();
                ToastUtils.showShort("意见反馈成功");
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                dismissDialog();
            }
        });
    }

    /**
     * Called by the dispatcher when permissions are denied and no rationale may be shown. It opens
     * the app's missing-permission dialog.
     */
    void showNotAskForPostcover() {
        AppManager.getInstance().showMissingPermissionDialog(this);
    }

    void showDeniedByCamera() {
        ToastUtils.showShort("该功能需要访问相关权限，不开启将无法正常工作！");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to the dispatcher, which opens the picker if every permission was
        // granted.
        FeedBackActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each time this screen is destroyed, the "bugulive" folder under FileUtils' system
        // directory is deleted.
        FileUtils.deleteFolder(new File(FileUtils.getSystemDirectory() + File.separator + "bugulive"));
    }
}
