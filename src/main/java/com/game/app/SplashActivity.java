/*
 * Shows a splash screen chosen by package name, then starts GameActivity after three seconds and
 * finishes itself. System bars are hidden first, and then a chain of suffix checks picks a layout.
 * The delayed launch uses a handler that onDestroy clears, so leaving the splash early cancels the
 * launch.
 */
package com.game.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;

import com.game.vivo.R;

public class SplashActivity extends Activity {
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideNavigationBar();
        //此处设置显示的launcher图
        if (getPackageName().endsWith("com.adriver.shcsjz.nearme.gamecenter")) {
            setContentView(R.layout.activity_splash_oppo);
        } else {
            // The checks run in order and the first matching suffix wins. The id
            // "com.adriver.zsshmnsd.mi" matches none of them and falls through to the final else.
            if(getPackageName().endsWith("com.adriver.ccyjz.huawei")){
            setContentView(R.layout.activity_splash_huawei);
            }else if(getPackageName().endsWith("com.adriver.ccyjz.nearme.gamecenter")){

                setContentView(R.layout.activity_splash_oppo2);

            }else if(getPackageName().endsWith("com.fengze.sdsjcz.nearme.gamecenter")){
                setContentView(R.layout.activity_splash_oppo3);

            }else if(getPackageName().endsWith("com.mili.smshxd.nearme.gamecenter")){
                setContentView(R.layout.activity_splash_oppo4);

            }else if(getPackageName().endsWith("com.mili.shcsjz.honor")){
                setContentView(R.layout.activity_splash_honor);

            }else if(getPackageName().endsWith("com.adriver.sdsjcz.honor")){
                setContentView(R.layout.activity_splash_honor2);

            }else if(getPackageName().endsWith("com.mili.sdsjcz.huawei")){
                setContentView(R.layout.activity_splash_huawei2);

            }else{
                // No layout has been set in this branch, so the image frame added with
                // addContentView becomes the only content and fills the window.
                FrameLayout splash=new FrameLayout( this);

                FrameLayout.LayoutParams layoutParams=new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,//宽度为填满空间
                        FrameLayout.LayoutParams.MATCH_PARENT);//高度为填满空间
                splash.setBackgroundResource(R.drawable.sp);
                this.addContentView( splash,layoutParams);
            }
        }
        // If onDestroy runs before 3000 ms pass, this runnable is removed and GameActivity is
        // never started.
        handler.postDelayed(new Runnable() {
            public void run() {
                gotoGameActivity();
            }
        },3000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * finish() keeps the splash from staying underneath the game in the back stack.
     */
    private void gotoGameActivity(){
        startActivity(new Intent(this, GameActivity.class));
        finish();
    }

    /**
     * The LAYOUT flags let content draw behind the hidden bars, while LAYOUT_STABLE keeps the
     * insets from changing as the bars show and hide.
     */
    public void hideNavigationBar() {
        int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION      //隐藏虚拟按键(导航栏);
                | View.SYSTEM_UI_FLAG_FULLSCREEN    //隐藏状态栏
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                ;
        // 4.4及以上（即：Build.VERSION.SDK_INT >= 19）使用粘性沉浸模式;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            uiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY; // 沉浸粘性;
        } else {
            // Before API 19 there is no sticky immersive mode, so LOW_PROFILE dims the bars in
            // addition to the hide flags.
            uiOptions |= View.SYSTEM_UI_FLAG_LOW_PROFILE;
        }
        getWindow().getDecorView().setSystemUiVisibility(uiOptions);
    }
}
