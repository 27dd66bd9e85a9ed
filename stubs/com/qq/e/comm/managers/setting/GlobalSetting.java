// Stand-in for Tencent GDT's global settings; the channel number has no effect on the stand-in.
package com.qq.e.comm.managers.setting;

public class GlobalSetting {

    public static void setChannel(int channel) {
    }
}
