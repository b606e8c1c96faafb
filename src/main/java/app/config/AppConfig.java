/*
 * Holds fixed build constants plus two mutable static web URL fields, which stay null until
 * something assigns them.
 */
package app.config;

public final class AppConfig {
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.example.house";
    public static final int VERSION_CODE = 10;
    public static final String VERSION_NAME = "0.0.10";
    public static String webUrl;
    public static String defaultWebUrl;
}
