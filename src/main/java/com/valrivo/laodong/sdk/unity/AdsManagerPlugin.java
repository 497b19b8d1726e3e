/*
 * Passes game calls from Unity to the ad and social plugins that MainActivity holds in static
 * fields. Init must come first: it stores the current Unity activity and the target for sign-in
 * results, and every other method dereferences that activity. Most methods post their work to the
 * UI thread and return at once; socialSignedIn and callAppInvite run on the caller's thread
 * instead, and callAppInvite works only when the activity is a MainActivity.
 */
package com.valrivo.laodong.sdk.unity;

import android.app.Activity;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

public class AdsManagerPlugin
{
	/**
	 * Null until Init runs.
	 */
	private Activity activity = null;

	//初始化:获取当前Activity并保存登录回调
	public void Init(String root,String method) {
		activity = UnityPlayer.currentActivity;
		// Read by MainActivity.OnSignInCallback as the Unity object and method that receive 1 or 0
		// after a sign-in attempt.
		MainActivity.callbackRoot = root;
		MainActivity.callbackMethod = method;
	}

	//显示评分界面
	public void showRate() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Log.d(MainActivity.tag, "showRate");
				// These runnables read sAdPlugin when they run, so MainActivity.onCreate must have
				// created it first.
				MainActivity.sAdPlugin.rate();
			}
		});
	}

	//显示banner
	public void showBanner() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Log.d(MainActivity.tag, "showBanner");
				MainActivity.sAdPlugin.showBanner();
			}
		});
	}

	//隐藏banner
	public void hideBanner() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Log.d(MainActivity.tag, "hideBanner");
				MainActivity.sAdPlugin.hideBanner();
			}
		});
	}

	//显示插页广告(不带位置)
	public void showOnceInterstitial() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Log.d(MainActivity.tag, "showInterstitial");
				MainActivity.sAdPlugin.showInterstitial();
			}
		});
	}

	//显示插页广告
	public void showInterstitial(final String location) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Log.d(MainActivity.tag, "showInterstitial, location = " + location);
				MainActivity.sAdPlugin.showInterstitial(location);
			}
		});
	}
	
	//隐藏插页广告
	public void cancelInterstitial() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Log.d(MainActivity.tag, "cancelInterstitial");
				MainActivity.sAdPlugin.cancelInterstitial();
			}
		});
	}

	//切换退出界面
	public void switchQuitViewInUIThread() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Log.d(MainActivity.tag, "switchQuitViewInUIThread");
				MainActivity.sAdPlugin.switchQuitViewInUIThread();
			}
		});
	}

	//是否登录gms
	public int socialSignedIn() {
		Log.d(MainActivity.tag, "MainActivity.bSocialSigned = " + MainActivity.bSocialSigned);
		// Runs on the caller's thread, and isSignedIn is called twice: once for this log and once
		// for the answer.
		Log.d(MainActivity.tag, "MainActivity.mSocialPlugin.isSignedIn() = " + MainActivity.mSocialPlugin.isSignedIn());
		// Returns 1 or 0 rather than a boolean. The answer comes from isSignedIn.
		return MainActivity.mSocialPlugin.isSignedIn() ? 1 : 0;
	}

	//登录gms
	public void signIn() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Log.d(MainActivity.tag, "signIn");
				MainActivity.mSocialPlugin.signIn();
			}
		});
	}

	//展示排行榜
	public void showAllLeaderboards() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Log.d(MainActivity.tag, "showAllLeaderboards");
				// Leaderboard and score calls are dropped silently while bSocialSigned is false;
				// the sign-in listener in MainActivity sets that flag.
				if(MainActivity.bSocialSigned) {
					MainActivity.mSocialPlugin.showAllLeaderboards();
				}
			}
		});
	}

	//显示指定排行榜
	public void showLeaderboard(final String id) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Log.d(MainActivity.tag, "showLeaderboard id = " + id);
				// Same sign-in guard as showAllLeaderboards.
				if(MainActivity.bSocialSigned) {
					MainActivity.mSocialPlugin.showLeaderboard(id);
				}
			}
		});
	}

	//上传此次游戏的分数
	public void submitScore(final String id, final int score) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Log.d(MainActivity.tag, "submitScore id = " + id + ", score = " + score);
				// Same guard, so a score sent before sign-in is lost, not queued.
				if(MainActivity.bSocialSigned) {
					MainActivity.mSocialPlugin.submitScore(id, score);
				}
			}
		});
	}
	
	//发送应用邀请
	public void callAppInvite(String title,String message,String act)
	{
		((MainActivity)activity).callAppInvite(title,message,act);
	}
}
