package m3;

import java.util.ArrayList;

/**
 * An entry of the list that the theme editor's tab setup refills on every run (six entries, one
 * more than the five setting tabs), each holding the int it was made with.
 */
public final class e_2 {
    public static ArrayList<e_2> n = new ArrayList<>();

    public final int value;

    public e_2(int value) {
        this.value = value;
    }
}
