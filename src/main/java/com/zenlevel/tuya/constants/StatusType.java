/*
 * Four statuses, where getValue returns a string equal to the constant's own name, e.g. status2
 * gives "status2".
 */
package com.zenlevel.tuya.constants;

public enum StatusType {
    status1("status1"),
    status2("status2"),
    status3("status3"),
    status4("status4");

    StatusType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    private String value;
}
