package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for Unity's player, an engine that can't be had here: it holds the player's activity
 * and logs each message that would reach the game.
 */
public class UnityPlayer {

    public static Activity currentActivity;

    public static void UnitySendMessage(String object, String method, String message) {

        Log.i("Unity", object + "." + method + "(" + message + ")");

    }

}
