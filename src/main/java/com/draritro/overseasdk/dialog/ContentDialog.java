/*
 * Wraps a caller-supplied view in a dialog that uses the KKKDialog style and the KKKDialogAnim
 * window animation, and that ignores taps outside it.
 */
package com.draritro.overseasdk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import com.draritro.overseasdk.util.ResourceUtil;

public class ContentDialog extends Dialog {

    public ContentDialog(Context context, View view) {
        super(context, ResourceUtil.getResourceId(context, "style", "KKKDialog"));
        initWindow(context, view);
    }

    private void initWindow(Context context, View view){
        setContentView(view);
        // Only outside taps are ignored here; the back key can still cancel the dialog.
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        window.setWindowAnimations(ResourceUtil.getResourceId(context, "style", "KKKDialogAnim"));
    }
}
