// Stand-in for the ironSource SDK's own ad activity (only tested for with instanceof).
package com.ironsource.sdk.controller;

import android.app.Activity;

public class ControllerActivity extends Activity {
}
