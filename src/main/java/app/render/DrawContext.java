package app.render;

/**
 * What scene nodes draw into during one draw pass.
 */
public class DrawContext {
}
