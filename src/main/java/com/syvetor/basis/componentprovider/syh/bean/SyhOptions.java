/*
 * Holds one enabled flag: applyDefaults resets it to false, and setEnabled overwrites it.
 */
package com.syvetor.basis.componentprovider.syh.bean;

public class SyhOptions {
    private boolean enabled;

    public void applyDefaults() {
        enabled = false;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
