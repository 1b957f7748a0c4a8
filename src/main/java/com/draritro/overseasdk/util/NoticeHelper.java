/*
 * Shows SDK dialogs: showTipDialog wraps a TipsDialog around a message, and showNotice builds a
 * notice dialog from RemoteConfig's notice entry. The notice closes itself after 10 seconds, on
 * its close button, or on its action button. The action button also opens WebviewPageActivity when
 * the notice has a url.
 */
package com.draritro.overseasdk.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.draritro.overseasdk.activity.WebviewPageActivity;
import com.draritro.overseasdk.dialog.ContentDialog;
import com.draritro.overseasdk.dialog.TipsDialog;
import com.draritro.overseasdk.entry.KKKNoticeEntry;
import com.draritro.overseasdk.entry.config.RemoteConfig;

import java.util.Timer;
import java.util.TimerTask;

public class NoticeHelper {
    /**
     * 功能描述：显示一个提示Dialog
     */
    public static TipsDialog showTipDialog( Activity ctx, String message, boolean hideTitle, Boolean showCancel){
        // Shown immediately and returned, so the caller can adjust or dismiss it.
        TipsDialog tipsDialog = new TipsDialog(ctx, hideTitle, showCancel);

        tipsDialog.setContentText(message);
        tipsDialog.show();

        return tipsDialog;
    }

    /**
     * Requires RemoteConfig.getInstance().notice to be non-null, because its fields are read
     * without checks.
     */
    public static void showNotice(final Activity context){
        // 构建提示的自定义对话框
        LayoutInflater inflater = context.getLayoutInflater();
        View content = inflater.inflate(ResourceUtil.getResourceId(context, "layout", "kkk_common_notice"), null);
        final ContentDialog dialog = new ContentDialog(context, content);
        dialog.show();

        // One-shot timer: after 10000 ms the task cancels the timer, ending its thread, and closes
        // the dialog if it is still showing.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                // 只有dialog存在且show状态情况下才可以dismiss
                if (dialog != null && dialog.isShowing()) {
                    dialog.cancel();
                }
            }
        }, 10000);

        dialog.setOnCancelListener(new DialogInterface.OnCancelListener(){

            @Override
            public void onCancel(DialogInterface dlg) {
            }
        });

        // 关闭
        content.findViewById(ResourceUtil.getResourceId(context, "id", "kkk_notice_close")).setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 只有dialog存在且show状态情况下才可以dismiss
                        if (dialog != null && dialog.isShowing()) {
                            dialog.cancel();
                        }
                    }
                });

        final KKKNoticeEntry notice = RemoteConfig.getInstance().notice;
        ((TextView) content.findViewById(ResourceUtil.getResourceId(context, "id", "kkk_notice_title"))).setText(""
                + notice.title);

        TextView actionButton = ((TextView) content.findViewById(ResourceUtil.getResourceId(context, "id", "kkk_notice_action")));
        actionButton.setText(""
                + notice.btnText);

        final View detailLayout = content.findViewById(ResourceUtil.getResourceId(context, "id", "kkk_notice_detail"));

        TextView noticeContent = (TextView) content.findViewById(ResourceUtil.getResourceId(context, "id", "kkk_notice_content"));
        // The content is rendered from HTML, so markup in the notice text shows as formatted text.
        noticeContent.setText(Html.fromHtml(notice.content));

        // The detail area is made visible only when a url exists; otherwise it keeps the
        // visibility set in the layout.
        final boolean hasUrl = !TextUtils.isEmpty(notice.url);
        if(hasUrl){
            detailLayout.setVisibility(View.VISIBLE);
        }

        actionButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Every tap closes the dialog, and the web page opens only when the notice had a
                // url.
                dialog.dismiss();
                if (hasUrl) {
                    String url = notice.url;

                    if (!url.startsWith("http://") && !url.startsWith("https://"))
                        url = "http://" + url;
                    Intent mIntent = new Intent(context, WebviewPageActivity.class);
                    mIntent.putExtra("title", notice.title);
                    mIntent.putExtra("url", url);
                    context.startActivity(mIntent);

                }
            }
        });
    }
}
