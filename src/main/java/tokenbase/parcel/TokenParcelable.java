package tokenbase.parcel;

import android.os.Parcelable;

/**
 * Based on android parcelable
 */
public interface TokenParcelable extends Parcelable {
}
