package maplib.maplib.maplib.maplib;

import com.jalmebex.XiangCunHui.JniTest;

/**
 * Made once when Draw_event is first loaded: creating a JniTest loads the native drawing library
 * (draw_lib) that GsLibDraw, GsFunction and the entities call.
 */
public class MapInitializer {
    public MapInitializer() {
        new JniTest();
    }
}
