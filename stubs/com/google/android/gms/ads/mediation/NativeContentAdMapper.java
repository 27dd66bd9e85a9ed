// Stand-in for Google Mobile Ads' content native ad mapper (play-services-ads is not served by
// Maven Central); the code only names the type.
package com.google.android.gms.ads.mediation;

public class NativeContentAdMapper extends NativeAdMapper {
}
