package rmg.droid.hitfm;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "rmg.droid.hitfm";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 22;
    public static final String VERSION_NAME = "0.0.22";
}
