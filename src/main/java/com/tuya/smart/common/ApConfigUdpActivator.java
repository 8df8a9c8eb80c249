/*
 * Activates a device in AP mode. start() runs a UDP search with the active token; a found device
 * ID is passed to GatewayBinder to bind with the same token. GatewayBinder posts its outcome to
 * this class's handler. A failure reports error "1002" and schedules a rebind of the last found ID
 * after two seconds; a success reports the first bound ID. The mIsRunning flag gates both the
 * search callback and the retries.
 */
package com.tuya.smart.common;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.LogUtils;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.network.TuyaSmartNetWork;
import com.tuya.smart.home.sdk.api.config.IApConnectListener;
import com.tuya.smart.home.sdk.api.config.IConfig;
import com.tuya.smart.interior.config.bean.ActiveTokenBean;

import java.util.ArrayList;

public class ApConfigUdpActivator implements Handler.Callback, IConfig {

    public static final String TAG = "ApConfigUDP";

    private ConfigParams mConfigParams;

    /**
     * Set by start() and cleared by cancel() and onDestroy(); while it is false, found devices and
     * queued retries are ignored.
     */
    private volatile boolean mIsRunning = false;

    private ApConfigContext mContext;

    private static final int MSG_RETRY_BIND = 3;

    private IApConnectListener mApConnectListener;

    private ActiveTokenBean mActiveTokenBean;

    private SafeHandler mHandler;

    private GatewayBinder mGatewayBinder;

    private UdpDeviceSearcher mUdpDeviceSearcher;

    /**
     * Holds the most recently found device, so a retry rebinds the same ID.
     */
    private String mDeviceId;

    public ApConfigUdpActivator(ApConfigContext context) {
        mActiveTokenBean = new ActiveTokenBean(context.getUid());
        mContext = context;
        mApConnectListener = mContext.getConnectListener();

        // Callbacks and delayed retries run on the looper of the thread that builds this object.
        mHandler = new SafeHandler(Looper.myLooper(), this);
        mGatewayBinder = new GatewayBinder(TuyaSmartNetWork.getAppContext(), mHandler);
        mUdpDeviceSearcher = new UdpDeviceSearcher(mContext);
        mUdpDeviceSearcher.setDeviceSearchListener(new DeviceSearchListener.OnDeviceFoundListener() {

            @Override
            public void onDeviceFound(String deviceId) {
                if (!mIsRunning)
                    return;

                // A later discovery replaces the stored ID, so retries follow the newest device.
                mDeviceId = deviceId;
                ArrayList<String> list = new ArrayList<>();
                list.add(deviceId);
                mGatewayBinder.bindDevices(list, mActiveTokenBean.getToken());
            }
        });
    }

    public void setConfigParams(ConfigParams configParams) {
        this.mConfigParams = configParams;
    }

    @Override
    public void start() {
        // Params are optional; when present, the "type" entry is overwritten before the searcher
        // receives them.
        if(mConfigParams != null) {
            mConfigParams.getParams().put("type", "wifi_config_ap_3");
            mUdpDeviceSearcher.setConfigParams(mConfigParams);
        }
        mIsRunning = true;
        mUdpDeviceSearcher.startSearch(mActiveTokenBean);
        mUdpDeviceSearcher.onStart();
    }

    @Override
    public void cancel() {
        // This only clears the flag; the searcher keeps running until onDestroy(), and a queued
        // retry still arrives but does nothing.
        mIsRunning = false;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_RETRY_BIND:
                if (mIsRunning) {
                    ArrayList<String> list = new ArrayList<>();
                    list.add(mDeviceId);
                    mGatewayBinder.bindDevices(list, mActiveTokenBean.getToken());
                }
                break;

            // binding failed: report and retry after a delay
            case 6:
                if (mApConnectListener != null) {
                    mApConnectListener.onActiveError("1002", "");
                }

                // Each failed retry posts another failure, so retries repeat every 2000 ms until
                // the flag is cleared.
                mHandler.sendEmptyMessageDelayed(MSG_RETRY_BIND, 2000);
                break;

            // binding succeeded
            case 7: {
                L.d(TAG, "gateway bind success...");
                LogUtils.logServer("wifi_config_ap", LogEventBuilder.build("bind_device", mContext.getUid()));
                Result result = (Result) msg.obj;
                // Only the first bound ID is reported; an empty list is treated as an error
                // ("1003").
                ArrayList<String> list = (ArrayList<String>) result.getObj();
                if (list.size() > 0) {
                    if (mApConnectListener != null) {
                        mApConnectListener.onDeviceConnect(list.get(0));
                    }
                } else {
                    if (mApConnectListener != null) {
                        mApConnectListener.onActiveError("1003", "");
                    }
                }
                break;
            }
        }
        // Every message counts as handled, including unknown codes.
        return true;
    }

    @Override
    public void onDestroy() {
        mIsRunning = false;
        if(mHandler != null) mHandler.destroy();
        mGatewayBinder.onDestroy();
        mUdpDeviceSearcher.onDestroy();
    }
}
