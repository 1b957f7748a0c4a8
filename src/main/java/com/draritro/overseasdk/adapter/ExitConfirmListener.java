package com.draritro.overseasdk.adapter;

import android.view.View;

import com.draritro.overseasdk.api.UserInfo;
import com.draritro.overseasdk.dialog.ContentDialog;

class ExitConfirmListener implements View.OnClickListener {
    final JcAdapter manager;
    final ContentDialog dialog;

    ExitConfirmListener(JcAdapter manager, ContentDialog dialog) {
        this.manager = manager;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        //隐藏退出窗口
        dialog.dismiss();
        // Code 0 matches what the SDK exit path sends.
        UserInfo.getInstance().callBack.exitViewOnFinish("exit game", 0);
    }
}
