/*
 * Produces a blurred copy of what an Activity currently shows and uses it as a view's background.
 * setBlurBackground stores its arguments in the static fields, captureScreen grabs the window's
 * drawing cache, and applyBlur shrinks, blurs, enlarges and applies the image before the fields
 * are cleared.
 */
package com.android.liduoduo.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.Display;
import android.view.View;

/**
 * Blurs a screenshot of the calling Activity and sets it as the background of a given view,
 * holding the view and context in static fields only while it blurs.
 */
public class BlurBackground {

	/**
	 * Holds a value only during setBlurBackground; applyBlur reads this field and context, so it
	 * depends on that call having set them.
	 */
	private static View backgroundView;
    
	private static Context context;

	private static Bitmap captureScreen(Activity activity) {
		View view = activity.getWindow().getDecorView();
		view.buildDrawingCache();
		Display display = activity.getWindowManager().getDefaultDisplay();
		// The crop uses the display size, starting at the top-left corner of the decor view's
		// cache.
		int widthPixels = display.getWidth();
		int heightPixels = display.getHeight();
		view.setDrawingCacheEnabled(true);
		Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache(), 0, 0, widthPixels, heightPixels);
		view.destroyDrawingCache();
		return bitmap;
	}
	
	private static void applyBlur(Bitmap source) {
		long start = System.currentTimeMillis();
		Bitmap scaledBitmap = scaleDown(source);
		// A mutable copy gives the blur output somewhere to land.
		Bitmap bitmap = scaledBitmap.copy(scaledBitmap.getConfig(),true);  
		RenderScript rs = RenderScript.create(context);  
	    final Allocation input = Allocation.createFromBitmap(rs, scaledBitmap, Allocation.MipmapControl.MIPMAP_NONE,  
	            Allocation.USAGE_SCRIPT);  
	    final Allocation output = Allocation.createTyped(rs, input.getType());  
	    final ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));  
	    // Radius 20 at quarter size spreads over roughly 80 screen pixels once scaled back up by
	    // 4; the intrinsic accepts radii above 0 up to 25.
	    script.setRadius(20.f);  
	    script.setInput(input);  
	    script.forEach(output); 
	    output.copyTo(bitmap);  
	    Bitmap scaledBack = scaleUp(bitmap);
	    BitmapDrawable drawable = new BitmapDrawable(context.getResources(), scaledBack);
	    backgroundView.setBackground(drawable);
	    rs.destroy();
	    long end = System.currentTimeMillis();
	    long takeAway = end - start;
	    Logger.debug("dev.log", "blur take away:" + takeAway + "ms");
	}    
	
	public static void setBlurBackground(View backgroundView, Context context) {
		BlurBackground.backgroundView = backgroundView;
		BlurBackground.context = context;
		// context must be an Activity, since it is cast for the capture.
		applyBlur(captureScreen((Activity)BlurBackground.context));
		BlurBackground.backgroundView = null;
		BlurBackground.context = null;
	}
	
	private static Bitmap scaleUp(Bitmap bitmap) {
		Matrix matrixB = new Matrix();
		matrixB.postScale(4, 4);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrixB, true);
	}
	
	/**
	 * Example: a 1080x1920 capture becomes 270x480 here and 1080x1920 again in scaleUp.
	 */
	private static Bitmap scaleDown(Bitmap bitmap) {
		Matrix matrixB = new Matrix();
		matrixB.postScale(0.25f, 0.25f);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrixB, true);
	}
}
