// Stand-in for the ironSource SDK's rewarded-video placement (passed to the listener, never read).
package com.ironsource.mediationsdk.model;

public class Placement {
}
