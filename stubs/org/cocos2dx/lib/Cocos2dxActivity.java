// Stand-in for the Cocos2d-x engine's Cocos2dxActivity: no registry serves the engine's Java part,
// and the engine is not rebuilt. It keeps the activity for getContext(), loads the native
// libraries and shows the game's view, in the engine's order; there is no GL thread.
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class Cocos2dxActivity extends Activity {
	private static final String TAG = "Cocos2dxActivity";
	private static Context sContext = null;

	public static Context getContext() {
		return sContext;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sContext = this;
		try {
			onLoadNativeLibraries();
		} catch (UnsatisfiedLinkError e) {
			// libgame.so is not on this machine: the game's native part does not run here.
			Log.w(TAG, "libgame is missing: " + e.getMessage());
		}
		setContentView(onCreateView());
	}

	protected void onLoadNativeLibraries() {
	}

	public Cocos2dxGLSurfaceView onCreateView() {
		return new Cocos2dxGLSurfaceView(this);
	}

	public void runOnGLThread(Runnable runnable) {
		// Runs the task at once on the caller's thread, unlike Cocos2d-x, which queues it onto the
		// GL render thread.
		runnable.run();
	}
}
