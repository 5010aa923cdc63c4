/*
 * Opens the subscription screen from the header's subscribe text, with no extras. It is started
 * through getActivity() rather than the fragment's cached activity field.
 */
package com.elvanor.profile;

import android.content.Intent;
import android.view.View;

import com.elvanor.activity.MySubscibeActivity;

class SubscribeClickListener implements View.OnClickListener {
	final HomeFragment fragment;

	SubscribeClickListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(),
				MySubscibeActivity.class);
		fragment.getActivity().startActivity(intent);
	}
}
