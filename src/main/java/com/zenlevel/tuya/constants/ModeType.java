/*
 * Five modes, where getValue returns a string equal to the constant's own name, e.g. mode3 gives
 * "mode3".
 */
package com.zenlevel.tuya.constants;

public enum ModeType {
    mode1("mode1"),
    mode2("mode2"),
    mode3("mode3"),
    mode4("mode4"),
    mode5("mode5");

    ModeType(String value) {
        this.value = value;
    }
    private  String value;

    public String getValue() {
        return value;
    }
}
