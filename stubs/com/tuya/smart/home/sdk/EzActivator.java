// Stand-in for the Tuya SDK's EZ activator (see README): listens for lamps that announce
// themselves and binds each with the builder's token.
package com.tuya.smart.home.sdk;

import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.common.ApConfigContext;
import com.tuya.smart.common.UdpDeviceSearcher;
import com.tuya.smart.home.sdk.builder.ActivatorBuilder;
import com.tuya.smart.interior.config.bean.ActiveTokenBean;
import com.tuya.smart.sdk.api.ITuyaActivator;
import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.Collections;
import java.util.List;

class EzActivator implements ITuyaActivator {
    private final ActivatorBuilder builder;
    private UdpDeviceSearcher searcher;

    EzActivator(ActivatorBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void start() {
        User user = Cloud.session(builder.getListener()::onError);
        if (user == null) {
            return;
        }
        stop();
        searcher = new UdpDeviceSearcher(new ApConfigContext(user.getUid(), null));
        searcher.setDeviceSearchListener(this::found);
        searcher.startSearch(new ActiveTokenBean(user.getUid()));
        searcher.onStart();
    }

    private void found(String devId) {
        ITuyaSmartActivatorListener listener = builder.getListener();
        listener.onStep("device_find", devId);
        List<String> bound = Cloud.bind(Collections.singletonList(devId), builder.getToken());
        if (bound == null) {
            listener.onError("TOKEN_INVALID", "unknown pairing token");
        } else if (!bound.isEmpty()) {
            DeviceBean device = Cloud.find(devId, Cloud.homes.values());
            listener.onStep("device_bind_success", device);
            listener.onActiveSuccess(device);
        }
    }

    @Override
    public void stop() {
        if (searcher != null) {
            searcher.onDestroy();
            searcher = null;
        }
    }

    @Override
    public void onDestroy() {
        stop();
    }
}
