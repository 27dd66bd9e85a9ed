// Stand-in for Umeng's analytics agent (the SDK is not rebuilt): records the page collection mode.
package com.umeng.analytics;

import xyz.torranor.SdkCalls;

public class MobclickAgent {
    public enum PageMode {
        AUTO
    }

    public static void setPageCollectionMode(PageMode mode) {
        SdkCalls.record("MobclickAgent.setPageCollectionMode", mode);
    }
}
