/*
 * Click handler bound to one TipsDialog; a click cancels that dialog only while it is showing.
 */
package com.draritro.overseasdk.dialog;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

    final TipsDialog dialog;
    CancelClickListener(TipsDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if(dialog.isShowing()){
            dialog.cancel();
        }
    }
}
