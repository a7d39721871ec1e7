package com.belmenia;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
