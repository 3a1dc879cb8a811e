package com.lanmera.sdk.sdk.ad;

import java.util.ArrayList;
import java.util.List;

/**
 * The ad result hub: the ad plug hands each result here, and every listener gets it.
 */
public class XASdkAD {
    private static XASdkAD inst;
    private final List<ISdkADListener> listeners = new ArrayList<>();
    private final XASdkADControl control = new XASdkADControl();

    public static synchronized XASdkAD Inst() {
        if (inst == null) {
            inst = new XASdkAD();
        }
        return inst;
    }

    public void addListener(ISdkADListener listener) {
        this.listeners.add(listener);
    }

    public void onResult(int code, Object event) {
        for (ISdkADListener listener : this.listeners) {
            listener.onResult(code, event);
        }
    }

    public XASdkADControl getControl() {
        return this.control;
    }
}
