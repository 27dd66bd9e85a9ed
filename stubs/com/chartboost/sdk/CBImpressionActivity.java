// Stand-in for the Chartboost SDK's own ad activity (only tested for with instanceof).
package com.chartboost.sdk;

import android.app.Activity;

public class CBImpressionActivity extends Activity {
}
