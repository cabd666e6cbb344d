/*
 * Supplies the rows of a single-choice list. Each row shows an image taken from a parallel array
 * of drawable ids, plus the entry text. Only the row at the index given at construction is
 * checked.
 */
package com.jalbeza.app.talking_goat.preferences;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import com.jalbeza.app.talking_goat.R;

import java.util.Arrays;

public class CustomArrayAdapter extends ArrayAdapter<CharSequence> {

    private int index = 0;
    private int[] resourceIds = null;

    public CustomArrayAdapter(Context context, int resource, CharSequence[] entries, int[] resourceIds, int index) {
        super(context, resource, entries);
        this.index = index;
		// The id array is indexed by row position, so it needs at least as many ids as there are
		// entries; otherwise getView throws ArrayIndexOutOfBoundsException.
		this.resourceIds = Arrays.copyOf(resourceIds, resourceIds.length);
    }

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {    
		// The cast requires the adapter's context to be an Activity.
		LayoutInflater inflater = ((Activity) getContext()).getLayoutInflater();        
		View view = inflater.inflate(R.layout.listitem, parent, false);            
		            
		ImageView imageView = (ImageView) view.findViewById(R.id.image);
		// The launcher icon id serves as a marker for "no image", so such a row hides its image
		// view.
		if(R.drawable.ic_launcher == resourceIds[position])
			imageView.setVisibility(View.GONE);
		else
			imageView.setImageResource(resourceIds[position]); 
		
		CheckedTextView checkedTextView = (CheckedTextView) view.findViewById(R.id.check);
		checkedTextView.setText((CharSequence) this.getItem(position));
				
		// Every row is inflated fresh, so rows other than the index keep the layout's unchecked
		// state.
		if (position == index)
			checkedTextView.setChecked(true);
		return view;            
	}
}
