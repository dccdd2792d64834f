/*
 * Single no-argument action that NetLoader and SimpleProgressbar run on completion.
 */
package com.velbebex.util;

public interface CallBack {
   public void run();
}
