/*
 * Sets up the GDT SDK: init runs only when the SDK classes are present and an app id is
 * configured, and it applies the channel number only when it is positive. Any Throwable during
 * init is caught and logged at warn level, so init never throws to its caller.
 */
package xyz.torranor;

import android.content.Context;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.managers.setting.GlobalSetting;

/**
 * 初始化操作类
 */
public class GdtHelper {
    private static final Logger log = LoggerFactory.getLogger(StringConstants.LOGGER_GDT);

    public static void init(Context context, CacheConfig cacheConfig) {
        try{
            if (!isSdkAvailable()) return;
            if(cacheConfig == null || StringUtils.isEmpty(cacheConfig.getGdtAppId())) return;

            //sdk初始化
            GDTADManager.getInstance().initWith(context, cacheConfig.getGdtAppId());
            //渠道号配置
            if(cacheConfig.getGdtChannel() > 0){
                GlobalSetting.setChannel(cacheConfig.getGdtChannel());
            }
            log.debug("GdtHelper init app_id:" + cacheConfig.getGdtAppId());
        }catch (Throwable err){
            if(log.isWarnEnabled())
                log.warn("GdtHelper init: ", err);
        }
    }
    //是否包含GDT SDK
    public static boolean isSdkAvailable(){
        try{
            // Touching the class literal makes the SDK class resolve; when the SDK is absent this
            // throws an error, which is caught and reported as false.
            GDTADManager.class.getSimpleName();
        }catch (Throwable err){
            return false;
        }

        return true;
    }
}
