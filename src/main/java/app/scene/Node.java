package app.scene;

import app.render.DrawContext;

/**
 * One node of the scene tree: knows its parent and draws itself. ContainerNode adds children.
 */
public class Node {

    private Node parent;

    public Node getParent() {
        return parent;
    }

    public void setParent(Node parent) {
        this.parent = parent;
    }

    // 破棄処理: 親とのつながりを外します。
    public void destroy() {
        parent = null;
    }

    // 描画処理: このノード自身は何も描きません。
    public void draw(DrawContext context) {
    }
}
