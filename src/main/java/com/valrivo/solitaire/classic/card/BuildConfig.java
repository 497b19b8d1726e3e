package com.valrivo.solitaire.classic.card;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
