/*
 * Hands touch input to the renderer through two bounded queues on one shared instance. pool starts
 * with 1024 preallocated wrappers; queueMotionEvent fills one per affected pointer and moves it to
 * pending, and FluidRenderer drains pending each frame and returns the wrappers to pool. No
 * wrapper is created after class init, so when all are in flight new events are dropped.
 */
package app.wallpaper;

import android.view.MotionEvent;

import com.magicfluids.MotionEventWrapper;

import java.util.concurrent.ArrayBlockingQueue;

public final class TouchEventQueue {
    public static final TouchEventQueue INSTANCE;
    public ArrayBlockingQueue pending;
    public ArrayBlockingQueue pool;

    static {
        TouchEventQueue touchEventQueue = new TouchEventQueue();
        ArrayBlockingQueue arrayBlockingQueue = new ArrayBlockingQueue(1024);
        touchEventQueue.pool = arrayBlockingQueue;
        touchEventQueue.pending = new ArrayBlockingQueue(1024);
        for (int i = 0; i < 1024; i++) {
            arrayBlockingQueue.add(new MotionEventWrapper());
        }
        INSTANCE = touchEventQueue;
    }

    // Queues one event per affected pointer; a cancel is queued as an up.
    public final void queueMotionEvent(MotionEvent motionEvent) {
        int action = motionEvent.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // The loop stops at the first failed queueEvent, so later pointers in this event are
            // dropped.
            for (int pointer = 0; pointer < motionEvent.getPointerCount() && queueEvent(MotionEvent.ACTION_DOWN, motionEvent.getPointerId(pointer), motionEvent.getX(pointer), motionEvent.getY(pointer)); pointer++) {
            }
        } else if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL) {
            if (action == MotionEvent.ACTION_POINTER_DOWN) {
                // For pointer down and pointer up only the pointer at the action index is queued.
                if (!queueEvent(MotionEvent.ACTION_POINTER_DOWN, motionEvent.getPointerId(motionEvent.getActionIndex()), motionEvent.getX(motionEvent.getActionIndex()), motionEvent.getY(motionEvent.getActionIndex()))) {
                    return;
                }
            }
            if (action == MotionEvent.ACTION_POINTER_UP) {
                if (!queueEvent(MotionEvent.ACTION_POINTER_UP, motionEvent.getPointerId(motionEvent.getActionIndex()), motionEvent.getX(motionEvent.getActionIndex()), motionEvent.getY(motionEvent.getActionIndex()))) {
                    return;
                }
            }
            if (action == MotionEvent.ACTION_MOVE) {
                for (int pointer = 0; pointer < motionEvent.getPointerCount() && queueEvent(MotionEvent.ACTION_MOVE, motionEvent.getPointerId(pointer), motionEvent.getX(pointer), motionEvent.getY(pointer)); pointer++) {
                }
            }
        } else {
            // Up and cancel both queue an up for every pointer still in the event.
            for (int pointer = 0; pointer < motionEvent.getPointerCount() && queueEvent(MotionEvent.ACTION_UP, motionEvent.getPointerId(pointer), motionEvent.getX(pointer), motionEvent.getY(pointer)); pointer++) {
            }
        }
    }

    public final boolean queueEvent(int type, int pointerId, float x, float y) {
        // poll does not block; null means every wrapper is waiting in pending or not yet returned.
        Object poll = this.pool.poll();
        if (poll == null) {
            return false;
        }
        MotionEventWrapper motionEventWrapper = (MotionEventWrapper) poll;
        motionEventWrapper.Type = type;
        motionEventWrapper.PosX = x;
        motionEventWrapper.PosY = y;
        motionEventWrapper.ID = pointerId;
        // pending holds 1024 and only 1024 wrappers exist, so this add cannot hit a full queue.
        this.pending.add(motionEventWrapper);
        return true;
    }
}
