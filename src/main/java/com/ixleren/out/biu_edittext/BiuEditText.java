package com.ixleren.out.biu_edittext;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The edit text of the app's forms, used from layouts
 */
public class BiuEditText extends EditText {

	/**
	 * Only the two-argument constructor exists, so this view is built by layout inflation.
	 */
	public BiuEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
