/*
 * Click handler that only closes the given dialog; unlike the exit-confirm handler it reports
 * nothing to the game, so the game keeps running.
 */
package com.draritro.overseasdk.adapter;

import android.view.View;

import com.draritro.overseasdk.dialog.ContentDialog;

class DialogDismissListener implements View.OnClickListener {
    final JcAdapter manager;
    final ContentDialog dialog;

    DialogDismissListener(JcAdapter manager, ContentDialog dialog) {
        this.manager = manager;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        //隐藏退出窗口
        dialog.dismiss();
    }
}
