// Stand-in for the Android support library's FragmentTransaction: the replacements run on the
// main looper after the commit.
package android.support.v4.app;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class FragmentTransaction {
    private final FragmentManager manager;
    private final List<Runnable> operations = new ArrayList<>();

    FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction replace(int containerId, Fragment fragment) {
        operations.add(() -> manager.replace(containerId, fragment));
        return this;
    }

    public int commitAllowingStateLoss() {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (Runnable operation : operations) {
                operation.run();
            }
        });
        // Always 0 here; the library gives a negative number unless addToBackStack was called.
        return 0;
    }
}
