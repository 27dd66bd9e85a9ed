// Stand-in for the attribution SDK's (Adjust-shaped) attribution listener (the SDK is not rebuilt).
package xyz.torranor;

public interface AttributionListener {
    void onAttributionChanged(AttributionData attribution);
}
