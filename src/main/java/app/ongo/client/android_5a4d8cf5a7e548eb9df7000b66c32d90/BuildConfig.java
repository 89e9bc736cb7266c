package app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90;

/**
 * The build's constants, as the Android build would generate them.
 */
public final class BuildConfig {
    public static final String APPLICATION_ID = "app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90";
}
