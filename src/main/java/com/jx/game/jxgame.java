/*
 * Runs the Cocos2d-x game activity and connects the native game to a login and payment SDK reached
 * through OutFace. onCreate sets up JNI and then calls onSdkInit, which registers the FlyFishSDK
 * callback and initialises the SDK. Each SDK result comes back through that callback and is sent
 * to the native side with belnetia.onCallFunctionToDo. The isinit, isOnLogin and nLoginCode fields
 * tie login to init: a login requested before init succeeds is held and replayed from initback.
 * Every activity lifecycle event is also forwarded to the SDK once it exists.
 */
package com.jx.game;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Toast;

import com.belnetia.Constant;
import com.belnetia.belnetia;

import fly.fish.aidl.CallBackListener;
import fly.fish.aidl.OutFace;

import java.io.File;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.json.JSONException;
import org.json.JSONObject;

public class jxgame extends Cocos2dxActivity{
	/**
	 * Static handle to the running activity; set in onCreate and used by the exit dialog's confirm
	 * button.
	 */
	public static jxgame mClient= null;	
	/**
	 * Set by the SDK launch callback; when true, onExitGame leaves the exit prompt to the SDK.
	 */
	public boolean hasExitBox;
	/**
	 * Becomes true only when initback reports state "0"; login and pay check it first.
	 */
	private boolean isinit;
	public OutFace out = null;	
	/**
	 * Marks a login that was requested before init finished, so a successful initback starts it.
	 */
	private boolean isOnLogin = false;
	/**
	 * Counter sent as customdata with each login; loginback ignores any result whose customdata is
	 * not the latest value. For example, after two logins it is 2, so a late callback carrying "1"
	 * is dropped.
	 */
	private int nLoginCode = 0;
	/**
	 * SDK回调（初始化、登录、支付、查询）
	 */
	public OutFace.FlyFishSDK callback = new OutFace.FlyFishSDK() {

	@Override
	public void initback(String state) {
		if ("0".equals(state)) {
			isinit = true;
			if(isOnLogin){
				onSdkLogin();
			}			
		} else {
			showhuds("初始化失败");
		}
		// The native side is told the init state on success and on failure alike.
		belnetia.onCallFunctionToDo("init", state);
	}

	@Override
	public void loginback(String momed, String userid, String state,String customdata) {
		if(!customdata.equals(nLoginCode+"")){
			System.out.println("AskLog==" + "loginback ----> 多次调用 跳过");
			return ;
		}
		if ("0".equals(state)) {
			// The user id is followed by "||" in the string sent to native code.
			belnetia.onCallFunctionToDo("loginSuccess",(userid+"||"));
		} else if ("1".equals(state)) {
			showhuds("登录失败");
			belnetia.onCallFunctionToDo("loginOut", "");
		} else if ("2".equals(state)) {
			belnetia.onCallFunctionToDo("loginOut", "");
		}
	}

	@Override
	public void payback(String transactionID, String state, String payAmount,String paychannel, String orderid,String customdata) {
		// Joins the six values with underscores, e.g. "T1_0_6_ch_O1_cd", and passes the result as
		// the argument of paySuccess or payFail.
		StringBuffer payInfoBuffer = new StringBuffer();
		payInfoBuffer.append(transactionID)
					.append("_")
				 	.append(state)
				 	.append("_")
				 	.append(payAmount)
				 	.append("_")
				 	.append(paychannel)
				 	.append("_")
				 	.append(orderid)
				 	.append("_")
				 	.append(customdata);
		String payInfo = payInfoBuffer.toString();
		
		if(state.equals("0")){
			belnetia.onCallFunctionToDo("paySuccess", payInfo);	
			
		}else if(state.equals("1")){
			belnetia.onCallFunctionToDo("payFail",payInfo);			
		}else if(state.equals("2")){
			// State "2" only shows a toast; nothing is sent to native code.
			showhuds("您的充值将在24小时内生效，我们将会及时为您处理！");
		}		
	}

	@Override
	public void queryback(String state, String amount, String chargetype,String customdata) {
	}
};
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{			
		// mClient and JNI are set up before super.onCreate, and the SDK is set up after it.
		mClient = this;
		belnetia.initJni(this);
		getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);		
		super.onCreate(savedInstanceState);
		
		onSdkInit();	
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// out is null until onSdkInit runs, so each lifecycle forward checks it first.
		if (out != null) {
			out.outOnStart(this);
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		if (out != null) {
			out.outRestart(this);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (out != null) {
			out.outOnResume(this);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (out != null) {
			out.outOnPause(this);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (out != null) {
			out.outOnStop(this);
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (out != null) {
			out.outDestroy(this);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (out != null) {
			out.outNewIntent(this, intent);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (out != null) {
			out.outActivityResult(this, requestCode, resultCode, data);
		}
	}
	
	public void setUserInfo(String jsonStr) {
		try {
			JSONObject json = new JSONObject(jsonStr);
			// getString throws if any key is missing; the catch then prints the error and sends
			// nothing to the SDK.
			String serverId = json.getString("serverSel");
			// An empty or "0" server id is sent as "1".
			if(serverId.equals("") || serverId.equals("0")) {
				serverId = "1";
			}
			String ingot = json.getString("userEMoney");
			String playerId = json.getString("userId");
			String factionName = json.getString("userGuild");
			String vipLevel = json.getString("userVip");
			String serverName = json.getString("serverName");
			String playerName = json.getString("userName");
			String playerLevel = json.getString("userLv");
			String careerId = json.getString("accountId");
			String experience = json.getString("userExp");
			String coin = json.getString("userMoney");
			String payment = json.getString("userEMoney");
			String roleCTime = json.getString("time");
			String gType = json.getString("nType");
			// mapToJson takes alternating key and value strings; ingot and payment both come from
			// userEMoney, and campId and roleSex are always "0".
			String userData = belnetia.mapToJson(new String[] { "ingot", ingot, "playerId",
					playerId, "factionName", factionName, "vipLevel", vipLevel,
					"serverName", serverName, "serverId", serverId, "playerName",
					playerName, "playerLevel", playerLevel, "campId", "0", "roleSex", "0",
					"careerId", careerId, "experience", experience, "coin", coin,
					"payment", payment, "roleCTime",roleCTime,"sceneValue",gType});
			if (out != null) {
				out.outInGame(userData);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	private void showhuds(final String str)
	{
		// Toasts have to be shown on the UI thread, so this can be called from any thread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(jxgame.this, str, Toast.LENGTH_SHORT).show();
			}
		});
	}
	public void onSdkInit() {
		out=OutFace.getInstance(this);
		out.setDebug(false);
		out.outInitLaunch(this,true, new CallBackListener(){
			@Override
			public void callback(int type, boolean value) {
				hasExitBox = value;
			}
		});
		// The result callback is registered before init is called.
		out.callBack(callback, Constant.gamekey);
		out.init(Constant.cpid, Constant.gameid, Constant.gamekey, Constant.gamename);
		out.outOnCreate(this);		
	}
	
	/**
	 * 登录游戏
	 */
	public void onSdkLogin() {
		if(isinit)
		{		
	    if (out != null){
	    		 runOnUiThread(new Runnable()
	    	 	 {
	    	 	     @Override
	    	 	     public void run()
	    	 	     {
	    	 	    	// The counter is raised inside the UI runnable, just before login uses it,
	    	 	    	// so loginback compares against the newest request.
	    	 	    	nLoginCode += 1; 
	    	 	    	out.login(jxgame.this,nLoginCode+"",Constant.gamekey);					
	    	 	     }
	    	    });				
				
			}
		}
		else
		{
			// Without init, the login is remembered and init is requested again; initback then
			// calls this method.
			isOnLogin = true;
			if(out != null){
				out.init(Constant.cpid, Constant.gameid, Constant.gamekey,Constant.gamename);
			}
		}
	}
	
	public void onSdkSwitch() {
		onSdkLogin();
	}
	protected long lastClickTime = 0;
	/**
	 * Returns true at most once per 3000 ms. A rejected call does not move lastClickTime, so with
	 * a first click at 0 a click at 2 s fails and one at 3.1 s passes.
	 */
	protected boolean isValidHits() {
        if (System.currentTimeMillis() - lastClickTime > 3000) {
        	lastClickTime = System.currentTimeMillis();
            return true;
        }
        return false;
	}
	/**
	 * 物品购买
	 * 
	 * @param jsonStr
	 *            : 支付信息JSON（url、goodmoney、goodName、gameType、serverSel、accountId、order、nItemType）
	 */
	public void onSdkPay(String jsonStr) {
		try {
			JSONObject json = new JSONObject(jsonStr);
			String urlStr = json.getString("url");
			String moneyStr =json.getString("goodmoney");
			String goodNameStr = json.getString("goodName");
			String gameType = json.getString("gameType");
			String serverSel = json.getString("serverSel");
			String accountId = 	json.getString("accountId");
			String orderStr = 	json.getString("order");
			String nItemType = 	json.getString("nItemType");	
			// 自定义参数
			StringBuffer customstringBuffer = new StringBuffer();
			// Produces "gameType_serverSel_accountId_order_nItemType_money_askdfw" and hands it to
			// the SDK as custom data.
			customstringBuffer
							.append(gameType)
							.append("_")
						    .append(serverSel)
						    .append("_")
						    .append(accountId)
						    .append("_")
						    .append(orderStr)//本地订单号
						    .append("_")
						    .append(nItemType)
						    .append("_")
						    .append(moneyStr)
						    .append("_")
						    .append(Constant.CHANNEL_NAME);
			String customstring = customstringBuffer.toString();
			//防重复点击
			if (isValidHits()) {
				// If init has not succeeded, only init is requested and this purchase is not sent;
				// the click has still used up the 3 s window.
				if (isinit) {
					if (out != null) {
						out.pay(this,orderStr,urlStr, moneyStr, goodNameStr, customstring,Constant.gamekey);
					}
				} else {
					if (out != null) {
						// 初始化
						out.init(Constant.cpid, Constant.gameid, Constant.gamekey,Constant.gamename);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 退出游戏
	 */
	public void _onExitGame() {
		
        // Tells the SDK to quit, then closes the activity and ends the process.
        if(out!=null)
        {
        	out.outQuit(this);
        }
        
        finish();
    	System.exit(0);
    	android.os.Process.killProcess(android.os.Process.myPid());
	}

	public void onExitGame() {

		// When the SDK supplies its own exit box, only outQuit is called and no dialog is built
		// here.
		if(hasExitBox){
			
	        if(out!=null)
	        {
	        	out.outQuit(this);
	        }
	        return;
		}
		// getContext is Cocos2dxActivity's static context accessor.
		Dialog alertDialog = new AlertDialog.Builder(getContext())
				.setTitle("警告")
				.setMessage("确认退出？")
				.setPositiveButton("确定",new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								mClient._onExitGame();
							}
						})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
							}
						}).create();

		alertDialog.show();
	}
	public static boolean installApp(String path) {	
		File  updateApk = new File(path);
		// Returns false without doing anything when no file exists at the path; otherwise it opens
		// the APK installer through a file Uri.
		if (updateApk.exists()) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(updateApk), "application/vnd.android.package-archive");
			getContext().startActivity(intent);
			return true;
		}else return false;
	}
	
	@Override
	protected void onLoadNativeLibraries() {
	    // Loads the native library named "game".
	    System.loadLibrary("game");
	}
	
	/**
	 * 获取SDCard路径
	 */
	public static String getSDPath(){ 
		// Uses the external storage directory when it is mounted, otherwise a fixed path; both
		// results end with "/".
		boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
		if(sdCardExist) 
		{   
			System.out.println(Environment.getExternalStorageDirectory().toString());	
			return Environment.getExternalStorageDirectory().toString() + "/";
	    }
		return "/mnt/sdcard/"; 
	}
	
	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		// The alpha size is 0, so the surface has no alpha channel.
		Cocos2dxGLSurfaceView glSurfaceView = new LuaGLSurfaceView(this); 
	    // RGB565, depth 16, stencil 8
	     glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
	     return glSurfaceView; 
	}
}
