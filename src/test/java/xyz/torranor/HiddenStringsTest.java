/*
 * Reads every static String field of four holder classes by reflection. Each value must be
 * non-null and non-empty, and within one holder no two fields may share a value.
 */
package xyz.torranor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class HiddenStringsTest {

    /** Each hidden name, decoded through its cipher singleton and LazyString, has its own value. */
    @Test
    public void everyNameHasOneDistinctValue() throws Exception {
        for (Class<?> holder : new Class<?>[] {KeyConstants.class, NotificationStrings.class,
                ConfigKeys.class, BillingKeys.class}) {
            Set<String> values = new HashSet<>();
            int names = 0;
            for (Field field : holder.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && field.getType() == String.class) {
                    // get(null) works because only static fields reach here; fields of other types
                    // are skipped and not counted.
                    String value = (String) field.get(null);
                    assertFalse(holder.getSimpleName() + "." + field.getName(),
                            value == null || value.isEmpty());
                    values.add(value);
                    names++;
                }
            }
            // A repeated value collapses in the set, so the set size falls below the number of
            // fields and the holder's name is reported.
            assertEquals(holder.getSimpleName(), names, values.size());
        }
    }
}
