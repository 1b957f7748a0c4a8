/*
 * Single no-argument callback; implementers supply the code to run when notified.
 */
package com.draritro.overseasdk.dialog;

public interface ActionListener {
    void onAction();
}
