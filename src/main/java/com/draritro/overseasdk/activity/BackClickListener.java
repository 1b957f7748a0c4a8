/*
 * Closes the owning WebviewPageActivity when the view it is attached to, the page's return button,
 * is clicked.
 */
package com.draritro.overseasdk.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final WebviewPageActivity activity;

    BackClickListener(WebviewPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
