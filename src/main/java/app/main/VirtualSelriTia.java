package app.main;

import com.selritia.core.navigation.GameManager;
import com.selritia.core.navigation.ScreenType;
import app.minigame.screens.LoadingScreen;
import i.a.a.f;
import i.a.a.g;

public class VirtualSelriTia extends f implements PrefsHolder {

    private AdHandler adHandler;

    public VirtualSelriTia(AdHandler handler){
        adHandler = handler;
    }


    /**
     * Assets.init comes first so that assetManager exists before the game manager and the first
     * screen are built.
     */
    public void b () {
        g.d.a(true);
        Assets.init();
        GameManager.getInstance().init(VirtualSelriTia.this, adHandler);
        e(new LoadingScreen(VirtualSelriTia.this, ScreenType.SELECT_MINI_GAME, false));
        g.a.log("virtual-pet", "create" + VirtualSelriTia.class.getName());
        adHandler.loadAdMob();

    }

    /**
     * Game screens are released through GameManager before the shared assets go.
     */
    public void dispose () {
        g.a.log("virtual-pet", "dispose" + VirtualSelriTia.class.getName());
        GameManager.getInstance().disposeAll();
        Assets.dispose();
    }

    /**
     * Deferred through postRunnable, so the switch happens on a later loop pass, not inside this
     * call.
     */
    public void showScreen(final ScreenType screen) {
        g.a.postRunnable(new Runnable() {
            @Override
            public void run() {
                GameManager.getInstance().show(screen);
            }
        });


    }
    @Override
    protected void finalize() throws Throwable {
        g.a.log("virtual-pet", "finalize" + VirtualSelriTia.class.getName());
        super.finalize();
    }
}
