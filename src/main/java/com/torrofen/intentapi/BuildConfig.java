package com.torrofen.intentapi;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
