// Stand-in support for the analytics SDK stand-ins (the SDKs are not rebuilt): each call one of
// them receives is logged and kept here, so the example and the tests can see it.
package xyz.torranor;

import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class SdkCalls {
    /** Every call so far: the call's name ("Sdk.method") followed by its arguments. */
    public static final List<Object[]> CALLS = new ArrayList<>();

    private SdkCalls() {
    }

    public static void record(String call, Object... args) {
        Log.i("SdkCalls", call + Arrays.deepToString(args));
        Object[] entry = new Object[args.length + 1];
        entry[0] = call;
        System.arraycopy(args, 0, entry, 1, args.length);
        synchronized (CALLS) {
            CALLS.add(entry);
        }
    }

    /** The arguments of each kept call of that name, oldest first. */
    public static List<Object[]> of(String call) {
        List<Object[]> result = new ArrayList<>();
        synchronized (CALLS) {
            for (Object[] entry : CALLS) {
                if (entry[0].equals(call)) {
                    result.add(Arrays.copyOfRange(entry, 1, entry.length));
                }
            }
        }
        return result;
    }
}
