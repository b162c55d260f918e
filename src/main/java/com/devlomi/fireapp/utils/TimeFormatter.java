/*
 * Formats a millisecond timestamp as clock time, following the device's 12/24-hour setting.
 */
package com.devlomi.fireapp.utils;

import android.text.format.DateFormat;

import java.util.Date;

public class TimeFormatter {
    public static String formatStatusTime(long timestamp) {
        return DateFormat.getTimeFormat(MyApp.getContext()).format(new Date(timestamp));
    }
}
