/*
 * Two work states, where getValue returns the constant's own name, start or stop.
 */
package com.zenlevel.tuya.constants;

public enum WorkType {
    start("start"),
    stop("stop");

    WorkType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    private String value;
}
