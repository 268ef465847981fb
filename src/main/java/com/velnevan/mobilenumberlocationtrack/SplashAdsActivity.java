/*
 * Runs a four-page intro pager that advances on a one-second timer, with a row of bullet dots
 * marking the current page. When the "androidhive-welcome" preferences have "IsFirstTimeLaunch"
 * set to false, SplashActivity is started and this screen is finished. The static pageCount and
 * currentPage values are shared by every instance. pageCount is set to the number of layouts. The
 * timer, page-change listener and Next button are the helper classes constructed with this
 * activity, and onDestroy cancels the timer.
 */
package com.velnevan.mobilenumberlocationtrack;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import java.util.Timer;

import app.listeners.HandlerTimerTask;
import app.listeners.MultiClickListener;
import app.listeners.SplashPageChangeListener;
import app.listeners.SplashPagerAdapter;
import app.listeners.SplashRunnable;

public class SplashAdsActivity extends AppCompatActivity {
    public final SplashPageChangeListener pageChangeListener = new SplashPageChangeListener(SplashAdsActivity.this);
    public ViewPager viewPager;
    public static int pageCount;
    /**
     * These are static, so the count and current page are held once for every instance rather than
     * per screen.
     */
    public static int currentPage;

    public Button btnNext;
    public int[] layouts;
    public LinearLayout dotsLayout;
    public TextView[] dots;
    public Timer swipeTimer;

    /**
     * Builds one bullet per layout, all in inactiveColors[page], then colours the bullet at page
     * with activeColors[page]. For example, page 2 of 4 gives four bullets, and the third is
     * highlighted. The page must be a valid index into layouts and into both colour arrays.
     */
    public final void addDots(int page) {
        dots = new TextView[layouts.length];
        int[] activeColors = getResources().getIntArray(R.array.array_dot_active);
        int[] inactiveColors = getResources().getIntArray(R.array.array_dot_inactive);

        dotsLayout.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new TextView(this);
            dots[i].setText(Html.fromHtml("&#8226;"));
            dots[i].setTextSize(35);
            dots[i].setTextColor(inactiveColors[page]);
            dotsLayout.addView(dots[i]);
        }
        if (dots.length > 0) {
            dots[page].setTextColor(activeColors[page]);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences sharedpreferences = getSharedPreferences("androidhive-welcome", Context.MODE_PRIVATE);
        // finish() does not return from onCreate, so the remaining setup below still runs after
        // SplashActivity is started.
        if (!sharedpreferences.getBoolean("IsFirstTimeLaunch", true)) {
            Intent i = new Intent(SplashAdsActivity.this, SplashActivity.class);
            startActivity(i);
            finish();
        }
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        setContentView(R.layout.activity_splash_ads);


        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without a connected network only a toast is shown, and setup continues.
        if ((cm.getActiveNetworkInfo() == null) || (!cm.getActiveNetworkInfo().isConnected()))
            Toast.makeText(SplashAdsActivity.this, "Internet Connection Is Required", Toast.LENGTH_LONG).show();

        viewPager = findViewById(R.id.view_pager);
        dotsLayout = findViewById(R.id.layoutDots);
        btnNext = findViewById(R.id.btn_next);

        layouts = new int[]{R.layout.layout1, R.layout.layout2,
                R.layout.layout3, R.layout.layout4};
        // layouts must be assigned before addDots, which sizes the dots array from it.
        addDots(0);

        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);

        SplashPagerAdapter viewPagerAdapter = new SplashPagerAdapter(SplashAdsActivity.this);
        viewPager.setAdapter(viewPagerAdapter);
        viewPager.addOnPageChangeListener(pageChangeListener);

        // pageCount is 4, the number of layouts.
        pageCount = layouts.length;
        final Handler handler = new Handler();
        final SplashRunnable turnPage = new SplashRunnable(SplashAdsActivity.this, 3);

        swipeTimer = new Timer();
        // The timer first fires after 1000 ms and then every 1000 ms on its own thread. The task
        // is built with the handler, created on the main thread, and the page-turn runnable.
        swipeTimer.schedule(new HandlerTimerTask(handler, turnPage), 1000, 1000);

        // MultiClickListener mode 0 handles taps on Next.
        btnNext.setOnClickListener(new MultiClickListener(0, SplashAdsActivity.this));

    }

    /**
     * The page timer stops with the screen.
     */
    @Override
    public final void onDestroy() {
        // Cancelling the timer stops any further page turns after the screen is gone.
        swipeTimer.cancel();
        super.onDestroy();
    }
}
