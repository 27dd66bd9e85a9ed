// Stand-in for the attribution SDK's (Adjust-shaped) attribution (the SDK is not rebuilt): the
// tracker that brought the install.
package xyz.torranor;

public class AttributionData {
    final String trackerToken;

    AttributionData(String trackerToken) {
        this.trackerToken = trackerToken;
    }

    @Override
    public String toString() {
        return "AttributionData{trackerToken=" + trackerToken + "}";
    }
}
