/*
 * String ids for the STHEME lamp, each value the decimal text of the number that ends its
 * constant's name.
 */
package com.zenlevel.tuya.constants;

public class DpConst {
    public static final String STHEME_LAMP_DPID_1 = "1";
    public static final String STHEME_LAMP_DPID_2 = "2";
    public static final String STHEME_LAMP_DPID_3 = "3";
    public static final String STHEME_LAMP_DPID_6 = "6";
    public static final String STHEME_LAMP_DPID_8 = "8";
    public static final String STHEME_LAMP_DPID_9 = "9";
    public static final String STHEME_LAMP_DPID_10 = "10";
    /**
     * The ids jump from 10 to 101, and 4, 5 and 7 are also skipped, so those numbers have no
     * constant.
     */
    public static final String STHEME_LAMP_DPID_101 = "101";
    public static final String STHEME_LAMP_DPID_102 = "102";
    public static final String STHEME_LAMP_DPID_103 = "103";
    public static final String STHEME_LAMP_DPID_104 = "104";
    public static final String STHEME_LAMP_DPID_105 = "105";
    public static final String STHEME_LAMP_DPID_106 = "106";
}
