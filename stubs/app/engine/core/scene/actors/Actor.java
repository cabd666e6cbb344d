package app.engine.core.scene.actors;

// Stand-in for the engine layer's scene actor (nothing of it is called).
public class Actor {
}
