/*
 * Loads all images, texture atlases, sounds and the music track for the bubble_smasher mini-game
 * in one constructor, and releases them in one dispose call. Assets are reached through public
 * final fields and through indexed lists, where the list position is the lookup key. That makes
 * the order of the constructor's add calls part of what callers depend on. The two id lists hold
 * positions in bubbleAnimations rather than resources. Assets.initGarsaZo and
 * Assets.disposeGarsaZo create and release the shared instance kept in Assets.garsaZoAssets.
 */
package app.minigame.garsazo.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GarsaZoAssets {
    /**
     * backgrounds and backgroundAlphas run in parallel: entry i of one pairs with entry i of the
     * other, giving seven pairs at 0 to 6. The same Texture objects are also held by the
     * background fields, so these lists only refer to them.
     */
    public final List<Texture> backgrounds = new ArrayList<>();
    public final List<Texture> backgroundAlphas = new ArrayList<>();
    /**
     * Holds 18 atlases: 0 to 7 are bubbles/type1 to type8, 8 to 16 come from the animals folder,
     * and 17 is extra_life. The values 8 to 16 are exactly those stored in animalIds.
     */
    public final List<TextureAtlas> bubbleAnimations = new ArrayList<>();
    /**
     * Four atlases, matching the count of ids 8 to 11, which are the animalIds entries outside
     * butterflyIds.
     */
    public final List<TextureAtlas> flippedAnimations = new ArrayList<>();
    /**
     * Nine atlases, one for each entry of animalIds; positions 4 to 8 are the butterfly01 to
     * butterfly05 fall atlases, five like butterflyIds.
     */
    public final List<TextureAtlas> fallAnimations = new ArrayList<>();
    /**
     * Two splash atlases, at 0 and 1.
     */
    public final List<TextureAtlas> splashAnimations = new ArrayList<>();
    /**
     * Eleven textures: position n holds digits/n.png for n from 0 to 9, so a digit value is its
     * own index; position 10 is plus.png.
     */
    public final List<Texture> digitTextures = new ArrayList<>();
    /**
     * Not resources but positions in bubbleAnimations: 8 to 16, the atlases loaded from the
     * animals folder.
     */
    public final List<Integer> animalIds = new ArrayList<>();
    /**
     * The subset 12 to 16 of animalIds, the positions of the motyl01 to motyl05 atlases in
     * bubbleAnimations.
     */
    public final List<Integer> butterflyIds = new ArrayList<>();
    /**
     * Each Texture field owns its texture from the constructor until dispose releases it.
     */
    public final Texture againButton;
    public final Texture arrow;
    public final Texture lifeIcon1;
    public final Texture lifeIcon2;
    public final Texture lifeIcon3;
    public final Texture pauseIcon;
    public final Texture pauseButton;
    public final Texture pauseBoard;
    public final Texture pauseMenu;
    public final Texture restartButton;
    public final Texture resumeButton;
    public final Texture videoButton;
    public final Texture bubblesOver1;
    public final Texture bubblesOver2;
    public final Texture bottomGraphic;
    public final Texture background1;
    public final Texture background1Alpha;
    public final Texture background2;
    public final Texture background2Alpha;
    public final Texture background3;
    public final Texture background3Alpha;
    public final Texture background4;
    public final Texture background4Alpha;
    public final Texture background5;
    public final Texture background5Alpha;
    public final Texture background6;
    public final Texture background6Alpha;
    /**
     * Loads background06.jpg a second time as a separate Texture. Position 6 of backgrounds
     * therefore pairs that image with background07_alpha.png, and this texture is disposed on its
     * own like the others.
     */
    public final Texture background6Copy;
    public final Texture background7Alpha;
    /**
     * Six sounds: 0 to 2 are splash01 to splash03, and 3 to 5 are kill_bee, kill_bird and
     * kill_butterfly.
     */
    public final List<Sound> splashSounds = new ArrayList<>();
    /**
     * All three start at 1.0; nothing in this class reads or changes them.
     */
    public float scale = 1.0F;
    public float soundVolume = 1.0F;
    public float musicVolume = 1.0F;
    /**
     * A libGDX Music streams its file instead of holding it in memory the way a Sound does. Only
     * the constructor assigns it here.
     */
    public Music music;

    /**
     * Each Texture, TextureAtlas, Sound and Music is allocated as soon as it is created. The
     * constructor therefore needs libGDX's GL context, normally on the render thread, and does all
     * its file loading before returning. A missing or unreadable file throws out of the
     * constructor.
     */
    public GarsaZoAssets() {
        this.againButton = new Texture(Gdx.files.internal("mini_games/bubble_smasher/again.png"));
        this.arrow = new Texture(Gdx.files.internal("mini_games/bubble_smasher/arrow.png"));
        this.lifeIcon1 = new Texture(Gdx.files.internal("mini_games/bubble_smasher/other/lives01.png"));
        this.lifeIcon2 = new Texture(Gdx.files.internal("mini_games/bubble_smasher/other/lives02.png"));
        this.lifeIcon3 = new Texture(Gdx.files.internal("mini_games/bubble_smasher/other/lives03.png"));
        this.pauseIcon = new Texture(Gdx.files.internal("mini_games/bubble_smasher/other/pause_icon.png"));
        this.pauseButton = new Texture(Gdx.files.internal("mini_games/bubble_smasher/other/pause.png"));
        this.pauseBoard = new Texture(Gdx.files.internal("mini_games/bubble_smasher/other/pause_board.png"));
        this.pauseMenu = new Texture(Gdx.files.internal("mini_games/bubble_smasher/other/pause_menu.png"));
        this.restartButton = new Texture(Gdx.files.internal("mini_games/bubble_smasher/other/pause_restart.png"));
        this.resumeButton = new Texture(Gdx.files.internal("mini_games/bubble_smasher/other/pause_resume.png"));
        this.videoButton = new Texture(Gdx.files.internal("mini_games/bubble_smasher/other/video.png"));
        this.bubblesOver1 = new Texture(Gdx.files.internal("mini_games/bubble_smasher/bubbles_over1.png"));
        this.bubblesOver2 = new Texture(Gdx.files.internal("mini_games/bubble_smasher/bubbles_over2.png"));
        this.bottomGraphic = new Texture(Gdx.files.internal("mini_games/bubble_smasher/other/bottom_graphic.png"));
        this.background1 = new Texture(Gdx.files.internal("mini_games/bubble_smasher/backgrounds/background01.jpg"));
        this.background1Alpha = new Texture(Gdx.files.internal("mini_games/bubble_smasher/backgrounds/background01_alpha.png"));
        this.background2 = new Texture(Gdx.files.internal("mini_games/bubble_smasher/backgrounds/background02.jpg"));
        this.background2Alpha = new Texture(Gdx.files.internal("mini_games/bubble_smasher/backgrounds/background02_alpha.png"));
        this.background3 = new Texture(Gdx.files.internal("mini_games/bubble_smasher/backgrounds/background03.jpg"));
        this.background3Alpha = new Texture(Gdx.files.internal("mini_games/bubble_smasher/backgrounds/background03_alpha.png"));
        this.background4 = new Texture(Gdx.files.internal("mini_games/bubble_smasher/backgrounds/background04.jpg"));
        this.background4Alpha = new Texture(Gdx.files.internal("mini_games/bubble_smasher/backgrounds/background04_alpha.png"));
        this.background5 = new Texture(Gdx.files.internal("mini_games/bubble_smasher/backgrounds/background05.jpg"));
        this.background5Alpha = new Texture(Gdx.files.internal("mini_games/bubble_smasher/backgrounds/background05_alpha.png"));
        this.background6 = new Texture(Gdx.files.internal("mini_games/bubble_smasher/backgrounds/background06.jpg"));
        this.background6Alpha = new Texture(Gdx.files.internal("mini_games/bubble_smasher/backgrounds/background06_alpha.png"));
        this.background6Copy = new Texture(Gdx.files.internal("mini_games/bubble_smasher/backgrounds/background06.jpg"));
        this.background7Alpha = new Texture(Gdx.files.internal("mini_games/bubble_smasher/backgrounds/background07_alpha.png"));
        // Pairs are added in matching order. Adding to one list without the other would shift
        // every later pair out of step.
        this.backgrounds.add(this.background1);
        this.backgroundAlphas.add(this.background1Alpha);
        this.backgrounds.add(this.background2);
        this.backgroundAlphas.add(this.background2Alpha);
        this.backgrounds.add(this.background3);
        this.backgroundAlphas.add(this.background3Alpha);
        this.backgrounds.add(this.background4);
        this.backgroundAlphas.add(this.background4Alpha);
        this.backgrounds.add(this.background5);
        this.backgroundAlphas.add(this.background5Alpha);
        this.backgrounds.add(this.background6);
        this.backgroundAlphas.add(this.background6Alpha);
        this.backgrounds.add(this.background6Copy);
        this.backgroundAlphas.add(this.background7Alpha);
        // ArrayList.add(index, element) inserts at that position. Because the indices given here
        // rise from 0 in order, each call simply appends; a skipped index would throw
        // IndexOutOfBoundsException.
        this.splashAnimations.add(0, new TextureAtlas(Gdx.files.internal("mini_games/bubble_smasher/splashes/bubble_splash.pack")));
        this.splashAnimations.add(1, new TextureAtlas(Gdx.files.internal("mini_games/bubble_smasher/splashes/bubble_splash2.pack")));
        this.splashSounds.add(0, Gdx.audio.newSound(Gdx.files.internal("mini_games/bubble_smasher/sounds/splash01.mp3")));
        this.splashSounds.add(1, Gdx.audio.newSound(Gdx.files.internal("mini_games/bubble_smasher/sounds/splash02.mp3")));
        this.splashSounds.add(2, Gdx.audio.newSound(Gdx.files.internal("mini_games/bubble_smasher/sounds/splash03.mp3")));
        this.splashSounds.add(3, Gdx.audio.newSound(Gdx.files.internal("mini_games/bubble_smasher/sounds/kill_bee.mp3")));
        this.splashSounds.add(4, Gdx.audio.newSound(Gdx.files.internal("mini_games/bubble_smasher/sounds/kill_bird.mp3")));
        this.splashSounds.add(5, Gdx.audio.newSound(Gdx.files.internal("mini_games/bubble_smasher/sounds/kill_butterfly.mp3")));
        this.music = Gdx.audio.newMusic(Gdx.files.internal("mini_games/bubble_smasher/sounds/music.mp3"));
        this.bubbleAnimations.add(0, new TextureAtlas(Gdx.files.internal("mini_games/bubble_smasher/bubbles/type1.pack")));
        this.bubbleAnimations.add(1, new TextureAtlas(Gdx.files.internal("mini_games/bubble_smasher/bubbles/type2.pack")));
        this.bubbleAnimations.add(2, new TextureAtlas(Gdx.files.internal("mini_games/bubble_smasher/bubbles/type3.pack")));
        this.bubbleAnimations.add(3, new TextureAtlas(Gdx.files.internal("mini_games/bubble_smasher/bubbles/type4.pack")));
        this.bubbleAnimations.add(4, new TextureAtlas(Gdx.files.internal("mini_games/bubble_smasher/bubbles/type5.pack")));
        this.bubbleAnimations.add(5, new TextureAtlas(Gdx.files.internal("mini_games/bubble_smasher/bubbles/type6.pack")));
        this.bubbleAnimations.add(6, new TextureAtlas(Gdx.files.internal("mini_games/bubble_smasher/bubbles/type7.pack")));
        this.bubbleAnimations.add(7, new TextureAtlas(Gdx.files.internal("mini_games/bubble_smasher/bubbles/type8.pack")));
        // From here the atlases come from the animals folder; position 8 is the first value in
        // animalIds.
        this.bubbleAnimations.add(8, new TextureAtlas(Gdx.files.internal("mini_games/bubble_smasher/animals/koliber.pack")));
        this.bubbleAnimations.add(9, new TextureAtlas(Gdx.files.internal("mini_games/bubble_smasher/animals/mucha.pack")));
        this.bubbleAnimations.add(10, new TextureAtlas(Gdx.files.internal("mini_games/bubble_smasher/animals/osa.pack")));
        this.bubbleAnimations.add(11, new TextureAtlas(Gdx.files.internal("mini_games/bubble_smasher/animals/pszczola.pack")));
        this.bubbleAnimations.add(12, new TextureAtlas(Gdx.files.internal("mini_games/bubble_smasher/animals/motyl01.pack")));
        this.bubbleAnimations.add(13, new TextureAtlas(Gdx.files.internal("mini_games/bubble_smasher/animals/motyl02.pack")));
        this.bubbleAnimations.add(14, new TextureAtlas(Gdx.files.internal("mini_games/bubble_smasher/animals/motyl03.pack")));
        this.bubbleAnimations.add(15, new TextureAtlas(Gdx.files.internal("mini_games/bubble_smasher/animals/motyl04.pack")));
        this.bubbleAnimations.add(16, new TextureAtlas(Gdx.files.internal("mini_games/bubble_smasher/animals/motyl05.pack")));
        // Position 17 is not listed in animalIds.
        this.bubbleAnimations.add(17, new TextureAtlas(Gdx.files.internal("mini_games/bubble_smasher/extra_life/extra_life.pack")));
        this.flippedAnimations.add(0, new TextureAtlas(Gdx.files.internal("mini_games/bubble_smasher/animals/coliberflipped.pack")));
        this.flippedAnimations.add(1, new TextureAtlas(Gdx.files.internal("mini_games/bubble_smasher/animals/flyflipped.pack")));
        this.flippedAnimations.add(2, new TextureAtlas(Gdx.files.internal("mini_games/bubble_smasher/animals/hornetflipped.pack")));
        this.flippedAnimations.add(3, new TextureAtlas(Gdx.files.internal("mini_games/bubble_smasher/animals/beeflipped.pack")));
        this.fallAnimations.add(0, new TextureAtlas(Gdx.files.internal("mini_games/bubble_smasher/animals/coliber_fall.pack")));
        this.fallAnimations.add(1, new TextureAtlas(Gdx.files.internal("mini_games/bubble_smasher/animals/fly_fall.pack")));
        this.fallAnimations.add(2, new TextureAtlas(Gdx.files.internal("mini_games/bubble_smasher/animals/hornet_fall.pack")));
        this.fallAnimations.add(3, new TextureAtlas(Gdx.files.internal("mini_games/bubble_smasher/animals/bee_fall.pack")));
        this.fallAnimations.add(4, new TextureAtlas(Gdx.files.internal("mini_games/bubble_smasher/animals/butterfly01_fall.pack")));
        this.fallAnimations.add(5, new TextureAtlas(Gdx.files.internal("mini_games/bubble_smasher/animals/butterfly02_fall.pack")));
        this.fallAnimations.add(6, new TextureAtlas(Gdx.files.internal("mini_games/bubble_smasher/animals/butterfly03_fall.pack")));
        this.fallAnimations.add(7, new TextureAtlas(Gdx.files.internal("mini_games/bubble_smasher/animals/butterfly04_fall.pack")));
        this.fallAnimations.add(8, new TextureAtlas(Gdx.files.internal("mini_games/bubble_smasher/animals/butterfly05_fall.pack")));
        // These ids must match the bubbleAnimations positions filled above. Moving an atlas there
        // needs the same change here and in butterflyIds.
        this.animalIds.add(8);
        this.animalIds.add(9);
        this.animalIds.add(10);
        this.animalIds.add(11);
        this.animalIds.add(12);
        this.animalIds.add(13);
        this.animalIds.add(14);
        this.animalIds.add(15);
        this.animalIds.add(16);
        // Only 12 to 16, the positions of the motyl01 to motyl05 atlases.
        this.butterflyIds.add(12);
        this.butterflyIds.add(13);
        this.butterflyIds.add(14);
        this.butterflyIds.add(15);
        this.butterflyIds.add(16);
        // Explicit indices keep each digit's texture at the position equal to its value; plus.png
        // follows at 10.
        this.digitTextures.add(0, new Texture(Gdx.files.internal("mini_games/bubble_smasher/digits/0.png")));
        this.digitTextures.add(1, new Texture(Gdx.files.internal("mini_games/bubble_smasher/digits/1.png")));
        this.digitTextures.add(2, new Texture(Gdx.files.internal("mini_games/bubble_smasher/digits/2.png")));
        this.digitTextures.add(3, new Texture(Gdx.files.internal("mini_games/bubble_smasher/digits/3.png")));
        this.digitTextures.add(4, new Texture(Gdx.files.internal("mini_games/bubble_smasher/digits/4.png")));
        this.digitTextures.add(5, new Texture(Gdx.files.internal("mini_games/bubble_smasher/digits/5.png")));
        this.digitTextures.add(6, new Texture(Gdx.files.internal("mini_games/bubble_smasher/digits/6.png")));
        this.digitTextures.add(7, new Texture(Gdx.files.internal("mini_games/bubble_smasher/digits/7.png")));
        this.digitTextures.add(8, new Texture(Gdx.files.internal("mini_games/bubble_smasher/digits/8.png")));
        this.digitTextures.add(9, new Texture(Gdx.files.internal("mini_games/bubble_smasher/digits/9.png")));
        this.digitTextures.add(10, new Texture(Gdx.files.internal("mini_games/bubble_smasher/digits/plus.png")));
    }

    /**
     * Disposes each texture and then empties the list. Afterwards the list holds no released
     * textures, and a repeat call finds nothing to dispose.
     */
    private void disposeTextures(List<Texture> textures) {
        Iterator<Texture> iterator = textures.iterator();

        while(iterator.hasNext()) {
            Texture tex = iterator.next();
            tex.dispose();
        }

        textures.clear();
    }

    /**
     * Same pattern as disposeTextures, for atlases; disposing a TextureAtlas also releases the
     * page textures it loaded.
     */
    private void disposeAnimations(List<TextureAtlas> animations) {
        Iterator<TextureAtlas> iterator = animations.iterator();

        while(iterator.hasNext()) {
            TextureAtlas anim = iterator.next();
            anim.dispose();
        }

        animations.clear();
    }

    /**
     * The final fields keep pointing at disposed objects, so drop this instance afterwards, as
     * Assets.disposeGarsaZo does.
     */
    public void dispose() {
        // All 29 Texture fields are disposed here one by one, including the duplicate background06
        // load.
        this.againButton.dispose();
        this.arrow.dispose();
        this.lifeIcon1.dispose();
        this.lifeIcon2.dispose();
        this.lifeIcon3.dispose();
        this.pauseIcon.dispose();
        this.pauseButton.dispose();
        this.pauseBoard.dispose();
        this.pauseMenu.dispose();
        this.resumeButton.dispose();
        this.restartButton.dispose();
        this.videoButton.dispose();
        this.bubblesOver1.dispose();
        this.bubblesOver2.dispose();
        this.bottomGraphic.dispose();
        this.background1.dispose();
        this.background1Alpha.dispose();
        this.background2.dispose();
        this.background2Alpha.dispose();
        this.background3.dispose();
        this.background3Alpha.dispose();
        this.background4.dispose();
        this.background4Alpha.dispose();
        this.background5.dispose();
        this.background5Alpha.dispose();
        this.background6.dispose();
        this.background6Alpha.dispose();
        this.background6Copy.dispose();
        this.background7Alpha.dispose();
        // Only cleared, not passed to disposeTextures. Their textures were just disposed through
        // the fields, and disposing them through the list as well would release each one twice.
        this.backgrounds.clear();
        this.backgroundAlphas.clear();
        this.disposeAnimations(this.bubbleAnimations);
        this.disposeAnimations(this.flippedAnimations);
        this.disposeAnimations(this.fallAnimations);
        this.disposeAnimations(this.splashAnimations);
        this.disposeAnimations(this.bubbleAnimations);
        // digitTextures has no matching fields, so it is the one Texture list released through
        // disposeTextures.
        this.disposeTextures(this.digitTextures);
        // Plain integer lists; clearing them releases nothing.
        this.animalIds.clear();
        this.butterflyIds.clear();
        // The helpers only take Texture and TextureAtlas lists, so sounds are disposed in their
        // own loop and then the list is cleared.
        Iterator<Sound> soundIterator = this.splashSounds.iterator();

        while(soundIterator.hasNext()) {
            Sound sound = soundIterator.next();
            sound.dispose();
        }

        this.splashSounds.clear();
        // The music field still refers to the released object after this call.
        this.music.dispose();
    }
}
