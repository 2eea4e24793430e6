package com.zaltadex.utilities;

import android.content.Context;

/**
 * One blocking progress dialog for the whole app. show replaces any dialog still open, and
 * dismiss may be called when none is showing.
 */
public class ProgressDialog
{
    private static android.app.ProgressDialog dialog;

    public static void show(Context context, boolean cancelable)
    {
        dismiss();
        dialog = new android.app.ProgressDialog(context);
        dialog.setCancelable(cancelable);
        dialog.show();
    }

    public static void dismiss()
    {
        if (dialog != null && dialog.isShowing())
        {
            try
            {
                dialog.dismiss();
            } catch (IllegalArgumentException e)
            {
                // The window of the dialog's activity is already gone.
            }
        }
        dialog = null;
    }
}
