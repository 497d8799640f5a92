package com.torteren.velvivio.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Asks the user to rate the app in a market app.
 */
public class GoMarket {

    public interface OnDontGoMarket {
        void onDontGoMarket();
    }

    private static Intent marketIntent(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * True when some installed app can show this app's market page.
     */
    public static boolean judgeMarket(Context context) {
        return !context.getPackageManager().queryIntentActivities(marketIntent(context), 0).isEmpty();
    }

    /**
     * Shows msg with a button that opens the market page and one that declines; declining, or
     * cancelling the dialog, calls listener.
     */
    public static void ShowGoDlg(final Context context, String msg, final OnDontGoMarket listener) {
        new AlertDialog.Builder(context)
                .setMessage(msg)
                .setPositiveButton("去评分", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        context.startActivity(marketIntent(context));
                    }
                })
                .setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        listener.onDontGoMarket();
                    }
                })
                .show();
    }
}
