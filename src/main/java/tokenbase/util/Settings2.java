package tokenbase.util;

public final class Settings2 {

    public static final boolean enabled                 = true;

}
