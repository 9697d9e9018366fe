package com.torverix.zemalia.activity.kegel.tools;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeTools {

    /**
     * Milliseconds as "mm:ss", e.g. 315000 gives "05:15".
     */
    public static String getCountTimeByLong(long time) {
        long second = time / 1000;
        return String.format(Locale.getDefault(), "%02d:%02d", second / 60, second % 60);
    }

    /**
     * Today's date, e.g. "2024-05-01".
     */
    public static String getDataStr() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    }

    /**
     * The current date and time, e.g. "2024-05-01 13:45".
     */
    public static String getDataTimeStr() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date());
    }
}
