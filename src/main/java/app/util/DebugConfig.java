package app.util;

/** Always follows compile-time DEBUG. */
public class DebugConfig {
  public static boolean enabled = BuildFlags.DEBUG;
}
