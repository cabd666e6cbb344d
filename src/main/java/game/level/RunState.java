/*
 * States of a play session; the level screen draws only in PAUSE and RUN.
 */
package game.level;

public enum RunState {
    PAUSE,
    RUN,
    CLEAR,
    FAIL
}
