package G;

/**
 * Receives the pager's scroll position and offset (IntroPageListener type 1).
 */
public interface PageScrollListener {
    void onPageScrolled(int position, float positionOffset);
}
