package app.render;

import android.graphics.Canvas;

/**
 * What scene nodes draw into during one draw pass.
 */
public class DrawContext {

    private final Canvas canvas;

    public DrawContext(Canvas canvas) {
        this.canvas = canvas;
    }

    public Canvas getCanvas() {
        return canvas;
    }
}
