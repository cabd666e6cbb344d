/*
 * Every class that implements this interface shares one preferences store through this constant.
 */
package app.main;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public interface PrefsHolder {

    Preferences preferences = Gdx.app.getPreferences("virtual_pet_mini_games_pref");
}
