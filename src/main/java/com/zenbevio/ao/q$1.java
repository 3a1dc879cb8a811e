/*
 * Runs System.exit(0), ending the whole process when executed.
 */
package com.zenbevio.ao;

final class q$1 implements Runnable {

    public void run() {
        System.exit(0);
    }
}
