// Stand-in for the Unity Ads SDK's listener; the code implements none of its events.
package com.unity3d.ads.mediation;

public interface IUnityAdsExtendedListener {
}
