/*
 * Holds the AdType kinds that ad results and their events carry.
 */
package com.lanmera.sdk.sdk.ad;

public class AdInst {
    public enum AdType {
        AdTypeVideo,
        AdTypeInters,
        AdTypeBanner,
        AdTypeNative
    }
}
