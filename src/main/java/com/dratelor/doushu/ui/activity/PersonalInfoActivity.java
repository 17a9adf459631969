/*
 * Shows the signed-in user's profile and lets the user edit nickname, signature, gender, birthday,
 * region, avatar and cover image. initData fetches the user record and fills the views. The click
 * handlers open pickers or a separate editing screen, and each gender, birthday or region choice
 * goes to the server through saveInfo, which caches the confirmed values in SPUtils. Image changes
 * run as a chain: permission check, image picker (request 256), UCrop crop, upload token request,
 * Qiniu upload, then saveAvatar or saveCover. The uploadType field, set at the start of that
 * chain, picks the crop ratio and the final save call. Region picking loads the region tree,
 * reshapes it into three parallel lists, and then returns through the handler message
 * MSG_LOAD_SUCCESS to show the picker.
 */
package com.dratelor.doushu.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.application.MyApplication;
import com.dratelor.doushu.base.BaseActivity;
import com.dratelor.doushu.entity.response.CityChooseResponse;
import com.dratelor.doushu.entity.response.QiniuTokenInfo;
import com.dratelor.doushu.entity.response.User;
import com.dratelor.doushu.event.UpdatePersonalAvatar;
import com.dratelor.doushu.event.UpdatePersonalInfoEvent;
import com.dratelor.doushu.utils.AppManager;
import com.dratelor.doushu.utils.DimensUtil;
import com.dratelor.doushu.utils.GlideUtil;
import com.dratelor.doushu.utils.ScreenUtils;
import com.dratelor.doushu.utils.StringUtils;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.star.baselibrary.entity.BaseResponse;
import com.vincent.filepicker.activity.ImagePickActivity;
import com.vincent.filepicker.filter.entity.ImageFile;
import com.yalantis.ucrop.UCrop;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class PersonalInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The RelativeLayout rows are the click targets handled in onClick; the TextViews beside them
     * show the current values.
     */
    @BindView(R.id.rv_mine_nickname)
    RelativeLayout mRvMineNickname;
    @BindView(R.id.rv_sign)
    RelativeLayout mRvSign;
    @BindView(R.id.rv_sex)
    RelativeLayout mRvSex;
    @BindView(R.id.rv_birth)
    RelativeLayout mRvBirth;
    @BindView(R.id.rv_location)
    RelativeLayout mRvLocation;
    @BindView(R.id.tv_sex)
    TextView mTvSex;
    @BindView(R.id.tv_birth)
    TextView mTvBirth;
    @BindView(R.id.tv_location)
    TextView mTvLocation;
    @BindView(R.id.tv_sign)
    TextView mTvSign;
    @BindView(R.id.rv_bugunumber)
    RelativeLayout mRvBugunumber;
    @BindView(R.id.tv_name)
    TextView mNickName;
    @BindView(R.id.tv_bugunumbe)
    TextView mTvBuguNumber;
    @BindView(R.id.user_avatar)
    ImageView mUserAvatar;

    /**
     * Built lazily on the first showLocationPicker call and reused afterwards; its data lists are
     * set again on every show.
     */
    private OptionsPickerView pvOptions;
    @BindView(R.id.personal_iv)
    ImageView mPersonalIv;
    /**
     * Built in initDatePicker during initView, which is why the birthday row only null-checks it.
     */
    private TimePickerView pvTime;
    @BindView(R.id.ib_set)
    ImageButton mIbset;
    @BindView(R.id.ib_update_bg)
    ImageButton mIbUpdateBg;
    @BindView(R.id.text_copyNum)
    TextView textCopyNum;
    @BindView(R.id.tv_copy)
    TextView tvCopy;


    /**
     * Three parallel levels for the picker: items2.get(i) holds the cities of province i, and
     * items3.get(i).get(j) holds the areas of city j in province i, so every index must line up
     * with items1.
     */
    private List<CityChooseResponse> items1;
    private List<List<CityChooseResponse.CityBean>> items2 = new ArrayList<>();
    private List<List<List<CityChooseResponse.CityBean.AreaBean>>> items3 = new ArrayList<>();
    private MyHandler<PersonalInfoActivity> handler;
    /**
     * Posted by the region-tree callback once all three lists are rebuilt.
     */
    private static final int MSG_LOAD_SUCCESS = 2;

    /**
     * Request codes for the nickname (291) and signature (292) edit screens; onActivityResult
     * tells them apart from the picker code 256 and the crop codes.
     */
    private int NICKNAME = 291;
    private int SIGN = NICKNAME + 1;

    private String IMAGE_FILE_NAME = "cameraImage.png";
    private String CROP_IMAGE_FILE_NAME = "cropImage.png";
    private int version;
    private String imei;
    private String tips;

    /**
     * Points at cameraImage.png in the external storage root.
     */
    private File mCameraFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), IMAGE_FILE_NAME);

    @Override
    protected void handleMessage(Message msg) {
        // The base class is called first; then MSG_LOAD_SUCCESS opens the region picker, so the
        // picker only appears after the lists in items1 to items3 are complete.
        super.handleMessage(msg);
        switch (msg.what) {

            case MSG_LOAD_SUCCESS:
                showLocationPicker();
                break;
            default:
                break;
        }
    }

    /**
     * 地址选择
     */
    public void showLocationPicker() {
        // The confirm listener reads the items lists when the user confirms, not when the picker
        // is built, so reusing one picker still sees the latest loaded data.
        if (pvOptions == null) {
            pvOptions = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
                //返回的分别是三个级别的选中位置
                String provincename = items1.get(options1).getProvincename();

                // options1 to options3 are the picked indexes in each column and index the
                // parallel lists directly.
                String cityname = items2.get(options1).get(options2).getCityname();

                // Each city has at least one area entry, because the region-tree loader adds a
                // placeholder (id 0, empty name) for cities without areas; in that case areaname
                // is empty and district_id is 0.
                String areaname = items3.get(options1).get(options2).get(options3).getAreaname();

                String pcz = provincename + cityname + areaname;

                User districtListBean = new User();

                districtListBean.setProvince_name(provincename);
                districtListBean.setCity_name(cityname);
                districtListBean.setDistrict_name(areaname);


                int province_id = items1.get(options1).getId();

                int city_id = items2.get(options1).get(options2).getId();

                int district_id = items3.get(options1).get(options2).get(options3).getId();

                districtListBean.setProvince_id(province_id);
                districtListBean.setCity_id(city_id);
                districtListBean.setDistrict_id(district_id);

                // Avoids showing a name twice when the city name contains the province name; for
                // example province 上海 and city 上海市 show as 上海市-浦东新区 instead of 上海-上海市-浦东新区.
                if (cityname.contains(provincename)) {
                    mTvLocation.setText(cityname + "-" + areaname);
                } else {
                    mTvLocation.setText(provincename + "-" + cityname + "-" + areaname);
                }
                // Only the three ids go to the server; the names that get cached come from the
                // server's reply in saveInfo.
                Map<String, Object> map = new HashMap<>();
                map.put("province_id", province_id);
                map.put("city_id", city_id);
                map.put("district_id", district_id);
                // Position 3 makes saveInfo cache the province, city and district names.
                saveInfo(map,3);
            })
                    .setTitleText("所在地")
                    .setDividerColor(Color.BLACK)
                    .setSubmitColor(getResources().getColor(R.color.textColor7))
                    .setTextColorCenter(getResources().getColor(R.color.textColor7))
                    .setCancelColor(getResources().getColor(R.color.gray))
                    .setContentTextSize(20)
                    .setSelectOptions(0, 0, 0)
                    .setOutSideCancelable(true)
                    .build();
        }

        // The lists are set on each show because they are rebuilt every time the region row is
        // tapped.
        pvOptions.setPicker(items1, items2, items3);
        pvOptions.show();
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result returns early for every request code, including the picker, the crop
        // and the edit screens.
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        }
        // The nickname and signature are read back from SPUtils rather than from the result
        // Intent, so the edit screen's stored value decides what is shown here.
        if (requestCode == NICKNAME) {
            String userName = SPUtils.getInstance().getString("nickname");
            mNickName.setText(userName);
        } else if (requestCode == SIGN) {
            String userSign = SPUtils.getInstance().getString("sign");
            mTvSign.setText(userSign);
        }
        switch (requestCode) {
            // Both choosePicsDialog and upUpdateCover start the picker with code 256; the picker
            // is limited to one image, so only the first file is cropped.
            case 256://照片
                if (resultCode == Activity.RESULT_OK) {
                    ArrayList<ImageFile> list = data.getParcelableArrayListExtra("ResultPickImage");
                    if (list.size() > 0) {
                        File f = new File(list.get(0).getPath());
                        Uri uri = Uri.fromFile(f);
                        // uploadType still holds the value set by whichever method started the
                        // pick, and startPhotoZoom uses it to pick the crop ratio.
                        startPhotoZoom(uri);
                    }
                }
                break;

            case UCrop.RESULT_ERROR://裁剪错误
                final Throwable cropError = UCrop.getError(data);
                ToastUtils.showShort(cropError.getMessage());
                break;
            // The cropped file goes to getQiniuToken, which starts the upload chain.
            case UCrop.REQUEST_CROP://裁剪完成
                if (resultCode == UCrop.RESULT_ERROR) {
                    ToastUtils.showShort(UCrop.getError(data).getMessage());
                    break;
                }
                // If data or the crop output is null, nothing is uploaded and no progress dialog
                // is opened.
                Uri output = null;
                if (data != null)
                    output = UCrop.getOutput(data);

                if (output != null) {
                    File file = new File(output.getPath());
                    getQiniuToken(file);
                }

                break;
        }
    }


    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_personal;
    }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar)
                .statusBarColor(R.color.background_pager_color)
                .statusBarDarkFont(false, 0.3f)
                .navigationBarColor(R.color.black)
                .init();
    }

    /**
     * The handler is created here, before any region load can post to it, and the date picker is
     * built so pvTime exists when the birthday row is tapped.
     */
    @Override
    protected void initView() {
        super.initView();
        handler = new MyHandler<>(this);
        setUpBackToolbar(getString(R.string.personal_data));
        initDatePicker();

        // The cover image spans the full screen width, and its height uses the same 16:7.7 ratio
        // as the cover crop in startPhotoZoom; for example, a width of 1080 gives a height of
        // (int)(1080 * 7.7 / 16) = 519.
        int width = DimensUtil.getInsatance().getwidthPixels(mthis);
        ViewGroup.LayoutParams layoutParams = mPersonalIv.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = (int) (width * 7.7 / 16);
        mPersonalIv.setLayoutParams(layoutParams);

        // This value comes from the separate "init" SPUtils store, not from the user record loaded
        // in initData.
        textCopyNum.setText(SPUtils.getInstance("init").getString("app_account_name"));

    }

    @Override
    protected void initData() {
        super.initData();

        // The device id and app version code are kept in fields.
        imei = DeviceUtils.getUniqueDeviceId();
        version = AppUtils.getAppVersionCode();


        String userId = MyApplication.getInstance().getUserId_2();
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId);
        // The profile is fetched from the server on every launch instead of being read from the
        // SPUtils cache.
        AppApiService.getInstance().getUserInfo(map, new NetObserver<BaseResponse<User>>(mthis,false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<User> data) {
                dismissDialog();
                User userInfo = data.getData();
                String avatar = userInfo.getAvatar();
                GlideUtil.getInstance().loadRound(mthis, avatar, mUserAvatar);
                // An empty or null cover falls back to the bundled my_bg_1 image.
                if (TextUtils.isEmpty(userInfo.getCover())) {
                    mPersonalIv.setImageResource(R.mipmap.my_bg_1);
                } else {
                    GlideUtil.getInstance().loadRectangleHWCustomCorner(mthis, userInfo.getCover(), mPersonalIv, 1);
                }
                String userName = userInfo.getNickname();
                mNickName.setText(userName);
                String buguNumber = userInfo.getUser_id();
                mTvBuguNumber.setText(buguNumber);
                String gender = userInfo.getGender();
                // Gender codes map as "1" to 男 and "2" to 女; any other value, including null and
                // "0", shows 保密, and 0 is what showDialog sends for 保密.
                if ("1".equals(gender)) {
                    mTvSex.setText("男");
                } else if ("2".equals(gender)) {
                    mTvSex.setText("女");
                } else {
                    mTvSex.setText("保密");
                }

                String province_name = userInfo.getProvince_name();
                String city_name = userInfo.getCity_name();
                String district_name = userInfo.getDistrict_name();
                // The location is only written when a province name exists; otherwise the layout's
                // default text stays.
                if (!TextUtils.isEmpty(province_name)) {
                    mTvLocation.setText(province_name + "-" + city_name + "-" + district_name);
                }
                String sign = userInfo.getSign();
                mTvSign.setText(sign);
            }

            @Override
            public void onError(int code, String errorMsg) {

            }

        });



    }

    @Override
    protected void initListener() {
        super.initListener();
        // All clickable rows go to onClick, which switches on the view id.
        mRvSex.setOnClickListener(this);
        mIbset.setOnClickListener(this);
        mIbUpdateBg.setOnClickListener(this);
        mRvBirth.setOnClickListener(this);
        mRvLocation.setOnClickListener(this);
        mRvMineNickname.setOnClickListener(this);
        mRvSign.setOnClickListener(this);
        mUserAvatar.setOnClickListener(this);
        tvCopy.setOnClickListener(this);
        mRvBugunumber.setOnClickListener(this);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Copies the user id shown in mTvBuguNumber, not the account name shown in
            // textCopyNum.
            case R.id.tv_copy:
                //获取剪贴板管理器：
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
// 创建普通字符型ClipData
                ClipData mClipData = ClipData.newPlainText("copyCode", mTvBuguNumber.getText().toString());
// 将ClipData内容放到系统剪贴板里。
                cm.setPrimaryClip(mClipData);
                ToastUtils.showShort("复制成功！");
                break;
            // The current nickname is passed under "username", and the NICKNAME request code makes
            // onActivityResult refresh the label on return.
            case R.id.rv_mine_nickname:
                String charSequence = mNickName.getText().toString();
                Bundle bundle = new Bundle();
                bundle.putString("username", charSequence);
                gotoActivity(ReviseUserInfoActivity.class, false, bundle, NICKNAME);
                break;
            case R.id.rv_sex:
                showDialog();
                break;
            case R.id.rv_birth:
                if (null != pvTime)
                    pvTime.show();
                break;
            // The region tree is fetched again on every tap, and the toast covers the wait until
            // the picker opens.
            case R.id.rv_location:
                ToastUtils.showShort("正在解析数据，请稍候...");
                AppApiService.getInstance().getRegionTree(null, new NetObserver<BaseResponse<List<CityChooseResponse>>>(mthis,false) {
                    @Override
                    public void disposable(Disposable d) {
                        addCompositeDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<CityChooseResponse>> data) {
                        // items2 and items3 are cleared first so that repeated taps do not append
                        // a second copy, which would break the index match with items1.
                        items1 = data.getData();
                        items2.clear();
                        items3.clear();

                        for (int i = 0; i < items1.size(); i++) {
                            List<CityChooseResponse.CityBean> itemss2 = new ArrayList<>();
                            List<List<CityChooseResponse.CityBean.AreaBean>> itemss3 = new ArrayList<>();
                            for (CityChooseResponse.CityBean cityBean : items1.get(i).getCity()) {
                                String cityName = cityBean.getCityname();

                                int cityId = cityBean.getId();

                                // Only the name and id are copied into a new CityBean; the city's
                                // area list is kept separately in itemss3.
                                CityChooseResponse.CityBean cityBean1 = new CityChooseResponse.CityBean();
                                cityBean1.setCityname(cityName);
                                cityBean1.setId(cityId);

                                itemss2.add(cityBean1);

                                List<CityChooseResponse.CityBean.AreaBean> mList = new ArrayList<>();
                                // A city with a null or empty area list gets one placeholder area,
                                // so the third column always has index 0 to select.
                                if (cityBean.getArea() == null || cityBean.getArea().size() == 0) {
                                    CityChooseResponse.CityBean.AreaBean areaBean = new CityChooseResponse.CityBean.AreaBean();
                                    areaBean.setId(0);
                                    areaBean.setAreaname("");
                                    mList.add(areaBean);
                                } else {
                                    for (int j = 0; j < cityBean.getArea().size(); j++) {
                                        mList.add(cityBean.getArea().get(j));
                                    }
                                }
                                itemss3.add(mList);
                            }
                            items2.add(itemss2);
                            items3.add(itemss3);
                        }

                        // The picker is opened through the handler only after all provinces have
                        // been processed.
                        handler.sendEmptyMessage(MSG_LOAD_SUCCESS);
                    }

                    @Override
                    public void onError(int code, String errorMsg) {

                    }
                });

                break;
            case R.id.rv_sign:
                String charSequence1 = mTvSign.getText().toString();
                Bundle bundle1 = new Bundle();
                bundle1.putString("sign", charSequence1);
                // The SIGN request code makes onActivityResult reload the signature from SPUtils
                // on return.
                gotoActivity(ReviseUserInfoActivity.class, false, bundle1, SIGN);
                break;
            // The generated dispatcher checks the permissions and runs choosePicsDialog only once
            // they are granted.
            case R.id.ib_set:
                // NOTE: delegate the permission handling to generated method
                PersonalInfoActivityPermissionsDispatcher.choosePicsDialogWithPermissionCheck(this);
                break;
            case R.id.ib_update_bg:
                // Same permission path as the avatar, but it ends in upUpdateCover.
                PersonalInfoActivityPermissionsDispatcher.upUpdateCoverWithPermissionCheck(this);
                break;
        }
    }

    /**
     * Starts empty and is set to "avatar" or "cover" by the two permission-guarded methods. It is
     * never reset, so startPhotoZoom, getQiniuToken and upLoadServer all read the value from the
     * most recent pick.
     */
    private String uploadType="";

    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.INTERNET, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void choosePicsDialog() {
        uploadType="avatar";
        Intent intent = new Intent(this, ImagePickActivity.class);
        intent.putExtra("MaxNumber", 1);
        intent.putExtra("IsNeedCamera", true);
        intent.putExtra("isNeedFolderList", true);
        this.startActivityForResult(intent, 256);
    }

    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.INTERNET, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void upUpdateCover() {
        uploadType="cover";
        Intent intent = new Intent(this, ImagePickActivity.class);
        intent.putExtra("MaxNumber", 1);
        intent.putExtra("IsNeedCamera", true);
        intent.putExtra("isNeedFolderList", true);
        this.startActivityForResult(intent, 256);
    }

    /**
     * 显示性别选择
     */
    private void showDialog() {
        // Row indexes map to gender codes as 0 to 1, 1 to 2 and 2 to 0; this matches initData's
        // labels only if select_sex_item lists 男, 女, 保密 in that order.
        String[] sexs = getResources().getStringArray(R.array.select_sex_item);
        ActionSheetDialog mDialog = new ActionSheetDialog(mthis, sexs, null);
        mDialog.isTitleShow(false).itemTextColor(getResources().getColor(R.color.textColor7)).cancelText(getResources().getColor(R.color.black)).show();
        mDialog.setOnOperItemClickL((parent, view, position, id) -> {
            // The label is updated before the request, and a failed save leaves it changed.
            mTvSex.setText(sexs[position]);
            mDialog.dismiss();
            Map<String, Object> map = new HashMap<>();
            // For example, tapping row 1 sends gender 2, and saveInfo with position 1 caches "2".
            if (position == 2) {
                map.put("gender", 0);
            } else {
                map.put("gender", position + 1);
            }
            // The row position is also passed to saveInfo, which uses it to choose which cached
            // fields to update. The 保密 row is passed as 4.
            saveInfo(map, position == 2 ? 4 : position);
        });
    }

    /*
     ===============================================
                            图片
     ===============================================
   */

    /**
     * 裁剪图片方法实现
     * <p>
     * uri
     */
    public void startPhotoZoom(Uri uri) {
        // A cover is cropped at 16:7.7 to match the header size set in initView; any other
        // uploadType gets a square crop.
        boolean cover = uploadType.equals("cover");
        float w;
        float h;
        if (cover){
            w=16f;
            h=7.7f;
        }else {
            w=1f;
            h=1f;

        }

        UCrop.Options options = new UCrop.Options();
        options.setToolbarColor(ActivityCompat.getColor(this, R.color.white));
        options.setStatusBarColor(ActivityCompat.getColor(this, R.color.white));
        options.setToolbarWidgetColor(ActivityCompat.getColor(this, R.color.black));
        // PNG is lossless, so Android's Bitmap.compress ignores the quality value of 80 for this
        // format.
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        options.setCompressionQuality(80);
        // Caps the bitmap size UCrop decodes for editing, in pixels per side.
        options.setMaxBitmapSize(1024);

        // Every crop writes to the same cropImage.png in the external storage root, overwriting
        // the last one. The result size is capped at the screen size, and the result returns
        // through onActivityResult with UCrop.REQUEST_CROP.
        UCrop.of(uri, Uri.fromFile(new File(Environment.getExternalStorageDirectory().getAbsolutePath(), CROP_IMAGE_FILE_NAME)))
                .withOptions(options)
                .withAspectRatio(w, h)
                .withMaxResultSize(ScreenUtils.getScreenWidth(PersonalInfoActivity.this), ScreenUtils.getScreenHeight(PersonalInfoActivity.this))
                .start(this);
    }

    /*
     ===============================================
                           日期选择
     ===============================================
   */


    private void initDatePicker() {
        // Shows the cached birthday if there is one; otherwise the label reads 未设置, and today's
        // date is stored under "nowTime".
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        Date date = new Date(System.currentTimeMillis());

        String time = SPUtils.getInstance().getString("birthday");

        String currentTime = formatter.format(date);
        if (!TextUtils.isEmpty(time)) {
            mTvBirth.setText(time);
        } else {
            // Splitting on the space keeps the yyyy-MM-dd part and drops the HH:mm time.
            String[] split = currentTime.split(" ");
            String split1 = split[0];
            SPUtils.getInstance().put("nowTime", split1);
            mTvBirth.setText("未设置");
        }


        // The label is set before saveInfo because, on success, position 2 caches the birthday by
        // reading this label back.
        pvTime = new TimePickerBuilder(mthis, (date1, v) -> {//控件时间点击事件
            mTvBirth.setText(getTime(date1));
            Map<String, Object> map = new HashMap<>();
            map.put("birthday", getTime(date1));
            saveInfo(map,2);
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")//取消按钮文字
                .setTitleText("请选择出生日期")
                .setSubmitText("确定")//确认按钮文字
                .setCancelColor(getResources().getColor(R.color.gray))
                .setSubmitColor(getResources().getColor(R.color.textColor7))//确定按钮文字颜色
                .setContentTextSize(15)//滚轮文字大小
                .setTitleSize(18)//标题文字大小
                .setLabel("年", "月", "日", "", "", "")
                .setDividerColor(0xFF444444)//设置分割线的颜色
                .setContentTextSize(20)
                .setOutSideCancelable(true)
                .build();


    }

    /**
     * Uses the same yyyy-MM-dd form for the label, the request and the cached "birthday" value, so
     * initDatePicker can show the cached value as it is.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }


    /**
     * position decides what is cached after a successful save. 0 and 1 store gender as position+1
     * and post an UpdatePersonalInfoEvent. 2 stores age and the displayed birthday. 3 stores the
     * location names returned by the server. 4 stores gender 0 and posts the event. Other values
     * cache nothing. Errors are shown as a toast, but text already set on screen stays.
     */
    private void saveInfo(Map<String, Object> map,int position) {
        // The position argument is captured by the callback and read only on success.
        AppApiService.getInstance().saveInfo(map, new NetObserver<BaseResponse<User>>(mthis,false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<User> data) {
                // Age and the location names come from the User the server returns, not from
                // values computed here.
                User userBean = data.getData();
                switch (position) {
                    case 0:
                    case 1:
                        SPUtils.getInstance().put("gender", StringUtils.getInsatance().getNullProcessing((position + 1) + ""));
                        EventBus.getDefault().post(new UpdatePersonalInfoEvent("gender"));
                        break;
                    case 2:
                        SPUtils.getInstance().put("age", StringUtils.getInsatance().getNullProcessing("" + userBean.getAge()));
                        // Reads the label at response time, which holds the date the user just
                        // picked.
                        SPUtils.getInstance().put("birthday", StringUtils.getInsatance().getNullProcessing(mTvBirth.getText().toString()));
                        break;
                    case 3:

                        SPUtils.getInstance().put("province_name", StringUtils.getInsatance().getNullProcessing(userBean.getProvince_name()));
                        SPUtils.getInstance().put("city_name", StringUtils.getInsatance().getNullProcessing(userBean.getCity_name()));
                        SPUtils.getInstance().put("district_name", StringUtils.getInsatance().getNullProcessing(userBean.getDistrict_name()));

                        break;
                    case 4:
                        SPUtils.getInstance().put("gender", "0");
                        EventBus.getDefault().post(new UpdatePersonalInfoEvent("gender"));
                        break;
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                // On failure nothing is cached and the labels keep the values the user picked.
                ToastUtils.showShort(errorMsg);
            }

        });
    }


    /*
    ===============================================
                           上传
    ===============================================
   */


    Configuration config = new Configuration.Builder()
            .chunkSize(512 * 1024)        // 分片上传时，每片的大小
            .putThreshhold(1024 * 1024)   // 启用分片上传阀值
            .connectTimeout(10)           // 链接超时，单位秒
            .useHttps(true)               // 是否使用 https 上传域名
            .responseTimeout(60)          // 服务器响应超时，单位秒
            .build();
    /**
     * Created once with the activity from the config above, and reused for every avatar or cover
     * upload.
     */
    UploadManager uploadManager = new UploadManager(config);

    /**
     * Opens a blocking progress dialog worded by uploadType, then asks the server for an upload
     * token, key and final URL for this file. The dialog stays open until the upload callback or
     * an error closes it.
     */
    private void getQiniuToken(File file) {

        if (TextUtils.equals(uploadType,"cover")){
            tips = "正在保存封面中…";
        }else {
            tips = "正在保存头像中…";
        }
        showDialog(tips, false);

        Map<String, Object> map = new HashMap<>();
        map.put("type", uploadType);
        map.put("filename", file);
        // On error the dialog is closed without a message, and the chain stops.
        AppApiService.getInstance().getQiniuToken(map, new NetObserver<BaseResponse<QiniuTokenInfo>>(mthis,false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<QiniuTokenInfo> data) {
                QiniuTokenInfo mQiniuTokenInfo = data.getData();
                String token = mQiniuTokenInfo.getToken();
                String key = mQiniuTokenInfo.getKey();
                String url = mQiniuTokenInfo.getUrl();
                // The URL from the token reply, not the upload key, is what saveAvatar or
                // saveCover store.
                upLoadServer(file, key, token, url);
            }

            @Override
            public void onError(int code, String errorMsg) {
                dismissDialog();
            }

        });
    }

    private void upLoadServer(File file, String key, String token, final String url) {
        // Qiniu invokes this completion callback once the put finishes; the dialog is closed
        // first, so the save request that follows runs without it.
        uploadManager.put(file, key, token, (key1, info, res) -> {
            dismissDialog();
            // Only HTTP status 200 counts as success; any other status shows Qiniu's error text.
            if (info.statusCode == 200) {
                // Any uploadType other than "avatar" takes the cover path.
                if (TextUtils.equals(uploadType,"avatar")) {
                    saveAvatar(url);
                }
                else {
                    saveCover(url);
                }
            } else {
                dismissDialog();
                ToastUtils.showShort(info.error);
            }

        }, null);

    }

    /**
     * 保存头像
     *
     * @param url url
     */
    private void saveAvatar(String url) {
        // Saves the uploaded avatar URL on the server. On success it shows the image, caches the
        // URL under "avatar" and posts an UpdatePersonalAvatar("avatar") event for screens that
        // subscribe to it; errors only close the dialog.
        Map<String, Object> map = new HashMap<>();
        map.put("avatar", url);
        AppApiService.getInstance().saveAvatar(map, new NetObserver<BaseResponse>(mthis,false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse response) {
                dismissDialog();
                GlideUtil.getInstance().loadRound(mthis, url, mUserAvatar);
                ToastUtils.showShort("图片上传成功");
                SPUtils.getInstance().put("avatar", StringUtils.getInsatance().getNullProcessing(url));
                EventBus.getDefault().post(new UpdatePersonalAvatar("avatar"));
            }

            @Override
            public void onError(int code, String errorMsg) {
                dismissDialog();
            }


        });
    }

    /**
     * 保存封面
     *
     * @param url url
     */
    private void saveCover(String url) {
        // Saves the cover URL on the server. On success it shows the image, caches it under
        // "avatar_cover" and posts UpdatePersonalAvatar("cover"); errors close the dialog and show
        // the server message.
        Map<String, Object> map = new HashMap<>();
        map.put("cover", url);
        AppApiService.getInstance().saveCover(map, new NetObserver<BaseResponse>(mthis,false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse response) {
                dismissDialog();
                GlideUtil.getInstance().loadRectangleWHCustomCorner(mthis, url, mPersonalIv,1);
                SPUtils.getInstance().put("avatar_cover", url);
                EventBus.getDefault().post(new UpdatePersonalAvatar("cover"));
            }

            @Override
            public void onError(int code, String errorMsg) {
                dismissDialog();
                ToastUtils.showShort(errorMsg);
            }


        });
    }


    /*
     ===============================================
                              权限
     ===============================================
   */
    @OnNeverAskAgain({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.INTERNET, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void showNotAskForPostcover() {
        // Called when a permission was refused with never ask again; AppManager shows a dialog
        // about the missing permission.
        AppManager.getInstance().showMissingPermissionDialog(this);
    }

    @OnPermissionDenied({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.INTERNET, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void showDeniedByCamera() {
        // Called after a plain denial; the picker is not opened.
        ToastUtils.showShort("该功能需要访问相关权限，不开启将无法正常工作！");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards the result to the generated dispatcher, which runs the pending picker method if
        // the permissions were granted.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // NOTE: delegate the permission handling to generated method
        PersonalInfoActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }


}
