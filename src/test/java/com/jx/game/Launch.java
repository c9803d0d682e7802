/*
 * Smoke test that drives jxgame through create, start, resume, pause, stop and destroy under
 * Robolectric, with log output copied to standard out.
 */
package com.jx.game;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The host's part of a start: on a device Android launches jxgame, here Robolectric does, through
 * its whole lifecycle, with android.util.Log on the console. Run: mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	@Test
	public void launch() {
		// Set before the build, so that log lines from onCreate onward reach the console.
		ShadowLog.stream = System.out;
		Robolectric.buildActivity(jxgame.class).setup().pause().stop().destroy();
	}
}
