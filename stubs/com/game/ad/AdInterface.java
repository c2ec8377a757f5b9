package com.game.ad;

import android.util.Log;

/** Stand-in for the ad layer: holds no ad items, logs the read. */
public class AdInterface {
    public static void readAllItem() {
        Log.i("AdInterface", "readAllItem");
    }
}
