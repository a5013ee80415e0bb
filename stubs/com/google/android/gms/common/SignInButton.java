/*
 * Stand-in for Google Play services (not served by Maven Central): the sign-in button, a plain button
 * inflated from the layout, which gives its word.
 */
package com.google.android.gms.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class SignInButton extends Button {

	public SignInButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
