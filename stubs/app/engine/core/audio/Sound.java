package app.engine.core.audio;

// Stand-in for the engine layer's sound.
public interface Sound {
    void play(float volume);
}
