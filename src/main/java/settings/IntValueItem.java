package settings;

/** One option of an int setting: the value a tap on its view selects (DialogButtonListener). */
public final class IntValueItem {
    public final int value;

    public IntValueItem(int value) {
        this.value = value;
    }
}
