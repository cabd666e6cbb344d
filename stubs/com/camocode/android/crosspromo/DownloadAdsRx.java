// Stand-in for the cross-promotion service (not rebuilt): instead of downloading recommended apps
// it serves a short list of its own and shows it in a settings category or a list view.
package com.camocode.android.crosspromo;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

public class DownloadAdsRx {

    /** Recommended apps: name, icon, link. */
    static final String[] NAMES = {"Bubble Pop", "Photo Puzzle", "Night Sky Wallpaper"};
    static final int[] ICONS = {android.R.drawable.ic_menu_gallery, android.R.drawable.ic_menu_crop,
            android.R.drawable.ic_menu_day};
    static final String[] LINKS = {"https://example.com/apps/bubble-pop",
            "https://example.com/apps/photo-puzzle", "https://example.com/apps/night-sky"};

    /**
     * Adds one preference per app to the category; a click opens the app's link.
     */
    public DownloadAdsRx(PreferenceCategory category, Context context, AdLocations location) {
        for (int i = 0; i < NAMES.length; i++) {
            Preference preference = new Preference(context);
            preference.setTitle(NAMES[i]);
            preference.setIcon(ICONS[i]);
            preference.setIntent(linkIntent(i));
            category.addPreference(preference);
        }
    }

    /**
     * Shows the apps in the list, icon beside name; a click opens the app's link.
     */
    public DownloadAdsRx(ListView listView, final Context context) {
        listView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, NAMES) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setCompoundDrawablesWithIntrinsicBounds(ICONS[position], 0, 0, 0);
                return view;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    context.startActivity(linkIntent(position).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                } catch (ActivityNotFoundException e) {
                    // No browser: nothing to open.
                }
            }
        });
    }

    private static Intent linkIntent(int i) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(LINKS[i]));
    }
}
