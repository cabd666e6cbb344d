package app.main;

import i.a.a.g;
import i.a.a.n_2;

public interface PrefsHolder {

    /**
     * An interface field is implicitly static final, so this is created once and shared by every
     * implementer.
     */
    n_2 preferences = g.a.getPreferences("virtual_pet_mini_games_pref");
}
