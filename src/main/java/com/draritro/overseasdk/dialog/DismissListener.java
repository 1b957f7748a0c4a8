/*
 * Single no-argument callback interface; callers decide when onDismiss is invoked.
 */
package com.draritro.overseasdk.dialog;

public interface DismissListener {
    void onDismiss();
}
