package app.util;

public final class BuildFlags {

  /** Master debug flag. */
  public static final boolean DEBUG = true;
}
