/*
 * Builds a tips dialog from the kkk_common_tips layout. The constructor decides whether the title
 * views or the kkk_dialog_action_rl view are hidden, and whether the cancel button shows. Text is
 * set later through setContentText. The back key goes to dismissListener when one is present.
 */
package com.draritro.overseasdk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.draritro.overseasdk.util.ResourceUtil;

public class TipsDialog extends Dialog {
    private TextView contentView;

    private DismissListener dismissListener;
    ActionListener actionListener;

    /**
     * Both Boolean flags are unboxed, so passing null throws NullPointerException.
     */
    public TipsDialog(Context context, Boolean hideTitle, Boolean showCancel) {
        super(context, ResourceUtil.getResourceId(context, "style", "KKKDialog"));

        setCanceledOnTouchOutside(false);
        // This must run before setContentView, because Android rejects feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = this.getWindow();
        window.setWindowAnimations(ResourceUtil.getResourceId(context, "style", "KKKDialogAnim"));

        View view = LayoutInflater.from(context).inflate(ResourceUtil.getResourceId(context, "layout", "kkk_common_tips"), null);
        setContentView(view);
        contentView = (TextView) findViewById(ResourceUtil.getResourceId(context, "id", "kkk_dialog_content"));

        // When hideTitle is false, kkk_dialog_action_rl is hidden. When it is true, the title and
        // the title line are hidden instead, so exactly one of the two groups is removed.
        if(!hideTitle){
            findViewById(ResourceUtil.getResourceId(context, "id", "kkk_dialog_action_rl")).setVisibility(View.GONE);
        }else{
            findViewById(ResourceUtil.getResourceId(context, "id", "kkk_dialog_title")).setVisibility(View.GONE);
            findViewById(ResourceUtil.getResourceId(context, "id", "kkk_dialog_title_line")).setVisibility(View.GONE);
        }

        if(!showCancel){
            findViewById(ResourceUtil.getResourceId(context, "id", "kkk_dialog_action_cancle")).setVisibility(View.GONE);
            findViewById(ResourceUtil.getResourceId(context, "id", "kkk_dialog_action_line")).setVisibility(View.GONE);
        }

        findViewById(ResourceUtil.getResourceId(context, "id", "kkk_dialog_action")).setOnClickListener(new ConfirmClickListener(this));
        // The cancel listener is attached even when the cancel button has been hidden.
        findViewById(ResourceUtil.getResourceId(context, "id", "kkk_dialog_action_cancle")).setOnClickListener(new CancelClickListener(this));
    }

    public void setContentText(String content){
        // Null or empty text leaves whatever the layout already shows.
        if (!TextUtils.isEmpty(content)){
            contentView.setText(content);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed only when a dismissListener exists. The dialog is cancelled if it is
        // showing, then the listener is told. Otherwise the default key handling applies.
        if (keyCode == KeyEvent.KEYCODE_BACK && dismissListener != null) {
            if (this.isShowing()) {
                this.cancel();
            }
            dismissListener.onDismiss();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
