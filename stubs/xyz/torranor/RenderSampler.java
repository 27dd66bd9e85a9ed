// Stand-in for the embedded analytics core's GL frame sampler (not in this repository): the
// source a FramebufferRecorder takes its frames from.
package xyz.torranor;

public class RenderSampler {
}
