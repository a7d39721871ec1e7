/*
 * Holds helpers for Android UI chores in one eagerly created singleton: progress and alert
 * dialogs, starting activities, toasts and scaling a bitmap to a view. The single pDialog field
 * links showProgressDialog, dismissProgressDialog and isProgressDialogShowing, so only the most
 * recently shown progress dialog is tracked.
 */
package com.elvelor.pocketwhipfree.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.Toast;

public class Util {
    /**
     * Public and mutable; AccelerometerSensor reads it to decide whether to add debug text.
     */
    public static boolean DEBUG = true;
    private static Util utilInstance = new Util();
    AlertDialog.Builder builder;
    /**
     * The one progress dialog this singleton tracks; showing a new one replaces the reference.
     */
    private ProgressDialog pDialog = null;

    private Util() {

    }

    public static Util getInstance() {
        return utilInstance;
    }

    /**
     * Dismisses any tracked dialog first, then shows one with an empty title that is indeterminate
     * and cancelable. Any Throwable is swallowed, so on failure pDialog keeps its old reference.
     */
    public void showProgressDialog(String message, Activity parent) {
        try {
            dismissProgressDialog();
            pDialog = ProgressDialog.show(parent, "", message, true,
                    true);
        } catch (Throwable throwable) {

        }

    }

    /**
     * pDialog is not cleared after dismissal, so callers should rely on isShowing rather than a
     * null check.
     */
    public void dismissProgressDialog() {
        try {
            if (pDialog != null) {
                pDialog.dismiss();
            }

        } catch (Throwable throwable) {

        }

    }

    public boolean isProgressDialogShowing() {
        return (pDialog != null && pDialog.isShowing());
    }

    public void showAlertDialog(String title, String message, Activity parent) {
        builder = new AlertDialog.Builder(parent);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.show();
    }

    public void launchActivity(Activity parent, Class launchClass) {
        Intent intent = new Intent(parent, launchClass);
        parent.startActivity(intent);
    }

    public void launchActivity(Activity parent, Class launchClass, boolean bExcludeFromHistory) {
        Intent intent = new Intent(parent, launchClass);
        if (bExcludeFromHistory) {
            // The started activity leaves no back-stack entry once the user leaves it and is
            // hidden from recents. setFlags replaces any flags already on the intent.
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

        }
        parent.startActivity(intent);
    }

    public void raiseToast(String message, Activity parent, int toastLength) {
        Toast.makeText(parent, message, toastLength).show();
    }

    /**
     * Scales to the view's current width and height on each axis separately, so the aspect ratio
     * is not kept. For example, a 200x100 image and a 400x300 view give scales of 2 and 3.
     */
    public BitmapDrawable resizeBitmap(Activity activity, int resourceID, View destination) {
        Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), resourceID);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int newWidth = destination.getWidth();
        int newHeight = destination.getHeight();
        // calculate the scale
        float scaleWidth = (float) newWidth / bitmap.getWidth();
        float scaleHeight = (float) newHeight / bitmap.getHeight();
        // createa matrix for the manipulation
        Matrix matrix = new Matrix();
        // resize the bit map
        matrix.postScale(scaleWidth, scaleHeight);

        // recreate the new Bitmap
        Bitmap resizedBitmap = Bitmap.createBitmap(
                bitmap, 0, 0, width, height, matrix, true);
        // make a Drawable from Bitmap to allow to set the BitMap
        // to the ImageView, ImageButton or what ever
        return new BitmapDrawable(resizedBitmap);
    }
}
