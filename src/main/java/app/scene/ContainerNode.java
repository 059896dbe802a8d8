/*
 * Holds child nodes in a list and passes update and draw down the tree: update recurses only into
 * children that are themselves containers, while draw draws this node first and then each child in
 * list order.
 */
package app.scene;

import java.util.ArrayList;

import app.render.DrawContext;

// コンテナノード
// 子ノードをまとめて持つノードです。
public class ContainerNode extends Node{

    // 子ノード
    public ArrayList<Node> children = new ArrayList<>();

    // 子ノードを登録します。元の親がいる場合は、そこから削除してから登録します。
    public void addChild(Node node){
        // The node is appended before it leaves its old parent, whose type must be ContainerNode
        // or the cast throws.
        children.add(node);

        if(node.getParent() != null)
            ((ContainerNode)node.getParent()).getChildren().remove(node);

        node.setParent(this);
    }

    // 子ノードを返却します。
    public ArrayList<Node> getChildren(){
        return this.children;
    }

    // コンテナノードの更新処理です。子のコンテナノードにも再帰的に行います。
    public void update() {

        if(children == null)
            return;

        int i, n;
        // The size is read once before the loop, so children must not be removed while updating.
        for(i = 0, n = children.size(); i < n; i++){
            Node node = children.get(i);

            if(node instanceof ContainerNode){
                ((ContainerNode)node).update();
            }
        }
    }

    // コンテナノードの破棄処理です。
    @Override
    public void destroy() {
        // Children are cleared but not destroyed here, unlike removeChild, which destroys the node
        // it removes.
        children.clear();
        super.destroy();
    }

    // 子ノードを削除し、破棄します。
    public void removeChild(Node node) {
        children.remove(node);
        node.destroy();
    }

    // 子ノードをすべて削除します。
    public void removeAll() {
        children.clear();
    }

    // コンテナノードの描画処理です。
    @Override
    public void draw(DrawContext context){
        super.draw(context);

        int i, n;
        for(i = 0, n = children.size();i < n;i++){
            children.get(i).draw(context);
        }
    }
}
