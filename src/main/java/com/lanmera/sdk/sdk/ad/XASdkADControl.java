/*
 * Holds the ad report switch, which starts on and which only this getter reads.
 */
package com.lanmera.sdk.sdk.ad;

public class XASdkADControl {
    private boolean reportEventEnable = true;

    public boolean getReportEventEnable() {
        return this.reportEventEnable;
    }
}
