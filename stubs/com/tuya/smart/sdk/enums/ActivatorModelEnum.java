// Stand-in for the Tuya SDK's ActivatorModelEnum (see README).
package com.tuya.smart.sdk.enums;

public enum ActivatorModelEnum {
    TY_EZ,
    TY_AP
}
