// Stand-in for the engine layer's sound.
package app.engine.core.audio;

public interface Sound {
    void play(float volume);
}
