/*
 * Click handler for one TipsDialog: a click cancels the dialog if it is showing, then runs its
 * actionListener if one is set.
 */
package com.draritro.overseasdk.dialog;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {

    final  TipsDialog dialog;
    ConfirmClickListener(TipsDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if(dialog.isShowing()){
            dialog.cancel();
        }
        // This runs even when the dialog was not showing.
        if(dialog.actionListener != null){
            dialog.actionListener.onAction();
        }
    }
}
