package com.evdator.ebook;

/**
 * The build's constants (an Android build generates this class from its build file; the Maven
 * build keeps it as source).
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.evdator.ebook";
    /** The customer-service mail address that CSActivity writes to. */
    public static final String MAIL_COMMUNICATION = "support@example.com";
}
