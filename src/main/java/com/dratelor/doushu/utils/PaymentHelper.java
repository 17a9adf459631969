/*
 * Runs in-app payment for two flows: recharging a balance and buying the "noble" tier. initPay
 * creates a recharge order on the server, then the private payOrder asks for an Alipay or WeChat
 * unified order, using the paymode field that initPay set. The public payOrder skips order
 * creation, takes the mode as an argument and tags Alipay results as "noble". Alipay runs on a
 * worker thread and returns its result map through mHandler, which shows toasts, posts EventBus
 * events and, for recharges, refreshes the bean balance. The WeChat path only sends the request,
 * and tracked subscriptions are disposed by onDestroy.
 */
package com.dratelor.doushu.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.application.MyApplication;
import com.dratelor.doushu.entity.response.AliPayResponse;
import com.dratelor.doushu.entity.response.MyBeanResponse;
import com.dratelor.doushu.entity.response.PaymentOrderNoResponse;
import com.dratelor.doushu.entity.response.WxPayResponse;
import com.dratelor.doushu.event.BuyNobleEvent;
import com.dratelor.doushu.event.PayResultEvent;
import com.dratelor.doushu.widget.toast.T;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.MessageEvent;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PaymentHelper {
    private Activity activity;
    /**
     * Value 1 selects Alipay and any other value selects WeChat. It is written by initPay but read
     * only when the order-creation response arrives, so it holds whatever mode was last set at
     * that moment.
     */
    private int paymode = 0;

    /**
     * Created lazily by addCompositeDisposable and set back to null by cancelCompositeDisposable.
     */
    private CompositeDisposable mDisposables;

    public PaymentHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Sends the given id as "id" to create a recharge order, then chains into the private payOrder
     * with the returned order_no and order_type. A failure only shows a toast and stops the chain.
     */
    public void initPay(String id, final int paymode) {
        this.paymode = paymode;
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        AppApiService.getInstance().rechargeCreate(map, new NetObserver<BaseResponse<PaymentOrderNoResponse>>(activity, false) {
            @Override
            public void disposable(Disposable d) {
            }

            @Override
            public void onSuccess(BaseResponse<PaymentOrderNoResponse> baseResponse) {
                PaymentOrderNoResponse data = baseResponse.getData();
                String order_no = data.getOrder_no();
                String order_type = data.getOrder_type();
                payOrder(order_no,order_type);
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.showShort("创建充值订单失败");
            }
        });
    }

    /**
     * Builds the unified-order request from order_no, order_type and a pay_method chosen by the
     * paymode field. For example, paymode 1 sends "alipay_app" to unifiedorderAli, while 0 or 2
     * sends "wxpay_app" to unifiedorderWx.
     */
    private void payOrder(String orderNo, String orderType) {
        Map<String, Object> map = new HashMap<>();
        map.put("order_no", orderNo);
        map.put("order_type", orderType);
        if (paymode == 1) {
            map.put("pay_method", "alipay_app");
            AppApiService.getInstance().unifiedorderAli(map, new NetObserver<BaseResponse<AliPayResponse>>(activity, false) {
                @Override
                public void disposable(Disposable d) {
                    addCompositeDisposable(d);
                }

                @Override
                public void onSuccess(BaseResponse<AliPayResponse> baseResponse) {
                    // For Alipay, third_data is a plain string passed unchanged to the
                    // one-argument payV2. No "buy_type" is added, so the handler treats a success
                    // as a recharge.
                    String third_data = baseResponse.getData().getThird_data();
                    payV2(third_data);
                }

                @Override
                public void onError(int code, String msg) {
                    ToastUtils.showShort("支付宝支付失败");
                }
            });
        } else {
            map.put("pay_method", "wxpay_app");
            AppApiService.getInstance().unifiedorderWx(map, new NetObserver<BaseResponse<WxPayResponse>>(activity, false) {
                @Override
                public void disposable(Disposable d) {
                    addCompositeDisposable(d);
                }

                @Override
                public void onSuccess(BaseResponse<WxPayResponse> baseResponse) {
                    WxPayResponse.ThirdDataBean third_data = baseResponse.getData().getThird_data();
                    String appid = third_data.getAppid();

                    // The appid is stored under "appid" before the installation check, so it is
                    // saved even when WeChat turns out to be missing.
                    SPUtils.getInstance().put("appid", appid);
                    IWXAPI api = WXAPIFactory.createWXAPI(MyApplication.getInstance(), appid, true);
                    api.registerApp(appid);
                    // Without WeChat installed, the flow ends with a toast and no request is sent
                    // and no event is posted.
                    if (!api.isWXAppInstalled()) {
                        ToastUtils.showShort("你没有安装微信");
                        return;
                    }

                    // Each PayReq field is copied one-to-one from the server's third_data. After
                    // sendReq the result is reported back by WeChat, not through mHandler.
                    PayReq req = new PayReq();
                    req.appId = appid;
                    req.partnerId = third_data.getPartnerid();
                    req.prepayId = third_data.getPrepayid();
                    req.nonceStr = third_data.getNoncestr();
                    req.timeStamp = third_data.getTimestamp();
                    req.packageValue = third_data.getPackageX();
                    req.sign = third_data.getSign();
                    api.sendReq(req);
                }

                @Override
                public void onError(int code, String msg) {
                    ToastUtils.showShort("微信支付失败");
                }
            });
        }
    }

    /**
     * 购买vip
     */
    public void payOrder(String orderNo, String orderType, int payMode) {
        // Same request building as the private overload, but the mode comes from the argument and
        // the paymode field is left untouched.
        Map<String, Object> map = new HashMap<>();
        map.put("order_no", orderNo);
        map.put("order_type", orderType);
        if (payMode == 1) {
            map.put("pay_method", "alipay_app");
            AppApiService.getInstance().unifiedorderAli(map, new NetObserver<BaseResponse<AliPayResponse>>(activity, false) {
                @Override
                public void disposable(Disposable d) {
                    addCompositeDisposable(d);
                }

                @Override
                public void onSuccess(BaseResponse<AliPayResponse> baseResponse) {
                    String third_data = baseResponse.getData().getThird_data();
                    // The "noble" tag makes the handler post BuyNobleEvent on success, and a
                    // "chortcutCallback"/"error" MessageEvent on failure.
                    payV2(third_data,"noble");
                }

                @Override
                public void onError(int code, String msg) {
                    ToastUtils.showShort("支付宝支付失败");
                }
            });
        } else {
            map.put("pay_method", "wxpay_app");
            AppApiService.getInstance().unifiedorderWx(map, new NetObserver<BaseResponse<WxPayResponse>>(activity, false) {
                @Override
                public void disposable(Disposable d) {
                    addCompositeDisposable(d);
                }

                @Override
                public void onSuccess(BaseResponse<WxPayResponse> baseResponse) {
                    // Identical to the WeChat branch of the private overload. Noble and recharge
                    // purchases are not distinguished here.
                    WxPayResponse.ThirdDataBean third_data = baseResponse.getData().getThird_data();
                    String appid = third_data.getAppid();

                    SPUtils.getInstance().put("appid", appid);
                    IWXAPI api = WXAPIFactory.createWXAPI(MyApplication.getInstance(), appid, true);
                    api.registerApp(appid);
                    if (!api.isWXAppInstalled()) {
                        ToastUtils.showShort("你没有安装微信");
                        return;
                    }

                    PayReq req = new PayReq();
                    req.appId = appid;
                    req.partnerId = third_data.getPartnerid();
                    req.prepayId = third_data.getPrepayid();
                    req.nonceStr = third_data.getNoncestr();
                    req.timeStamp = third_data.getTimestamp();
                    req.packageValue = third_data.getPackageX();
                    req.sign = third_data.getSign();
                    api.sendReq(req);
                }

                @Override
                public void onError(int code, String msg) {
                    ToastUtils.showShort("微信支付失败");
                }
            });
        }
    }

    /**
     * call alipay sdk pay. 调用SDK支付
     */
    public void payV2(final String thirdData) {
        // PayTask.payV2 blocks until the user finishes paying, so it runs on a new thread. The
        // result map is then posted to mHandler so that toasts and events happen on the handler's
        // thread.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(thirdData, true);
                Log.i("zjp", "result=" + result.toString());
                // what is set to SDK_PAY_FLAG because that is the only case handleMessage acts on.
                // Any other value falls to default and is ignored.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 在子线程中调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * call alipay sdk pay. 调用SDK支付
     */
    public void payV2(final String thirdData, final String type) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(thirdData, true);
                // The extra "buy_type" key travels with the SDK result so the handler can choose
                // the noble branch.
                result.put("buy_type", type);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 在子线程中调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * The single message code both payV2 overloads send and mHandler handles.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Created with no Looper argument, so it binds to the looper of the thread that constructs
     * PaymentHelper. Construct it on the main thread so that its toasts and dialogs run there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    Map<String, String> result = (Map<String, String>) msg.obj;
                    // resultStatus is read as a string and compared by text. If the key is absent
                    // it is null and matches none of the known codes.
                    String resultInfo = result.get("resultStatus");
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultInfo, "9000")) {
                        // On "9000" a success toast is always shown. Then a "buy_type" of "noble"
                        // posts BuyNobleEvent, while any other or missing value is handled as a
                        // recharge.
                        T.showAnimSuccessToast(activity, "支付成功");
                        if(TextUtils.equals("noble",result.get("buy_type"))){
                            EventBus.getDefault().post(new BuyNobleEvent());
                        }else{
                            // Requests the current balance with update_bean "1". On success the
                            // returned bean string is posted as PayResultEvent, and errors are
                            // silently ignored.
                            Map<String, Object> map = new HashMap<>();
                            map.put("update_bean", "1");
                            AppApiService.getInstance().rechargeIndex(map, new NetObserver<BaseResponse<MyBeanResponse>>(activity, false) {
                                @Override
                                public void disposable(Disposable d) {
                                    addCompositeDisposable(d);
                                }

                                @Override
                                public void onSuccess(BaseResponse<MyBeanResponse> response) {
                                    String bean = response.getData().getBean();
                                    EventBus.getDefault().post(new PayResultEvent(bean));
                                }

                                @Override
                                public void onError(int code, String msg) {

                                }
                            });
                            // Posted right after the balance request is started, without waiting
                            // for it. Listeners therefore usually see this "success" event before
                            // PayResultEvent.
                            EventBus.getDefault().post(new MessageEvent("chortcutCallback","success"));
                        }
                    } else {
                        // "8000" means the result is still being confirmed and "6001" means the
                        // user cancelled. Any other code, for example "4000" or a missing status,
                        // shows the failure toast.
                        if (TextUtils.equals(resultInfo, "8000")) {
                            ToastUtils.showShort("支付结果确认中");
                        } else if(TextUtils.equals(resultInfo,"6001")){
                            ToastUtils.showShort("取消支付");
                        }   else {
                            // 其他值判断为支付失败
                            T.showAnimErrorToast(activity, "支付失败");
                        }
                        // Only noble purchases post the "error" callback. A failed recharge just
                        // shows a toast.
                        if(TextUtils.equals("noble",result.get("buy_type"))){
                            EventBus.getDefault().post(new MessageEvent("chortcutCallback","error"));
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };



    /**
     * Activity销毁的时候调用
     */
    public void onDestroy(){
        // Disposes every subscription that was added through addCompositeDisposable.
        cancelCompositeDisposable();
    }

    /**
     * 将解除请求添加到集合中
     */
    protected void addCompositeDisposable(Disposable disposable) {
        // Because cancelCompositeDisposable nulls the field, a later request gets a fresh
        // container and the helper can keep working after onDestroy.
        if (mDisposables == null) {
            mDisposables =new CompositeDisposable();
        }
        mDisposables.add(disposable);
    }

    /**
     * 解除请求
     */
    protected void cancelCompositeDisposable() {
        if (mDisposables != null) {
            // A disposed CompositeDisposable disposes anything added to it afterwards. Setting the
            // field to null afterwards lets addCompositeDisposable create a new, usable one.
            mDisposables.dispose();
            mDisposables.clear();
            mDisposables = null;
        }
    }

}
