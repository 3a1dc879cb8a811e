/*
 * Plain public fields with no checks: unset strings stay null, numbers zero and success false, so
 * every reader must handle absent values.
 */
package com.lanmera.sdk.sdk.ad;

import org.json.JSONObject;

/**
 * What an ad plug reports with a result.
 */
public class XASdkADEvent {
    public AdInst.AdType type;
    public String instType;
    public String plugName;
    public boolean success;
    public String adChannel;
    public String adIdea;
    public String adIdeaPos;
    public double revenue;
    public String revenueCurrency;
    public long loadAdTime;
    public String message;
    public JSONObject eventParams;
}
