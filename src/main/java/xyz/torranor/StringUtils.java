/*
 * split builds one regex from the quoted separators and keeps the trimmed, non-empty pieces;
 * splitOrDefault applies it to comma-separated keyword lists.
 */
package xyz.torranor;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/** Null-safe string helpers. */
public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    /** The trimmed, non-empty pieces of text between any of the separators; none for null. */
    public static String[] split(String text, String[] separators) {
        if (isEmpty(text)) {
            return new String[0];
        }
        StringBuilder regex = new StringBuilder();
        for (String separator : separators) {
            if (regex.length() > 0) {
                regex.append('|');
            }
            // Pattern.quote makes separators such as "|" or "." match literally.
            regex.append(Pattern.quote(separator));
        }
        List<String> pieces = new ArrayList<>();
        for (String piece : text.split(regex.toString())) {
            // Blank pieces are dropped, so " a,,b ," split on "," gives a and b.
            if (piece.trim().length() > 0) {
                pieces.add(piece.trim());
            }
        }
        return pieces.toArray(new String[0]);
    }

    /** The KEYWORD_SEPARATOR-separated pieces of text, or def when it has none. */
    public static String[] splitOrDefault(String text, String[] def) {
        String[] pieces = split(text, new String[]{StringConstants.KEYWORD_SEPARATOR});
        // def is returned as given, possibly null, when text is null, empty, or only separators
        // and spaces.
        return pieces.length > 0 ? pieces : def;
    }
}
