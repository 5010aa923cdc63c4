/*
 * Finishes the given activity when a dialog button is clicked, when the dialog is cancelled, or
 * when the listener runs as a task, for example from InactivityTimer.
 */
package com.elvanor.i.capture;

import android.app.Activity;
import android.content.DialogInterface;

public final class FinishListener implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener, Runnable
{
    
    private final Activity activity;
    
    public FinishListener(Activity activity)
    {
        this.activity = activity;
    }
    
    public void onCancel(DialogInterface dialogInterface)
    {
        run();
    }
    
    public void onClick(DialogInterface dialogInterface, int i)
    {
        run();
    }
    
    public void run()
    {
        activity.finish();
    }
    
}
