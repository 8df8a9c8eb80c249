// Stand-in for the Tuya SDK's AP activator (see README): runs the app's own ApConfigUdpActivator
// and reports what it binds to the builder's listener.
package com.tuya.smart.home.sdk;

import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.common.ApConfigContext;
import com.tuya.smart.common.ApConfigUdpActivator;
import com.tuya.smart.home.sdk.api.config.IApConnectListener;
import com.tuya.smart.home.sdk.builder.ActivatorBuilder;
import com.tuya.smart.sdk.api.ITuyaActivator;
import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener;

class ApActivator implements ITuyaActivator {
    private final ActivatorBuilder builder;
    private ApConfigUdpActivator activator;

    ApActivator(ActivatorBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void start() {
        ITuyaSmartActivatorListener listener = builder.getListener();
        User user = Cloud.session(listener::onError);
        if (user == null) {
            return;
        }
        onDestroy();
        activator = new ApConfigUdpActivator(new ApConfigContext(user.getUid(), new IApConnectListener() {
            @Override
            public void onDeviceConnect(String devId) {
                listener.onActiveSuccess(Cloud.find(devId, Cloud.homes.values()));
            }

            @Override
            public void onActiveError(String code, String error) {
                listener.onError(code, error);
            }
        }));
        activator.start();
    }

    @Override
    public void stop() {
        if (activator != null) {
            activator.cancel();
        }
    }

    @Override
    public void onDestroy() {
        if (activator != null) {
            activator.onDestroy();
        }
    }
}
