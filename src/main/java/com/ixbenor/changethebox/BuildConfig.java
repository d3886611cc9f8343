package com.ixbenor.changethebox;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
