// Stand-in for the Cocos2d-x engine's activity: the engine is not rebuilt here, so this is a plain
// Activity for AppActivity to extend, with no renderer behind it.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {
}
