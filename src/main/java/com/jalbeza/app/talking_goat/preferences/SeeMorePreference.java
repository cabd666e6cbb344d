/*
 * Renders a preference as a clickable link row. Attributes under a fixed XML namespace give a URL,
 * a label, two optional icons, and resource ids for text size and colour; a missing one becomes ""
 * or 0. onCreateView inflates a layout, applies whichever values are positive or present, and
 * opens the URL in a viewing activity on click. The label and icon setters only affect views
 * created after the call, while the click handler reads url at the moment of the tap.
 */
package com.jalbeza.app.talking_goat.preferences;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.preference.Preference;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalbeza.app.talking_goat.Const;
import com.jalbeza.app.talking_goat.R;

public class SeeMorePreference extends Preference implements Const{

	private String url = "";
	private String label = "";
	private int iconId;
	private int iconGpId;
	/**
	 * Holds the most recently inflated view, which onCreateView returns.
	 */
	private View layout;
	private int textSize;
	private int textColor;
	/**
	 * XML namespace under which every custom attribute of this preference is looked up; it is not
	 * opened as a link.
	 */
	private static final String CAMOCODE = "http://camocode.com";
	
	public SeeMorePreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		initPreference(context, attrs);
	}

	private String getAttributeStringValue(AttributeSet attrs, String namespace,
			String name, String defaultValue) {
		// An attribute absent from the XML comes back as null and is replaced by the given
		// default.
		String value = attrs.getAttributeValue(namespace, name);
	    if (value == null)
	    	value = defaultValue;
	 
	    return value;
	}

	public int getIconGpId() {
		return iconGpId;
	}

	public int getIconId() {
		return iconId;
	}

	public String getLabel() {
		return label;
	}

	public String getUrl() {
		return url;
	}

	/**
	 * Both constructors route through here, so every instance reads its values from XML the same
	 * way.
	 */
	private void initPreference(Context context, AttributeSet attrs) {
		setValuesFromXml(attrs);
	}

	@Override
	public void onBindView(View view) {
		super.onBindView(view);
	}

	@Override
	protected View onCreateView(ViewGroup parent) {

		try {
			LayoutInflater li = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			layout = li.inflate(R.layout.link_preference_big_green, parent, false);
			
			// 0, the value when the attribute is absent, leaves this image as the layout defines
			// it.
			if (iconGpId > 0) {
				ImageView imageGPIcon = (ImageView) layout.findViewById(R.id.imageGPIcon);
			    imageGPIcon.setVisibility(View.VISIBLE);
				imageGPIcon.setImageDrawable(getContext().getResources().getDrawable(iconGpId));
			}

		    TextView txv = (TextView)layout.findViewById(R.id.txvLinkDescription);
			// A null label, which setLabel allows, is shown as the text "null".
			txv.setText(String.valueOf(label));
			// Both are resource ids; only values above 0 change the layout's own size and colour.
			if (textSize > 0)
				txv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(textSize));
			if (textColor > 0) {
				txv.setTextColor(getContext().getResources().getColor(textColor));
			}
		    // The icon is drawn to the left of the text at its intrinsic size.
		    if (iconId > 0)	
		    	txv.setCompoundDrawablesWithIntrinsicBounds(getContext().getResources().getDrawable(iconId), null, null, null);
		    
		    layout.setOnClickListener(new View.OnClickListener()  {
	            @Override
	            public void onClick(View v) {
	            	// The URL is parsed at click time, so a later setUrl changes where the tap
	            	// leads.
	            	getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	            }
	        });
		} catch(Exception e) {
			// Any failure while building the row is logged, and whatever view was already inflated
			// is still returned.
			Log.e("talking_goat", "Error creating link preference", e);
		}
		return layout;
	}

	@Override
	protected Object onGetDefaultValue(TypedArray a, int index) {
		// The XML default value is taken as a string.
		return (String)a.getString(index);
	}

	public void setIconGpId(int iconIdGp) {
		this.iconGpId = iconIdGp;
	}

	public void setIconId(int iconId) {
		this.iconId = iconId;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	private void setValuesFromXml(AttributeSet attrs) {
		url = getAttributeStringValue(attrs, CAMOCODE, "url", "");
		label = getAttributeStringValue(attrs, CAMOCODE, "label", "");
		// getAttributeResourceValue yields 0 when the attribute is missing or not a resource
		// reference, so 0 means "unset" for each of these four ids.
		iconId = attrs.getAttributeResourceValue(CAMOCODE, "icon", 0);
		iconGpId = attrs.getAttributeResourceValue(CAMOCODE, "iconGp", 0);
		textSize = attrs.getAttributeResourceValue(CAMOCODE, "textSize", 0);
		textColor = attrs.getAttributeResourceValue(CAMOCODE, "textColor", 0);
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public SeeMorePreference(Context context, AttributeSet attrs, int defStyle ) {
		super(context, attrs, defStyle);
		
		initPreference(context, attrs);
	}
}
