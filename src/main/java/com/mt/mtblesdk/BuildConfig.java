package com.mt.mtblesdk;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
