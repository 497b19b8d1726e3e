/*
 * Declares an activity that adds nothing, inheriting all behavior from UnityPlayerNativeActivity.
 */
package com.valrivo.solitaire.classic.card;

import com.unity3d.player.UnityPlayerNativeActivity;

public class UnityPlayerActivity extends UnityPlayerNativeActivity
{
}
