/*
 * Extends a list preference so that its dialog rows carry images. The constructor reads an array
 * of drawable ids named by the first attribute of the CustomListPreference styleable.
 * onPrepareDialogBuilder hands those ids, the entries and the stored choice's position to
 * CustomArrayAdapter.
 */
package com.jalbeza.app.talking_goat.preferences;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.preference.ListPreference;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;

import com.jalbeza.app.talking_goat.Const;
import com.jalbeza.app.talking_goat.R;

public class CustomListPreference extends ListPreference implements Const {

	private int[] resourceIds = null;
	
	public CustomListPreference(Context context, AttributeSet attrs) {    
		super(context, attrs);
		TypedArray allowedAttributes = context.obtainStyledAttributes(attrs, R.styleable.CustomListPreference);	
		Resources resources = context.getResources();
		// Index 0 is the first attribute of the styleable; the resource it names is read as an
		// array of drawable ids, one per entry.
		TypedArray resourceIdsT = resources.obtainTypedArray(allowedAttributes.getResourceId(0, 0));
		resourceIds = new int[resourceIdsT.length()];
		
		for(int i = 0; i < resourceIdsT.length(); i++) {
			// An item that is not a resource reference becomes -1.
			resourceIds[i] = resourceIdsT.getResourceId(i, -1);
		}
		// Both typed arrays are recycled once their ids are copied into a plain int array.
		resourceIdsT.recycle();
		
		allowedAttributes.recycle();
	}

	@Override
	protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
		SharedPreferences prefs = getSharedPreferences();
		// When nothing is stored, "1" is looked up; a value that is not among the entry values
		// gives -1, so no row is checked.
		int mCheckedItem = findIndexOfValue(prefs.getString(getKey(), "1"));
		
	    ArrayAdapter<CharSequence> arrayAdapter = new CustomArrayAdapter(getContext(),
	            R.layout.listitem,
	            getEntries(),
	            resourceIds,
	            mCheckedItem);
		
		// The preference itself receives row clicks as the dialog's click listener.
		builder.setAdapter(arrayAdapter, this);
		super.onPrepareDialogBuilder(builder);	
	}

}
