/*
 * Click listener that dismisses its ClickDismissPop on any click, whichever view fired it.
 */
package com.elvanor.widget;

import android.view.View;
import android.view.View.OnClickListener;

class ClickDismissListener implements OnClickListener{
	final ClickDismissPop popup;

	ClickDismissListener(ClickDismissPop popup){this.popup=popup;}
	@Override
	public void onClick(View v) 
	{popup.dismiss();}
	
}
