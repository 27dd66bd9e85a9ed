/*
 * Static helpers that treat a null list or array as empty instead of throwing.
 */
package xyz.torranor;

import java.util.List;

/** Null-safe list and array helpers. */
public final class ListUtils {
    private ListUtils() {
    }

    public static int size(List<?> list) {
        return list == null ? 0 : list.size();
    }

    public static boolean contains(String[] array, String value) {
        if (array == null) {
            return false;
        }
        for (String item : array) {
            // A null value matches a null element, so contains(new String[]{null}, null) is true.
            if (item == null ? value == null : item.equals(value)) {
                return true;
            }
        }
        return false;
    }

    /** The list's size and items, for the log. */
    public static String describe(List<?> list) {
        // A list [a, b] gives "2 [a, b]".
        return list == null ? "null" : list.size() + " " + list;
    }
}
