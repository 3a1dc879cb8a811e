/*
 * Provides one static method, c, which takes a context and does nothing.
 */
package com.zenbevio.ao;

import android.content.Context;

public class q {

    public static void c(Context context) {
    }
}
