package delegation;

/** Log tag of the constraint tracking worker. */
public final class ConstraintTrackingTags {
    public static final String TAG = "WM-ConstraintTrkngWrkr";

    private ConstraintTrackingTags() {
    }
}
