package settings;

/** Receives the value of the int option that was tapped. */
public interface IntValueSelector {
    void onValueSelected(int value);
}
