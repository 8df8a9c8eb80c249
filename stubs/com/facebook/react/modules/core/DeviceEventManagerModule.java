// Stand-in for React Native's DeviceEventManagerModule: an event emitted to JavaScript is logged
// under the tag "RCTDeviceEventEmitter" as its name and its map.
package com.facebook.react.modules.core;

public class DeviceEventManagerModule {

    public interface RCTDeviceEventEmitter {
        void emit(String eventName, Object data);
    }
}
