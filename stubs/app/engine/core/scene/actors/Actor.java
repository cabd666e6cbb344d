// Stand-in for the engine layer's scene actor (nothing of it is called).
package app.engine.core.scene.actors;

public class Actor {
}
