// Stand-in for the Tuya SDK's firmware upgrade (see README): a paired lamp's firmware against the
// newest that the in-memory Cloud offers.
package com.tuya.smart.home.sdk;

import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.sdk.api.IGetOtaInfoCallback;
import com.tuya.smart.sdk.api.IOtaListener;
import com.tuya.smart.sdk.api.ITuyaOta;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.Collections;

class TuyaOta implements ITuyaOta {
    /** The lamp's Wi-Fi module firmware, the only one it has. */
    private static final int MODULE = 0;
    private static final int TIMEOUT_SECONDS = 60;

    private final String devId;
    private IOtaListener listener;

    TuyaOta(String devId) {
        this.devId = devId;
    }

    @Override
    public void getOtaInfo(IGetOtaInfoCallback callback) {
        DeviceBean device = Cloud.device(devId, callback::onFailure);
        if (device != null) {
            int ready = Cloud.NEWEST_FIRMWARE.equals(device.getVerSw()) ? 0 : 1;
            callback.onSuccess(Collections.singletonList(new UpgradeInfoBean(ready, Cloud.NEWEST_FIRMWARE,
                    device.getVerSw(), TIMEOUT_SECONDS, MODULE, MODULE, "Wi-Fi module",
                    Cloud.upgradeTimes.getOrDefault(devId, 0L))));
        }
    }

    @Override
    public void setOtaListener(IOtaListener listener) {
        this.listener = listener;
    }

    @Override
    public void startOta() {
        DeviceBean device = Cloud.device(devId, (code, error) -> listener.onFailure(MODULE, code, error));
        if (device == null) {
            return;
        }
        if (Cloud.NEWEST_FIRMWARE.equals(device.getVerSw())) {
            listener.onFailure(MODULE, "NO_NEWER_FIRMWARE", "the lamp runs " + device.getVerSw() + " already");
            return;
        }
        // In this stub, progress 0, 50 and 100 is reported within this call, and the firmware
        // version changes at once. In the real SDK, progress arrives over time while the lamp
        // downloads and installs the upgrade.
        for (int progress = 0; progress <= 100; progress += 50) {
            listener.onProgress(MODULE, progress);
        }
        device.setVerSw(Cloud.NEWEST_FIRMWARE);
        Cloud.upgradeTimes.put(devId, System.currentTimeMillis());
        listener.onSuccess(MODULE);
    }

    @Override
    public void onDestroy() {
        listener = null;
    }
}
