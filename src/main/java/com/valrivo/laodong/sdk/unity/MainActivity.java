/*
 * Hosts the Unity player and wires in the ad and social plugins, publishing them in static fields
 * for AdsManagerPlugin. onCreate builds the social plugin, whose sign-in listener forwards each
 * result to the Unity callback. It then builds the ad plugin with its banner position and
 * per-location interstitial rule, shows the splash interstitial and handles the launch intent.
 * Lifecycle callbacks reach the ad plugin after the superclass, and notice or invite extras become
 * payloads that are sent to Unity and kept until getIntentString reads them.
 */
package com.valrivo.laodong.sdk.unity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.RelativeLayout;

import co.prisavan.ad.AdPlugin;
import co.prisavan.social.SocialPlugin;
import co.prisavan.social.game.SignInListener;

import com.google.android.gms.appinvite.AppInviteInvitation;
import com.umeng.analytics.MobclickAgent;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerNativeActivity;

public class MainActivity extends UnityPlayerNativeActivity {

	public static String EventHandler = "MetaUnityManager";
  public static String GetOnInvokeGame = "GetOnInvokeGame";
  public static String callbackMethod;
	public static String callbackRoot;
  public static String tag = "MainActivity";
  public static AdPlugin sAdPlugin ;
  public static SocialPlugin mSocialPlugin;
  /**
   * Boxed flag read by AdsManagerPlugin to guard leaderboard and score calls; the listener sets it
   * and onCreate seeds it.
   */
  public static Boolean bSocialSigned = false;
  
  /**
   * RESPONSE_INVITE and REQUEST_NOTICE serve as payload prefixes in onNewIntent; REQUEST_INVITE is
   * the request code for the invite screen.
   */
  private int RESPONSE_INVITE=987412024;
  private int REQUEST_INVITE=987412023;
  private int REQUEST_NOTICE = 987412022;
  private int requestNum=0;
  private String intentStr = "";
  /**
   * Divisor for the interstitial rule; with 1 every counted call shows, and 0 would make the
   * modulo throw.
   */
  int popAdInterval = 1;
  
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(tag, "onCreate");

    mSocialPlugin = new SocialPlugin(this, 0, new SignInListener(){
      @Override  
      public void onSignInFailed() {  
        // 登录失败  
        Log.d(tag, "mSocialPlugin onSignInFailed");
        // The result goes to Unity as the string 0 or 1, to the target stored by
        // AdsManagerPlugin.Init.
        OnSignInCallback("0");
        bSocialSigned = false;
      }  
      @Override  
      public void onSignInSucceeded() {  
      Log.d(tag, "mSocialPlugin onSignInSucceeded");
      OnSignInCallback("1");
      bSocialSigned = true;
        // 登录成功  
      }  
    }, false);
    // Seeds the flag now instead of waiting for a listener call.
    bSocialSigned = mSocialPlugin.isSignedIn();

    sAdPlugin = new AdPlugin(this);
    Log.d(tag, "new AdPlugin(this)");
    sAdPlugin.setBannerPos(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.CENTER_IN_PARENT);
    sAdPlugin.setInterstitialShowLogic(new AdPlugin.InterstitialShowLogic() {
    	int pause = 0;
    	int newgame = 0;
    	int moved_newgame = 0;
    	@Override
    	public boolean isShowTime(String location) {
    		boolean bShow = false; 
    		if("pause".equals(location)) {
    			Log.d(tag, "xxxxx isShowTime pause == true");
    			bShow = true;
    			// The counter rises before the test, so with popAdInterval 3 the 3rd, 6th and 9th
    			// pause calls show and the rest do not; newgame keeps its own count.
    			pause = pause + 1;
    			if(pause % popAdInterval != 0) {
    				bShow = false;
    			}
    		} else if("newgame".equals(location)) {
    			Log.d(tag, "xxxxx isShowTime newgame == true");
    			bShow = true;
    			newgame = newgame + 1;
    			if(newgame % popAdInterval != 0) {
    				bShow = false;
    			}
    		} else if("moved_newgame".equals(location)) {
    			Log.d(tag, "xxxxx isShowTime moved_newgame == true");
    			// moved_newgame always shows; a location not matched here never does.
    			bShow = true;
    		}
    		return bShow;
    	}
    });
    sAdPlugin.showSplashInterstitial();
    
    // Sends the launch intent through the same handler as later intents, so extras that started
    // the activity reach Unity too.
    onNewIntent(getIntent());
  }
	
	@Override
	protected void onNewIntent(Intent intent){
		 final Bundle extras = intent.getExtras();
		 if(extras != null){
			 
		    if (extras.containsKey("notice_type")){
		    	String notice_type = intent.getStringExtra("notice_type");
				int noticeId = intent.getIntExtra("notice_id", 0);
				int messageId = intent.getIntExtra("message_id", -1);
		    	Log.d("MainActivity", "notice_type = " + notice_type);
				Log.d("MainActivity", "notice_id = " + noticeId);
				Log.d("MainActivity", "message_id = " + messageId);
				// Missing ids default to 0 and -1; notice id 5 and message id 7 give
				// 987412022,noticeId=5|message_id=7.
				String payload = REQUEST_NOTICE + ",noticeId=" + noticeId + "|message_id=" + messageId;
				intentStr=payload;
				UnityPlayer.UnitySendMessage("MetaUnity","invokeMetaCallback",payload);
		    }
		    
		    // When both extras are present, both payloads are sent, but the invite payload
		    // replaces the notice payload in intentStr.
		    if (extras.containsKey(appInviteKey)){
		    	Log.d("MainActivity", "appInviteKey = " + appInviteKey);
		    	// The payload carries the key name itself, not the extra's value:
		    	// 987412024,appInviteKey=solitaireAppInvite.
		    	String payload = RESPONSE_INVITE + ",appInviteKey=" + appInviteKey;
		    	intentStr=payload;
		    	UnityPlayer.UnitySendMessage("MetaUnity","invokeMetaCallback",payload);
		    	
		    }
		 }

	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Passes every result to the superclass; no request code is checked here.
		super.onActivityResult(requestCode, resultCode, data); 
		
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}
	  
	@Override
	protected void onResume() {
	    super.onResume();
	    // sAdPlugin is static and built in onCreate, so these forwards rely on onCreate having
	    // finished.
	    sAdPlugin.onResume();
		Log.d(tag, "onResume");
	}
  
	@Override
	protected void onPause() {
	    super.onPause();
	    sAdPlugin.onPause();
		Log.d(tag, "onPause");
	}
	  
	@Override
	protected void onStart() {
	    super.onStart();
	    sAdPlugin.onStart();
		Log.d(tag, "onStart");
	}
	  
	@Override
	protected void onStop() {
	    super.onStop();
	    sAdPlugin.onStop();
		Log.d(tag, "onStop");
	}

	@Override
	protected void onDestroy() {
	    super.onDestroy();
	    sAdPlugin.onDestroy();
		Log.d(tag, "onDestroy");
	}
  
  protected void OnSignInCallback(String result) {
    Log.d(tag, "OnSignInCallback callbackRoot = " + callbackRoot + ", callbackMethod = " + callbackMethod);
	UnityPlayer.UnitySendMessage(callbackRoot, callbackMethod, result);
  }

  public String callUmeng(String key){
	  Log.d("MainActivity", "callUmeng key = " + key);
	  return MobclickAgent.getConfigParams(this, key);
  }

  public String callAppInvite(String title,String message ,String act){
	  Log.d("MainActivity", "callAppInvite title = " + title+", message = "+message+", act = "+act);
	  
	    Intent intent = new AppInviteInvitation.IntentBuilder(title)
	    .setMessage(message)
	    .build();
		intent.putExtra(appInviteKey, 1);
	    startActivityForResult(intent, REQUEST_INVITE);

	  // Returns a fixed string; the invite screen's outcome arrives later through
	  // onActivityResult.
	  return "callAppInvite";
  }
  
  private String appInviteKey= "solitaireAppInvite";
  public String getIntentString(){
	  String result = intentStr;
	  // Clearing makes each payload readable once; a second call returns an empty string.
	  intentStr="";
	  return  result;
  }


  public String getVersionName(){

    PackageManager manager = this.getPackageManager();
    String version = "unknown";
    try {
      PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
      version = info.versionName;
    } catch (Exception e) {
      Log.d("MainActivity", "getVersionName exception = " + e.getMessage());
    }
      
    return version;
  }
}
