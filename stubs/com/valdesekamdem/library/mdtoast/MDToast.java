/*
 * Stand-in for the MDToast library (md-toast is not served here): a toast whose view is the
 * message on a background of its type's colour (info blue, success green, warning amber, error red).
 */
package com.valdesekamdem.library.mdtoast;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;
import android.widget.Toast;

public class MDToast extends Toast {
    public static final int LENGTH_SHORT = Toast.LENGTH_SHORT;
    public static final int LENGTH_LONG = Toast.LENGTH_LONG;

    public static final int TYPE_INFO = 0;
    public static final int TYPE_SUCCESS = 1;
    public static final int TYPE_WARNING = 2;
    public static final int TYPE_ERROR = 3;

    private static final int[] TYPE_COLORS = {0xFF1976D2, 0xFF388E3C, 0xFFFFA000, 0xFFD32F2F};

    private MDToast(Context context) {
        super(context);
    }

    public static MDToast makeText(Context context, String message, int duration, int type) {
        MDToast toast = new MDToast(context);
        TextView view = new TextView(context);
        view.setText(message);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(TYPE_COLORS[type]);
        view.setPadding(32, 16, 32, 16);
        toast.setView(view);
        toast.setDuration(duration);
        return toast;
    }
}
