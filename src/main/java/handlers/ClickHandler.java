package handlers;

/** Handles a click passed on by ActionClickListener kind 1. */
public interface ClickHandler {
    void handleClick();
}
