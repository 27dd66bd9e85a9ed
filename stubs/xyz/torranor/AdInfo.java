// Stand-in for the TopOn (AnyThink) SDK's ad info, handed to the listeners: the unit it is for.
package xyz.torranor;

public class AdInfo {
    private final String unitId;

    public AdInfo(String unitId) {
        this.unitId = unitId;
    }

    @Override
    public String toString() {
        return "AdInfo " + unitId;
    }
}
