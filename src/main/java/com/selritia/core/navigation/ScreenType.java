/*
 * Each constant builds a new instance of its screen through createScreen. GameManager calls it on
 * a type's first show and caches the result under the constant's ordinal, so reordering the
 * constants changes the cache keys.
 */
package com.selritia.core.navigation;

import com.badlogic.gdx.Screen;

import game.screen.LevelScreen;
import game.screen.ResultScreen;
import app.minigame.screens.GarsaZoMenu;

public enum ScreenType {
    SELECT_MINI_GAME {
        @Override
        protected Screen createScreen() {
            return new GarsaZoMenu();
        }
    },
    BUBBLE_SMASHER_GAME {
        @Override
        protected Screen createScreen() {
            return new LevelScreen();
        }
    },
    BUBBLE_SMASHER_GAME_OVER {
        @Override
        protected Screen createScreen() {
            return new ResultScreen();
        }
    };

    protected abstract Screen createScreen();
}
