/*
 * Click listener that dismisses its EditCommentPop on any click; it is attached to the popup's
 * content view.
 */
package com.elvanor.widget;

import android.view.View;
import android.view.View.OnClickListener;

class EditCommentDismissListener implements OnClickListener{
	final EditCommentPop popup;

	EditCommentDismissListener(EditCommentPop popup){this.popup=popup;}
	@Override
	public void onClick(View v) 
	{popup.dismiss();}
	
}
