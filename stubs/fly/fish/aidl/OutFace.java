// Stand-in for the channel's sign-in and billing SDK, which is neither served nor rebuilt. Every
// member logs its call. Init succeeds, login signs in a user of the stand-in's own, and pay always
// answers unpaid (state "1"); nothing here answers paid.
package fly.fish.aidl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class OutFace {
	private static final String TAG = "OutFace";
	private static OutFace instance = null;
	private FlyFishSDK receiver = null;

	public interface FlyFishSDK {
		void initback(String state);

		void loginback(String momed, String userid, String state, String customdata);

		void payback(String transactionID, String state, String payAmount, String paychannel, String orderid, String customdata);

		void queryback(String state, String amount, String chargetype, String customdata);
	}

	public static OutFace getInstance(Context context) {
		Log.i(TAG, "getInstance");
		if (instance == null) {
			instance = new OutFace();
		}
		return instance;
	}

	public void setDebug(boolean debug) {
		Log.i(TAG, "setDebug " + debug);
	}

	public void outInitLaunch(Activity activity, boolean landscape, CallBackListener listener) {
		Log.i(TAG, "outInitLaunch landscape=" + landscape);
		// The stand-in has no exit box of its own.
		listener.callback(0, false);
	}

	public void callBack(FlyFishSDK callback, String gamekey) {
		Log.i(TAG, "callBack " + gamekey);
		receiver = callback;
	}

	public void init(String cpid, String gameid, String gamekey, String gamename) {
		Log.i(TAG, "init " + cpid + " " + gameid + " " + gamekey + " " + gamename);
		receiver.initback("0");
	}

	public void login(Activity activity, String customdata, String gamekey) {
		Log.i(TAG, "login " + customdata);
		receiver.loginback("stand-in", "standin-user", "0", customdata);
	}

	public void pay(Activity activity, String orderid, String url, String payAmount, String goodName, String customdata, String gamekey) {
		Log.i(TAG, "pay " + orderid + " " + payAmount + " " + goodName + " " + customdata);
		receiver.payback(orderid, "1", payAmount, "stand-in", orderid, customdata);
	}

	public void outInGame(String userData) {
		Log.i(TAG, "outInGame " + userData);
	}

	public void outQuit(Activity activity) {
		Log.i(TAG, "outQuit");
	}

	public void outOnCreate(Activity activity) {
		Log.i(TAG, "outOnCreate");
	}

	public void outOnStart(Activity activity) {
		Log.i(TAG, "outOnStart");
	}

	public void outRestart(Activity activity) {
		Log.i(TAG, "outRestart");
	}

	public void outOnResume(Activity activity) {
		Log.i(TAG, "outOnResume");
	}

	public void outOnPause(Activity activity) {
		Log.i(TAG, "outOnPause");
	}

	public void outOnStop(Activity activity) {
		Log.i(TAG, "outOnStop");
	}

	public void outDestroy(Activity activity) {
		Log.i(TAG, "outDestroy");
	}

	public void outNewIntent(Activity activity, Intent intent) {
		Log.i(TAG, "outNewIntent " + intent);
	}

	public void outActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		Log.i(TAG, "outActivityResult " + requestCode + " " + resultCode);
	}
}
