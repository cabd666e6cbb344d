/*
 * Sets up the app in create: it turns on back-key capture, builds the shared asset manager and
 * camera, hands itself and the ad handler to GameManager, shows a LoadingScreen aimed at the
 * mini-game selection, then asks the handler to load ads. dispose releases GameManager's screens
 * before the shared assets.
 */
package app.main;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.selritia.core.navigation.GameManager;
import com.selritia.core.navigation.ScreenType;
import app.minigame.screens.LoadingScreen;

public class VirtualSelriTia extends Game implements PrefsHolder {

    private AdHandler adHandler;

    public VirtualSelriTia(AdHandler handler){
        adHandler = handler;
    }


    public void create () {
        Gdx.input.setCatchBackKey(true);
        Assets.init();
        GameManager.getInstance().init(VirtualSelriTia.this, adHandler);
        setScreen(new LoadingScreen(this, ScreenType.SELECT_MINI_GAME, false));
        Gdx.app.log("virtual-pet", "create" + VirtualSelriTia.class.getName());
        adHandler.loadAdMob();

    }

    public void dispose () {
        Gdx.app.log("virtual-pet", "dispose" + VirtualSelriTia.class.getName());
        GameManager.getInstance().disposeAll();
        Assets.dispose();
    }

    public void showScreen(final ScreenType screen) {
        // postRunnable runs the switch at the start of a later frame on the render thread, so
        // showScreen can be called from any thread.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                GameManager.getInstance().show(screen);
            }
        });


    }
    @Override
    protected void finalize() throws Throwable {
        Gdx.app.log("virtual-pet", "finalize" + VirtualSelriTia.class.getName());
        super.finalize();
    }
}
