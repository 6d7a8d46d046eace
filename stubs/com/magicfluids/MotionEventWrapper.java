// Stand-in for the fluid engine's touch record (com.magicfluids, shipped with the native library).
package com.magicfluids;

/** One pointer change: Type is the MotionEvent action (0 down, 1 up, 2 move, 5/6 pointer down/up). */
public class MotionEventWrapper {
    public int Type;
    public float PosX;
    public float PosY;
    public int ID;

    public void set(MotionEventWrapper other) {
        this.Type = other.Type;
        this.PosX = other.PosX;
        this.PosY = other.PosY;
        this.ID = other.ID;
    }
}
