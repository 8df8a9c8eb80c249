// Stand-in for the Tuya SDK's GroupBean (see README): the stand-in cloud shares no groups.
package com.tuya.smart.sdk.bean;

public class GroupBean {
}
