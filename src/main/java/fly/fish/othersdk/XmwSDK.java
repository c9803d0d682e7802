/*
 * Exposes static entry points that take an Activity, an Intent, strings or a CallBackListener, but
 * every one of them, and the constructor too, throws java.lang.Error as its first and only
 * statement. No argument is read, no CallBackListener method is invoked and no static field
 * changes, so the order of calls makes no difference. Because Error lies outside the Exception
 * hierarchy, a caller's catch (Exception e) will not stop it, and an uncaught Error on the Android
 * main thread ends the app process.
 */
package fly.fish.othersdk;

import android.app.Activity;
import android.content.Intent;

import fly.fish.aidl.CallBackListener;

// The Xmw SDK classes could not be resolved when this class was built, so every member fails with an Error.
public class XmwSDK {
	private static boolean mIsLandscape = false;
	//登陆验证数据
	private static boolean isLogin = false;

	/**
	 * Throwing here means new XmwSDK() never yields an object, so callers can reach the members
	 * only as static calls through the class name.
	 */
	public XmwSDK() {
		throw new Error("Unresolved compilation problems: \n\tThe import com.xmwsdk cannot be resolved\n\tThe import com.xmwsdk cannot be resolved\n\tThe import com.xmwsdk cannot be resolved\n\tThe import com.xmwsdk cannot be resolved\n\tXmwMatrix cannot be resolved\n\tXmwIDispatcherCallback cannot be resolved to a type\n\tThe method onFinished(int, String) of type new XmwIDispatcherCallback(){} must override or implement a supertype method\n\tXmwMatrix cannot be resolved\n\tXmwIDispatcherCallback cannot be resolved to a type\n\tThe method onFinished(int, String) of type new XmwIDispatcherCallback(){} must override or implement a supertype method\n\tXmwMatrix cannot be resolved\n\tXmwIDispatcherCallback cannot be resolved to a type\n\tThe method onFinished(int, String) of type new XmwIDispatcherCallback(){} must override or implement a supertype method\n\tPayInfo cannot be resolved to a type\n\tPayInfo cannot be resolved to a type\n\tXmwMatrix cannot be resolved\n\tXmwIDispatcherCallback cannot be resolved to a type\n\tThe method onFinished(int, String) of type new XmwIDispatcherCallback(){} must override or implement a supertype method\n\tXmwMatrix cannot be resolved\n\tXmwMatrix cannot be resolved\n\tXmwMatrix cannot be resolved\n\tXmwIDispatcherCallback cannot be resolved to a type\n\tThe method onFinished(int, String) of type new XmwIDispatcherCallback(){} must override or implement a supertype method\n\tGameRoleInfo cannot be resolved to a type\n\tGameRoleInfo cannot be resolved to a type\n\tXmwMatrix cannot be resolved\n\tXmwMatrix cannot be resolved\n");
	}

	// 支付对接
	public static void paySDK(Activity myACT, Intent i, String role_id,
			String server_name, String server_num, String zifu1) {
		// The payment call stops here before it touches myACT, i or any of the four strings, so
		// null or empty arguments lead to the same Error.
		throw new Error("Unresolved compilation problems: \n\tPayInfo cannot be resolved to a type\n\tPayInfo cannot be resolved to a type\n\tXmwMatrix cannot be resolved\n\tXmwIDispatcherCallback cannot be resolved to a type\n\tThe method onFinished(int, String) of type new XmwIDispatcherCallback(){} must override or implement a supertype method\n");
	}

	// 客户端反馈提交角色角色信息数据
	public static void submitData(String data) {
		// data is never parsed, so a null, empty or malformed string gives the same outcome.
		throw new Error("Unresolved compilation problems: \n\tGameRoleInfo cannot be resolved to a type\n\tGameRoleInfo cannot be resolved to a type\n\tXmwMatrix cannot be resolved\n\tXmwMatrix cannot be resolved\n");
	}

	// 登陆接口
	public static void loginSDK(Activity myACT, Intent i) {
		throw new Error("Unresolved compilation problems: \n\tXmwMatrix cannot be resolved\n\tXmwIDispatcherCallback cannot be resolved to a type\n\tThe method onFinished(int, String) of type new XmwIDispatcherCallback(){} must override or implement a supertype method\n\tXmwMatrix cannot be resolved\n\tXmwIDispatcherCallback cannot be resolved to a type\n\tThe method onFinished(int, String) of type new XmwIDispatcherCallback(){} must override or implement a supertype method\n");
	}

	public static void initSDK(Activity myACT, boolean isLandscape,
			CallBackListener listen) {
		// listen is never called back, so code that waits on it to learn whether setup succeeded
		// gets neither result that way and sees only this Error.
		throw new Error("Unresolved compilation problems: \n\tXmwMatrix cannot be resolved\n\tXmwIDispatcherCallback cannot be resolved to a type\n\tThe method onFinished(int, String) of type new XmwIDispatcherCallback(){} must override or implement a supertype method\n");
	}

	public static void onPause(Activity myACT) {
		// Thrown from a lifecycle hook, the Error escapes into the Activity callback that calls
		// onPause, so it surfaces during ordinary pausing.
		throw new Error("Unresolved compilation problem: \n\tXmwMatrix cannot be resolved\n");
	}

	public static void onResume(Activity myACT) {
		throw new Error("Unresolved compilation problem: \n\tXmwMatrix cannot be resolved\n");
	}

	public static void myExit(Activity activity) {
		// Any clean-up the caller places after myExit in the same block does not run, because the
		// Error unwinds past it.
		throw new Error("Unresolved compilation problems: \n\tXmwMatrix cannot be resolved\n\tXmwIDispatcherCallback cannot be resolved to a type\n\tThe method onFinished(int, String) of type new XmwIDispatcherCallback(){} must override or implement a supertype method\n");
	}

	// 设置access_token

	public static void xmw_settoken(String token) {
		// token is discarded, so later calls have no stored value to use.
		throw new Error("Unresolved compilation problem: \n");
	}

	private static String formatAccount(String id) {
		throw new Error("Unresolved compilation problem: \n");
	}

}
