package com.bratero.photoframesapp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/**
 * Runs the main looper, and lets worker threads (Glide, executors) finish, until a condition
 * holds or five seconds pass.
 */
public final class Wait {
    private Wait() {
    }

    /** Lets posted work and worker threads run for about a third of a second. */
    public static void settle() {
        // 15 steps of 20 ms sleep each, about 0.3 s plus the looper work.
        for (int i = 0; i < 15; i++)
            step();
    }

    public static boolean until(BooleanSupplier condition) {
        // At most 250 × 20 ms, about five seconds. The final check tells the caller whether it
        // timed out.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++)
            step();
        return condition.getAsBoolean();
    }

    private static void step() {
        // Idling both before and after the sleep lets work posted by worker threads during the
        // sleep run.
        shadowOf(Looper.getMainLooper()).idle();
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            // Keeps the interrupt visible to the caller.
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
