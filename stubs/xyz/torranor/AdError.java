// Stand-in for the TopOn (AnyThink) SDK's error value; its NO_FILL is also the no-fill code the
// AdColony adapters report.
package xyz.torranor;

public class AdError {
    public static final int NO_FILL = 100004;

    private final int code;
    private final String desc;

    public AdError(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    @Override
    public String toString() {
        return code + ": " + desc;
    }
}
