package com.lanmera.sdk.sdk.ad;

/**
 * Receives each ad result: its code (1001 show, 1002 hide, 1003 click, 1004 success, 1005 load
 * failure, 1006 try, 1007 load success) and its XASdkADEvent.
 */
public interface ISdkADListener {
    void onResult(int code, Object obj);
}
