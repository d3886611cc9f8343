/*
 * Runs the game in a full-screen activity. A cocos2d GL surface fills the window, an AdMob banner
 * sits on top of it at the bottom centre, and a StartApp interstitial is loaded and shown as soon
 * as one is ready. onCreate sets these up in order, attaching the director to the surface before
 * the first scene runs. The lifecycle callbacks pass pause, resume and destroy on to the ads, the
 * director and the sound manager. The back key opens a share-or-exit dialog instead of closing the
 * activity.
 */
package com.belvelix;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.evvalio.Layer.MenuLayer;
import com.evvalio.common.Global;
import com.evvalio.common.Macros;
import com.evvalio.common.SoundManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.ixbenor.changethebox.R;
import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdDisplayListener;
import com.startapp.android.publish.AdEventListener;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCGLSurfaceView;

public class MoveBoxFree extends Activity  {
	AdView adView;
	
	boolean facebookAppFound;
	public CCGLSurfaceView glSurfaceView;
	/**
	 * Created on the main thread in onCreate, so getHandler returns null until the first onCreate
	 * has run. Because the field is static, all instances share it and each onCreate replaces it.
	 */
	private static Handler mHandler;	
	 private StartAppAd startAppAd = new StartAppAd(this);
	 private String Startapp_Dev_Id = "YOUR_STARTAPP_DEV_ID";
	 private String Startapp_App_Id = "YOUR_STARTAPP_APP_ID"; 
	 private String Admod_Banner_Id="YOUR_ADMOB_BANNER_ID";
	 String data="sample";
	 /**
	  * Runs once when the class loads, before onCreate. If the gdx native library cannot be found,
	  * System.loadLibrary throws UnsatisfiedLinkError and the activity cannot start.
	  */
	 static
	 {
		 System.loadLibrary("gdx");
	 }
	 
	public static Handler getHandler()
	{
		return mHandler;
	}
	
	@Override
    public void onCreate(Bundle bundle) { 
		super.onCreate(bundle);
		// StartApp is initialised here, before startAppAd.loadAd below uses it.
		StartAppSDK.init(this, Startapp_Dev_Id, Startapp_App_Id);	
		
		// The full-screen flags are set before setContentView so the surface is laid out without
		// the status bar.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
		WindowManager.LayoutParams.FLAG_FULLSCREEN);		
		glSurfaceView = new CCGLSurfaceView(this);
	    setContentView(glSurfaceView);
	    
	    // Only this first load carries a listener. When the ad arrives ready, it is shown and
	    // another is requested in the background. When it is not ready, a reload is requested
	    // instead.
	    startAppAd.loadAd(new AdEventListener() {

    	    @Override
    	    public void onReceiveAd(Ad ad) {
    	        // Ad Received
    	        if (ad.isReady())  { // check if the ad is ready to be shown
    	            startAppAd.showAd(new AdDisplayListener() {
    					
    					@Override
    					public void adHidden(Ad ad) {
    						// Ad Hidden...
    						Log.i("ShowAd","Hidden");
    						
    					}
    					
    					@Override
    					public void adDisplayed(Ad ad) {
    						// Ad shown successfully
    						
    					}
    					
    					@Override
    					public void adClicked(Ad ad) {
    						
    						Log.i("ShowAd","Clicked");
    					}
    				}); // shows the ad on screen
    	            startAppAd.loadAd();
    	        }
    	        else {
    	        	startAppAd.loadAd();
    	            // We received a Ad object, which is not ready to be shown
    	            // Try to load again...
    	        }
    	    }
    	    @Override
    	    public void onFailedToReceiveAd(Ad ad) {
    	        // Ad not received for some reason.
    	        Log.i("StartAppAd","Failed to receive ad");
    	    }
    	});
	    
	    adView = new AdView(this);
	    adView.setAdSize(AdSize.BANNER);
	    adView.setAdUnitId(Admod_Banner_Id);
	
	 // Create a layout RelativeLayout. 
	    RelativeLayout layout = new RelativeLayout(this);
	
	 // Create a layout parameter for the layout.
	    RelativeLayout.LayoutParams params2 = new 
	    RelativeLayout.LayoutParams(
	        RelativeLayout.LayoutParams.MATCH_PARENT, 
	        RelativeLayout.LayoutParams.MATCH_PARENT);
	
	 // Create a layout parameter for the ad view.
	    RelativeLayout.LayoutParams params = new 
	    RelativeLayout.LayoutParams(
	        RelativeLayout.LayoutParams.WRAP_CONTENT, 
	        RelativeLayout.LayoutParams.WRAP_CONTENT);
	    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 
			    RelativeLayout.TRUE);
			       params.addRule(RelativeLayout.CENTER_HORIZONTAL, 
			       RelativeLayout.TRUE);
	
	 // Create an ad request.
	    AdRequest adRequest = new AdRequest.Builder()
	        .build();
	
	 // Add the AdView to the view hierarchy.
	    layout.addView(adView, params);
	 // Add the layout to the view hierarchy. 
	    addContentView(layout, params2);		
		
	 // Start loading the ad in the background.
	    adView.loadAd(adRequest);
		  
		  adView.setAdListener(new AdListener() {
			  @Override
			public void onAdLoaded() {
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
			}

			@Override
			public void onAdOpened() {
			}
		});
				  
		Log.i("Tag", "---onCreate");
		// The director must be attached to the surface before runWithScene below can start drawing
		// into it.
		CCDirector.sharedDirector().attachInView(glSurfaceView);
		
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		

		CCDirector.sharedDirector().setDisplayFPS(false);
		
		// Global.initialize brings up preferences, sound and the saved level, and
		// Macros.INIT_SIZE_SCALE runs after it; both finish before MenuLayer is constructed.
		Global.initialize();
		Macros.INIT_SIZE_SCALE();
		
		mHandler = new Handler();

		{
			// A fresh scene holding only the menu layer becomes the director's first scene.
			CCScene scen = CCScene.node();
			scen.addChild(new MenuLayer());
			CCDirector.sharedDirector().runWithScene(scen);
		}
	}
	public void shaingfacebook()
	{
		// Sends a plain-text share whose stream extra points at the icon drawable through an
		// android.resource URI built from the package name. The chooser lets the user pick the
		// target app.
		Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);
		sendIntent.putExtra(  Intent.EXTRA_TEXT, "https://share.example/pages/game");
		sendIntent.setType("text/plain");
		sendIntent.putExtra(Intent.EXTRA_STREAM,
		Uri.parse("android.resource://" + getPackageName() + "/" + R.drawable.icon));
		startActivity(Intent.createChooser(sendIntent,"Please Share a Link on FB to start Game"));
	
	}
	
	
	@Override
    public void onPause() {
        super.onPause();
        
		// Ads, director and music are paused after super.onPause, and onResume resumes the same
		// three in the same order.
		adView.pause();
		 startAppAd.onPause();
		CCDirector.sharedDirector().pause();
		
		SoundManager.sharedSoundManager().pauseMusic();
    }

	@Override
    public void onResume() {
        super.onResume();
        adView.resume();
        startAppAd.onResume();
		CCDirector.sharedDirector().resume();
		
		SoundManager.sharedSoundManager().resumeMusic();
    }

	@Override
	public void onDestroy() {
		super.onDestroy();		
		// Frees the banner, releases the sound manager through Global.uninitialize and drops every
		// cached texture.
		adView.destroy();
		Global.uninitialize();
		CCTextureCache.sharedTextureCache().removeAllTextures();		
		
	}
	
	
	 public void rate_dlg()
	    {
	    	AlertDialog.Builder dlg_Rate=new AlertDialog.Builder(this);
			dlg_Rate.setTitle(" Share "+getString(R.string.app_name));
			dlg_Rate.setMessage("If you like " +getString(R.string.app_name)+ " app. Please take a Moment to Share it.Thanks for Your Support !");
	    	dlg_Rate.setPositiveButton("Share", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Share launches the share chooser; dismissing the dialog any other way leaves
					// the game running.
					shaingfacebook();
				}
			});
	    	dlg_Rate.setNeutralButton("Exit", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Ends the whole process, which is the only way out that onBackPressed offers.
					System.exit(0);
					
					
				}
			});
	    	
	    	dlg_Rate.show();
	    }
	    
	  @Override
	   	public void onBackPressed() {
	    	Log.i("Tag", "---onBackPressed");
	    	
	    	
	    	 startAppAd.onBackPressed();
		    
		    	 rate_dlg();
			
	    }
	    
	    

}
