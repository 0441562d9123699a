package com.cysanix.seio;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
