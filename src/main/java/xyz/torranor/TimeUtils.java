/*
 * Maps an epoch time to the epoch time of that day's local midnight, in the JVM's default time
 * zone.
 */
package xyz.torranor;

import java.util.Calendar;

public final class TimeUtils {
    private TimeUtils() {
    }

    /** The local midnight that begins the day holding the given time, in epoch milliseconds. */
    public static long startOfDay(long timeMillis) {
        // Example: in a UTC+2 zone, 10:30 local time gives 00:00 local time on the same day, which
        // is 22:00 UTC on the day before.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
