package a.b.c;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Stand-in for the ad middleware: shows no ad and logs each call; its exit ends the activity
 * that init handed it.
 */
public class middleClass {
    private static final String TAG = "middleClass";
    private static final middleClass instance = new middleClass();
    private Activity activity;

    public static middleClass getInstance() {
        return instance;
    }

    public void init(Activity activity, Context context, boolean first, boolean second) {
        this.activity = activity;
        Log.i(TAG, "init " + activity.getClass().getSimpleName());
    }

    public void InsertAD(boolean show) {
        Log.i(TAG, "InsertAD");
    }

    public void onResume(Activity activity, MiddleOnCallBack callBack) {
        Log.i(TAG, "onResume");
    }

    public void onPause(Activity activity, MiddleOnCallBack callBack) {
        Log.i(TAG, "onPause");
    }

    public void onDestroy(MiddleOnCallBack callBack) {
        Log.i(TAG, "onDestroy");
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult " + requestCode);
    }

    public void otherExit(MiddleOnCallBack callBack) {
        Log.i(TAG, "otherExit");
        callBack.ExitGame(true);
        if (activity != null) {
            activity.finish();
        }
    }
}
