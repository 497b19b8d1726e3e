package com.valrivo.solitaire.classic.card;

/**
 * Adds nothing of its own; all behavior is inherited from UnityPlayerNativeActivity.
 */
public class UnityPlayerActivity extends UnityPlayerNativeActivity
{
}
