package com.quabevan.aprendeacontardineroeuros;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
