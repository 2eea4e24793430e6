/*
 * Shows a toast with the given message, long when longDuration is true and short otherwise.
 */
package com.zaltadex.utilities;

import android.content.Context;
import android.widget.Toast;

public class MyToast
{
    public static void show(Context context, String message, boolean longDuration)
    {
        if (longDuration)
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        else
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
