package com.lanmera.sdk.sdk.plugs;

import org.json.JSONObject;

/**
 * A receiver of the SDK's reports: every custom event goes to each one added with XASdk.addRepartPlug.
 */
public interface IReportPlug {
    void setUserProperty(JSONObject obj);

    void customEvent(String eventName, JSONObject obj);
}
