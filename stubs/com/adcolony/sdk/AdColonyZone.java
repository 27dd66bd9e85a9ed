// Stand-in for the AdColony SDK's zone (passed to onRequestNotFilled, never read).
package com.adcolony.sdk;

public class AdColonyZone {
}
