/*
 * Checks the live-wallpaper settings screen. The video picker dialog lists six backgrounds with
 * thumbnails, stores the pick under PREF_SELECTED_VIDEO and shows it as the summary. The two
 * switches flip their stored booleans, and the recommended-apps category ends in a styled see-more
 * row that opens a Play Store search. A second test starts from a stored choice and checks how the
 * change listener turns values into labels. click taps a preference by finding its row in the
 * activity's list adapter.
 */
package com.jalbeza.app.talking_goat.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceManager;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jalbeza.app.talking_goat.R;
import com.jalbeza.app.talking_goat.preferences.CustomListPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class VideoPreferenceActivityTest {

  @Test
  public void selectVideoAndSwitchesAreStoredForTheService() {
    VideoPreferenceActivity activity = Robolectric.setupActivity(VideoPreferenceActivity.class);
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
    Preference select = activity.getPreferenceScreen().findPreference("select_video");
    // With nothing stored, the summary is the first background.
    assertEquals("Background 1", select.getSummary());

    click(activity, select);
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    ListView rows = dialog.getListView();
    assertEquals(6, rows.getAdapter().getCount());
    // Builds row 2 straight from the adapter so its thumbnail and label can be inspected without
    // laying out the list.
    android.view.View row = rows.getAdapter().getView(2, null, rows);
    assertNotNull(((ImageView) row.findViewById(R.id.image)).getDrawable());
    assertEquals("Background 3", ((CheckedTextView) row.findViewById(R.id.check)).getText());
    // Row 0 is checked because the current value is Background 1.
    assertTrue(((CheckedTextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.check)).isChecked());
    // Position 2 and id 2 select the third entry, the row built above.
    rows.performItemClick(row, 2, 2);
    // The row's click closes the dialog on a device; under Robolectric the close is done here.
    dialog.dismiss();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("Background 3", prefs.getString("PREF_SELECTED_VIDEO", null));
    assertEquals("Background 3", select.getSummary());

    click(activity, activity.getPreferenceScreen().findPreference("prefSettingsShortcut"));
    click(activity, activity.getPreferenceScreen().findPreference("prefSettingsSound"));
    // Each switch starts at its default and one tap flips it, leaving shortcut false and sound
    // true; the fallbacks passed to getBoolean are the opposite values, so a missing key fails the
    // test.
    assertFalse(prefs.getBoolean("prefSettingsShortcut", true));
    assertTrue(prefs.getBoolean("prefSettingsSound", false));

    PreferenceCategory apps = (PreferenceCategory) activity.getPreferenceScreen().findPreference("recommendedApps");
    // More than one entry means at least one app besides the see-more row.
    assertTrue(apps.getPreferenceCount() > 1);
    // getView with no convertView inflates the row so its text view can be checked.
    android.view.View seeMoreRow = apps.findPreference("seeMore").getView(null, activity.getListView());
    TextView seeMore = seeMoreRow.findViewById(R.id.txvLinkDescription);
    assertEquals("See more apps", seeMore.getText().toString());
    // The size and the colour come from resources; the 0.01 tolerance allows for float rounding of
    // the pixel size.
    assertEquals(activity.getResources().getDimension(R.dimen.see_more_text_size), seeMore.getTextSize(), 0.01f);
    assertEquals(activity.getResources().getColor(R.color.see_more_text), seeMore.getCurrentTextColor());
    // Index 0 of the compound drawables is the left one, so an icon sits left of the text.
    assertNotNull(seeMore.getCompoundDrawables()[0]);
    seeMoreRow.performClick();
    Intent opened = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, opened.getAction());
    // The search is for "talking pet", with the space encoded as %20, limited to apps.
    assertEquals("https://play.google.com/store/search?q=talking%20pet&c=apps", opened.getDataString());
  }

  @Test
  public void storedVideoIsPreselectedAndLabelsAreLookedUpByValue() {
    // commit() writes synchronously, so the activity built next already sees the stored value.
    PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
        .putString("PREF_SELECTED_VIDEO", "Background 4").commit();
    VideoPreferenceActivity activity = Robolectric.setupActivity(VideoPreferenceActivity.class);
    CustomListPreference select = (CustomListPreference) activity.getPreferenceScreen().findPreference("select_video");
    assertEquals("Background 4", select.getValue());
    assertEquals("Background 4", select.getSummary());

    // The lookup matches "background 5" to the label "Background 5" regardless of case; a value
    // with no entry, such as "Background 9", gives an empty summary.
    select.getOnPreferenceChangeListener().onPreferenceChange(select, "background 5");
    assertEquals("Background 5", select.getSummary());
    select.getOnPreferenceChangeListener().onPreferenceChange(select, "Background 9");
    assertEquals("", select.getSummary());
  }

  /** The user taps the preference's row in the settings list. */
  private static void click(VideoPreferenceActivity activity, Preference preference) {
    ListView list = activity.getListView();
    ListAdapter adapter = list.getAdapter();
    for (int i = 0; i < adapter.getCount(); i++) {
      // An identity check: the adapter item has to be this very Preference object.
      if (adapter.getItem(i) == preference) {
        // A null view is passed, so the tap reaches the list's item click listener by position
        // alone.
        list.performItemClick(null, i, i);
        return;
      }
    }
    // Fails when no adapter item is this preference object.
    throw new AssertionError("no row for " + preference.getKey());
  }
}
