// Stand-in for the ironSource SDK's own browser activity (only tested for with instanceof).
package com.ironsource.sdk.controller;

import android.app.Activity;

public class OpenUrlActivity extends Activity {
}
