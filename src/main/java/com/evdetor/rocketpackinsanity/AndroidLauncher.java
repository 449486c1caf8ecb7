package com.evdetor.rocketpackinsanity;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.evdetor.utils.IActivityRequestHandler;

/**
 * Hosts the libGDX game view and a banner ad in one layout, and lets the game toggle the ad
 * through IActivityRequestHandler.
 */
public class AndroidLauncher extends AndroidApplication implements IActivityRequestHandler{

    protected AdView adView;

    private final int SHOW_ADS = 1;
    private final int HIDE_ADS = 0;

    /**
     * Built on the thread that creates the activity. showAds() posts here so the adView changes
     * run on that thread, which owns the view, and not on the caller's.
     */
    protected Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Only SHOW_ADS and HIDE_ADS are handled; any other message code is ignored.
            switch (msg.what) {
                case SHOW_ADS:
                {
                    adView.setVisibility(View.VISIBLE);
                    break;
                }
                case HIDE_ADS:
                {
                    // GONE frees the banner's layout space, where INVISIBLE would only hide it.
                    adView.setVisibility(View.GONE);
                    break;
                }
            }

        }

    };

    /*
    * Virtual buttons get in the way of full screen games. Need to hide them.
    */
    private void hideVirtualButtons() {
        // SYSTEM_UI_FLAG_IMMERSIVE_STICKY exists from API 19, so every caller checks SDK_INT >= 19
        // first.
        final int flags =  View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;

        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(flags);
    }

    /*
    * If virtual buttons appeared after the window was made focusable again (close action bar), hide them again.
    * @param hasFocus Did we gain focus or lose focus?
    */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Only on regaining focus, because the system can bring the bars back while the window is
        // unfocused.
        if(hasFocus && Build.VERSION.SDK_INT >= 19)
            hideVirtualButtons();
    }

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Add a Relative Layout to hold the game view and the ad view
        RelativeLayout layout = new RelativeLayout(this);

        //hide title and status bars
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Window features and flags are set before setContentView, because requestWindowFeature
        // must come before content is added.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

        //hide the virtual buttons
        if(Build.VERSION.SDK_INT >= 19)
            hideVirtualButtons();

        // Create the libGDX View
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        // The game gets this activity so it can call showAds().
        View gameView = initializeForView(new RocketPackInsanityGame(this), config);

        //create the ad view
        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        AdRequest request = new AdRequest.Builder().build();
        adView.loadAd(request);

        //this order will make sure ads are on top
        layout.addView(gameView);
        // The banner wraps its own size and is pinned bottom-centre over the game view.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layout.addView(adView, params);

        //Set the layout
        setContentView(layout);
    }

    /*
    * Toggle displaying of ads.
    * @param visible True for displaying ads, false for closing them.
    */
    @Override
    public void showAds(boolean visible) {

        // Posts a message instead of touching adView directly. The visibility change happens
        // later, on the handler's thread.
        handler.sendEmptyMessage(visible ? SHOW_ADS : HIDE_ADS);

    }

}
