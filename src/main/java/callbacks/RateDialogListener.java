package callbacks;

/** Told how the rate dialog was closed: after a rating was sent, or with "not now". */
public interface RateDialogListener {
    void onRated();

    void onNotNow();
}
