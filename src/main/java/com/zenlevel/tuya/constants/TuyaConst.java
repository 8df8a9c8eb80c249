/*
 * String constants for the Tuya code: the names of eight modules, two event names, and a pair of
 * result codes.
 */
package com.zenlevel.tuya.constants;

public class TuyaConst {
    public static final String TUYAUTILSMODULE = "TuyaUtilsModule";
    public static final String TUYAUSERMODULE = "TuyaUserModule";
    public static final String TUYAHOMEUSERMODULE = "TuyaHomeUserModule";
    public static final String TUYADEVICEMODULE = "TuyaDeviceModule";
    public static final String TUYAHOMEMODULE = "TuyaHomeModule";
    public static final String TUYAROOMMODULE = "TuyaRoomModule";
    public static final String TUYAOTAMODULE = "TuyaOTAModule";
    public static final String TUYACTIVATORMODULE = "TuyaActivatorModule";

    public static final String device_find = "device_find";

    public static final String device_bind_success = "device_bind_success";
    /**
     * Failure is "1" and success is "0", the same text as EC_SUCCESS in TuyaErrorCode, so a "0"
     * result means success under either class.
     */
    public static final String RET_FAILED = "1";
    public static final String RET_SUCCESS = "0";
}
