package G;

/**
 * Receives the pager's scroll position and offset (IntroPageListener type 1).
 */
public interface g_2 {
    void a(int position, float positionOffset);
}
