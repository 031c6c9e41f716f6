package tokenbase.util;

/*
 * This class is used to get the library version
 */
public class VersionInfo {
    public static String getVersion() {
        return "1.01";
    }
}
