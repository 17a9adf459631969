/*
 * Turns a room id from the launching intent into an open player screen. initData reads the id, and
 * checkRoom asks the server how the room may be entered. The answer leads to a password prompt, a
 * charge confirmation, a notice dialog, a closing toast or direct entry. paymoney and enterRoom
 * are the later network steps, and enterRoom picks a movie, voice or video player from the room
 * mode. The voice path goes through UmengLiveActivityPermissionsDispatcher, which calls back
 * goVoiceActivity, showVoiceActivity or showNotAskForVoiceActivity. Each network error shows a
 * toast unless the code is -1, then closes this screen.
 */
package com.dratelor.doushu.push.umeng;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.dratelor.doushu.R;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.LiveNetObserver;
import com.dratelor.doushu.base.BaseActivity;
import com.dratelor.doushu.entity.response.bean.EnterRoomBean;
import com.dratelor.doushu.entity.response.bean.VerifyRoomBean;
import com.dratelor.doushu.event.CloseVoiceLivePlayerActivityEvent;
import com.dratelor.doushu.event.FinishLiveMicActivityEvent;
import com.dratelor.doushu.ui.activity.MoviePlayerActivity;
import com.dratelor.doushu.ui.activity.VideoPlayerActivity;
import com.dratelor.doushu.ui.activity.voicelive.VoiceLivePlayerActivity;
import com.dratelor.doushu.ui.fragment.dialog.InputFragment;
import com.dratelor.doushu.utils.AppManager;
import com.dratelor.doushu.view.CommonDialog;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lzf.easyfloat.EasyFloat;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class UmengLiveActivity extends BaseActivity {
    /**
     * Kept as a field, not just passed along, because goVoiceActivity runs after the permission
     * round-trip and still needs it for the CloseVoiceLivePlayerActivityEvent.
     */
    private String roomId;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Pads R.id.top_view below a transparent status bar with dark icons and sets a black
        // navigation bar.
        mImmersionBar.titleBar(R.id.top_view)
                .statusBarColor(R.color.transparent)

                .statusBarDarkFont(true, 0.3f)
                .navigationBarColor(R.color.black)
                .init();
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_umeng_live;
    }

    @Override
    protected void initData() {
        super.initData();
        roomId = getIntent().getStringExtra("room_id");
        String from = getIntent().getStringExtra("from");
        // A missing or empty room_id closes the screen at once, with no request sent.
        if (!TextUtils.isEmpty(roomId)) {
            checkRoom(roomId, from);
            // The stored "body" preference is cleared only when a room id is actually checked.
            SPUtils.getInstance().put("body", "");
        } else {
            finish();
        }
    }


    /**
     * 验证
     *
     * @param room_id
     */
    public void checkRoom(final String room_id, final String from) {

        // The loading dialog cannot be cancelled by the user, so every branch below must dismiss
        // it or pass control on to a request whose callbacks do.
        showDialog("直播间中...", false);
        Map<String, Object> map = new HashMap<>();
        map.put("room_id", room_id);
        AppApiService.getInstance().getVerifyRoom(map, new LiveNetObserver<BaseResponse<VerifyRoomBean>>(this, false) {
            @Override
            public void disposable(Disposable d) {
                // Hands each request's subscription to the base activity's composite, as paymoney
                // and enterRoom also do.
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<VerifyRoomBean> baseResponse) {
                // Only type picks the entry flow here; the mode is carried through unchanged so
                // enterRoom can choose the player.
                String type = baseResponse.getData().getType();
                String roomType = baseResponse.getData().getMode();
                // Type "1" shows the password prompt. Its answer goes to enterRoom, or closing the
                // prompt closes the screen.
                if (type.equals("1")) {
                    //表示需要输入密码
                    dismissDialog();
                    Bundle args = new Bundle();
                    args.putString("extra_content", "您要输入的密码（长度为6位纯数字）");
                    args.putString("extra_title", "输入房间密码");
                    final InputFragment fragment = new InputFragment();
                    fragment.setArguments(args);
                    fragment.setPaySuccessCallBack(new InputFragment.InputCallBack() {
                        @Override
                        public void onInputFinish(String password) {
                            // An empty password keeps the prompt open with a toast. Otherwise
                            // enterRoom is started and the prompt is dismissed before any reply
                            // arrives.
                            if (TextUtils.isEmpty(password)) {
                                ToastUtils.showShort("密码不能为空");
                                return;
                            }
                            enterRoom(room_id, password, roomType, "", from);
                            fragment.dismiss();
                        }

                        @Override
                        public void cancel() {
                            // Without a password the room cannot be entered, so cancelling hides
                            // the keyboard and ends this screen.
                            KeyboardUtils.hideSoftInput(UmengLiveActivity.this);
                            finish();
                        }
                    });
                    fragment.show(getSupportFragmentManager(), "input");
                } else if (type.equals("2")) {
                    //表示需要用户确认收费
                    dismissDialog();
                    // Type "2": confirming calls paymoney, which enters the room only after the
                    // charge succeeds; declining closes the screen.
                    final CommonDialog commonDialog = new CommonDialog(mthis);
                    commonDialog.setNegativeButton(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            commonDialog.dismiss();
                            finish();
                        }
                    }).setPositiveButton(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            paymoney(room_id, roomType, from);
                            commonDialog.dismiss();

                        }
                    });
                    commonDialog.show();
                    commonDialog.mTvTips.setText(baseResponse.getData().getTips());
                    commonDialog.mTxtCancel.setText(getResources().getString(R.string.paydialogcancle));
                    commonDialog.mTxtSure.setText(getResources().getString(R.string.paydialogOK));


                } else if (type.equals("3")) {
                    // Type "3" shows the same dialog, but confirming enters at once and passes the
                    // tips text as typemsg. That text reaches the player as the "typeMsg" extra.
                    final CommonDialog commonDialog = new CommonDialog(mthis);
                    commonDialog.setNegativeButton(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            commonDialog.dismiss();
                            finish();
                        }
                    }).setPositiveButton(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            enterRoom(room_id, "", roomType, baseResponse.getData().getTips(), from);
                            commonDialog.dismiss();
                        }
                    });
                    commonDialog.show();
                    commonDialog.mTvTips.setText(baseResponse.getData().getTips());
                    commonDialog.mTxtCancel.setText(getResources().getString(R.string.paydialogcancle));
                    commonDialog.mTxtSure.setText(getResources().getString(R.string.paydialogOK));
                    dismissDialog();

                } else if (type.equals("4")) {
                    // Types "4" and "5" are handled identically: show the tips and close.
                    ToastUtils.showShort(baseResponse.getData().getTips());
                    dismissDialog();
                    finish();
                } else if (type.equals("5")) {
                    ToastUtils.showShort(baseResponse.getData().getTips());
                    dismissDialog();
                    finish();
                } else {
                    // Any other type, null aside, enters directly with an empty password. The
                    // loading dialog stays up until enterRoom's callback dismisses it.
                    enterRoom(room_id, "", roomType, "", from);
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                // A code of -1 closes silently; any other code shows the server message first.
                if (code != -1) {
                    ToastUtils.showShort(errorMsg);
                }
                dismissDialog();
                finish();
            }
        });

    }


    /**
     * 用户确认收费
     *
     * @param roomType    房间类型
     * @param room_id
     * @param from
     */
    protected void paymoney(final String room_id, final String roomType, final String from) {
        // Charges for the room, then enters with an empty password. Failure closes the screen,
        // since entry would not be allowed.
        Map<String, Object> map = new HashMap<>();
        map.put("room_id", room_id);
        // No loading dialog is shown here, because the type "2" branch already dismissed it before
        // the confirmation.
        AppApiService.getInstance().livepaa(map, new LiveNetObserver<BaseResponse>(mthis, false) {
            @Override
            public void onSuccess(BaseResponse baseResponse) {

                enterRoom(room_id, "", roomType, "", from);

            }

            @Override
            public void onError(int code, String errorMsg) {
                if (code != -1) {
                    ToastUtils.showShort(errorMsg);
                }
                dismissDialog();
                finish();
            }

            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }
        });

    }

    protected void enterRoom(String room_id, String password, final String roomType, final String typemsg, final String from) {
        // The password is sent even when empty, which is the value every non-password path passes.
        Map<String, Object> map = new HashMap<>();
        map.put("room_id", room_id);
        map.put("password", password);
        AppApiService.getInstance().getEnterRoom(map, new LiveNetObserver<BaseResponse<EnterRoomBean>>(this, false) {
            @Override
            public void onSuccess(BaseResponse<EnterRoomBean> enterRoomBeanBaseResponse) {
                dismissDialog();
                Bundle bundle = new Bundle();
                // The player reads the server's room data under "enterRoom", plus typeMsg and from
                // under "typeMsg" and "from".
                bundle.putParcelable("enterRoom", enterRoomBeanBaseResponse.getData());
                bundle.putString("typeMsg", typemsg);
                bundle.putString("from", from);

                // Mode "2" opens MoviePlayerActivity and mode "4" takes the voice path; every
                // other mode, null included, opens VideoPlayerActivity.
                if (TextUtils.equals("2", roomType)) {
                    gotoActivity(MoviePlayerActivity.class, true, bundle);
                    // The movie and video paths close the "chat" app float and post
                    // FinishLiveMicActivityEvent. The voice path does neither.
                    EasyFloat.dismissAppFloat(UmengLiveActivity.this, "chat");
                    EventBus.getDefault().post(new FinishLiveMicActivityEvent());
                } else if (TextUtils.equals("4", roomType)) {
                    // This screen stays open until the dispatcher either calls goVoiceActivity,
                    // now or after the user answers, or reports a denial.
                    UmengLiveActivityPermissionsDispatcher.goVoiceActivityWithPermissionCheck(UmengLiveActivity.this, bundle);
                } else {
                    EasyFloat.dismissAppFloat(UmengLiveActivity.this, "chat");
                    EventBus.getDefault().post(new FinishLiveMicActivityEvent());
                    gotoActivity(VideoPlayerActivity.class, true, bundle);
                }
            }

            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onError(int code, String errorMsg) {
                if (code != -1) {
                    ToastUtils.showShort(errorMsg);
                }
                dismissDialog();
                finish();
            }
        });
    }

    /**
     * The event is posted with this screen's roomId before the voice player is started with the
     * same bundle, and then this screen finishes.
     */
    void goVoiceActivity(Bundle bundle) {
        EventBus.getDefault().post(new CloseVoiceLivePlayerActivityEvent(roomId));
        Intent intent = new Intent(this, VoiceLivePlayerActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    /**
     * Called on denial when the system will still ask again. It only shows a toast, so this screen
     * stays open.
     */
    void showVoiceActivity() {
        ToastUtils.showShort("该功能需要访问相关权限，不开启将无法正常工作！");
    }

    /**
     * Called on denial when the system will no longer prompt.
     */
    void showNotAskForVoiceActivity() {
        AppManager.getInstance().showMissingPermissionDialog(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The dispatcher needs the result to resume or drop its pending voice entry.
        UmengLiveActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
