package binder;

/**
 * Parcel conventions shared by the binder proxies.
 */
public final class ParcelSupport {
    /** Flag written before a parcelable argument that is present (0 marks an absent one). */
    public static final int token = 1;

    private ParcelSupport() {
    }
}
