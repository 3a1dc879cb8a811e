package com.lanmera.sdk.sdk;

import android.os.Bundle;

/**
 * The application's manifest meta-data, which arrives typed ("true" as Boolean, digits as Integer).
 */
public class XAParams {
    private final Bundle params;

    public XAParams(Bundle params) {
        this.params = params;
    }

    public boolean contains(String key) {
        return this.params.containsKey(key);
    }

    public String getString(String key) {
        Object value = this.params.get(key);
        return value == null ? null : String.valueOf(value);
    }

    public boolean getBoolean(String key) {
        return Boolean.parseBoolean(getString(key));
    }
}
