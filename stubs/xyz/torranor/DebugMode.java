// Stand-in for the embedded analytics core's debug switch (not in this repository): records it.
package xyz.torranor;

public final class DebugMode {
    private DebugMode() {
    }

    public static void setEnabled(boolean enabled) {
        SdkCalls.record("DebugMode.setEnabled", enabled);
    }
}
