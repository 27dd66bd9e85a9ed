// Stand-in for the embedded analytics core's game snapshot recorder (not in this repository):
// records the sampler, filter and snapshot rule it is made with.
package xyz.torranor;

public class FramebufferRecorder {
    public final RenderSampler sampler;
    public final int filter;
    public final int snapshotRuleType;

    public FramebufferRecorder(RenderSampler sampler, int filter, int snapshotRuleType) {
        this.sampler = sampler;
        this.filter = filter;
        this.snapshotRuleType = snapshotRuleType;
        SdkCalls.record("FramebufferRecorder.<init>", sampler, filter, snapshotRuleType);
    }
}
