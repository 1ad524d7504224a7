package com.bridetor.bridetor;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
