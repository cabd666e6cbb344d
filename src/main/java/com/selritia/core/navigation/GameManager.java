/*
 * A lazily created singleton that caches one Screen per ScreenType, keyed by ordinal, and switches
 * the app between them. init must run before show, because show does nothing while app is null. A
 * screen is built on its first show and reused after that. disposeAll disposes every cached screen
 * and drops the instance, so the next getInstance builds a new one.
 */
package com.selritia.core.navigation;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.utils.IntMap;

import app.main.AdHandler;
import app.main.VirtualSelriTia;

public final class GameManager {

    private static VirtualSelriTia app;
    private static GameManager instance;

    private AdHandler settings;
    private IntMap<Screen> screens = new IntMap<>();

    private GameManager() {
    }

    public static GameManager getInstance() {
        if (instance == null) {
            instance = new GameManager();
        }

        return instance;
    }

    public void disposeAll() {
        for (Screen s : screens.values()) {
            s.dispose();
        }
        screens.clear();
        instance = null;
    }

    public void unload(ScreenType screenType) {
        if (!screens.containsKey(screenType.ordinal())) return;
        // The removed screen is disposed even when it is the one currently set on the app.
        screens.remove(screenType.ordinal()).dispose();
    }

    public Screen getScreen() {
        return app.getScreen();
    }

    public VirtualSelriTia getApp() {
        return app;
    }

    public AdHandler getSettings() {
        return settings;
    }

    public void init(VirtualSelriTia app, AdHandler settings) {
        this.app = app;
        this.settings = settings;
    }

    public void show(ScreenType type) {
        // With no app there is nowhere to set a screen, so nothing is created or cached.
        if (app == null) return;

        if (!screens.containsKey(type.ordinal())) {
            screens.put(type.ordinal(), type.createScreen());
        }
        app.setScreen(screens.get(type.ordinal()));
    }
}
