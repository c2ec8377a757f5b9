/*
 * Hosts the Unity player and links it to the middleClass singleton. onCreate reads ad items, calls
 * the native adNative method, and schedules middleClass initialization after 5 seconds and an
 * interstitial request after 30 seconds. The resume, pause, destroy and activity-result callbacks
 * and the Back key are forwarded to middleClass with the shared onCallBack. Packages whose name
 * does not end in "mi" also get a support button.
 */
package com.game.app;

import a.b.c.MiddleOnCallBack;
import a.b.c.middleClass;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;

import com.game.ad.AdInterface;
import com.game.vivo.R;
import com.unity3d.player.UnityPlayerActivity;

public class GameActivity extends UnityPlayerActivity {
    static final int HANDLER_MSG_CALLJAVA  = 1000;
    /**
     * Set in onCreate to the most recently created instance.
     */
    public static Activity mActivity;
    private final Handler handler = new Handler();

    static {
        // Runs once at class initialization, before any instance exists, so the native adNative
        // method is bound by the time onCreate calls it.
        System.loadLibrary("unity-core");
    }

    /**
     * This callback is passed to every middleClass call. Its methods have empty bodies, so exit
     * and FiveOnSet notifications have no effect here.
     */
    MiddleOnCallBack onCallBack = new MiddleOnCallBack() {
        @Override
        public void ExitGame(boolean isExit) {
        }

        @Override
        public void FiveOnSet(String account, boolean isOpen) {
        }
    };

    public void onCreate(Bundle savedInstanceState)
    {
        // The window feature must be requested before any content is set, so this call comes
        // before super.onCreate.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        mActivity = this;

        AdInterface.readAllItem();
        adNative(this);

        // Both delayed tasks use the same handler, which onDestroy clears. Closing the activity
        // within 5 s or 30 s means the init or the interstitial never runs.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                middleClass.getInstance().init(GameActivity.this, GameActivity.this,true, false);
            }
        },5000);

        // This build's id "com.adriver.zsshmnsd.mi" ends in "mi", so it gets no support button.
        if (!getPackageName().endsWith("mi")) {
            addBtn();
        }

        Log.e("unityShowAd onCreate:", "onCreate");
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                Log.e("unityShowAd onCreate:","handler");
                callJava2("Interstitial");

            }
        },30000);

    }

    /**
     * The message is only logged. Every call requests an interstitial with InsertAD(false),
     * whatever the message is.
     */
    public void callJava2(String message){
        Log.e("unityShowAd2 msg:", message);

            middleClass.getInstance().InsertAD(false);


    }

    @Override
    public void onResume() {
        super.onResume();
        middleClass.getInstance().onResume(this, onCallBack);
    }


    @Override
    protected void onPause() {
        super.onPause();
        middleClass.getInstance().onPause(this, onCallBack);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending runnable, which cancels the delayed init and the
        // delayed interstitial.
        handler.removeCallbacksAndMessages(null);
        middleClass.getInstance().onDestroy(onCallBack);
    }


    /**
     * Unity rendering pauses while the window lacks focus, for example while the support dialog is
     * open, and resumes when focus returns.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {

            mUnityPlayer.resume();

        }else{
            mUnityPlayer.pause();
        }
    }



    /**
     * Back returns true after being handed to otherExit, so the default finish never happens.
     * Other keys fall through to Unity's handling.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            middleClass.getInstance().otherExit(onCallBack);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private native void adNative(Activity activity);

    /**
     * The button is 80x80 pixels, placed 20 pixels from the bottom-left corner. addContentView
     * lays it over the existing Unity view.
     */
    public void addBtn(){
        Button btn=new Button(this);//新建一个Button
        FrameLayout.LayoutParams btn_param=new FrameLayout.LayoutParams(//新建一个Button的布局器参数
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        btn.setBackgroundResource(R.drawable.kefu);
        btn_param.gravity= Gravity.BOTTOM| Gravity.LEFT;
        btn_param.leftMargin=20;
        btn_param.bottomMargin=20;
        btn_param.height=80;
        btn_param.width=80;
        this.addContentView(btn,btn_param);//新建一个添加额外内容的方法将button添加到原view中
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSupportDialog();
            }
        });
    }

    /**
     * The dialog can't be cancelled, so only the OK button closes it. Its null listener just
     * dismisses the dialog.
     */
    void showSupportDialog() {
        new AlertDialog.Builder(this).setTitle("客服联系").setCancelable(false).setPositiveButton("OK", null).
                setMessage("尊敬的玩家，您好，如果您有任何疑问或者投诉，请致电联系我们，我们将竭诚为您解答和服务。\n 客服邮箱：support@mail.example\n 办公时间：08:00-19:00 (全年)").create().show();
    }


    /**
     * super.onActivityResult is not called, so results reach only middleClass.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        middleClass.getInstance().onActivityResult(requestCode, resultCode, data);
    }

}
