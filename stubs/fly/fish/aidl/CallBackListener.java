// Part of the stand-in for the channel's sign-in and billing SDK (see OutFace).
package fly.fish.aidl;

public interface CallBackListener {
	void callback(int type, boolean value);
}
