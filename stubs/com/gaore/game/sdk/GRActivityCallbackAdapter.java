// Stand-in for the host's activity callback: the host's activity events, each empty until overridden.
package com.gaore.game.sdk;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

public class GRActivityCallbackAdapter {

    public void onActivityResult(int requestCode, int resultCode, Intent data) { }
    public void onBackPressed() { }
    public void onConfigurationChanged(Configuration newConfig) { }
    public void onCreate(Bundle savedInstanceState) { }
    public void onDestroy() { }
    public void onNewIntent(Intent newIntent) { }
    public void onPause() { }
    public void onRestart() { }
    public void onResume() { }
    public void onSaveInstanceState(Bundle outState) { }
    public void onStart() { }
    public void onStop() { }
}
