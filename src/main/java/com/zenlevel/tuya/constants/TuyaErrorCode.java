package com.zenlevel.tuya.constants;

/**
 * Success is the string "0", so compare with equals rather than as a number.
 */
public class TuyaErrorCode {
	/**
	 * Global error code.
	 */
	public final static String EC_SUCCESS="0"; //success.
}
