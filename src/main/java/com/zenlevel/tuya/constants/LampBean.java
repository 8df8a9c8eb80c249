package com.zenlevel.tuya.constants;

/**
 * On/off state of a lamp; it is sent as data point "1".
 */
public class LampBean {
    /**
     * Defaults to false, so a new bean means the lamp is off.
     */
    private boolean open;

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }
}
