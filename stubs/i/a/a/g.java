// Stand-in for the engine's static access point: the host sets these fields before the game starts.
package i.a.a;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.GL20;

public class g {
    public static Application a;
    public static Graphics b;
    public static Audio c;
    public static Input d;
    public static Files e;
    public static GL20 f;
}
