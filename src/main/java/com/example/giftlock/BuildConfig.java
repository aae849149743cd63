package com.example.giftlock;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
