// Stand-in for the Tuya SDK's IMeshStatusListener (see README).
package com.tuya.smart.sdk.api.bluemesh;

public interface IMeshStatusListener {
}
