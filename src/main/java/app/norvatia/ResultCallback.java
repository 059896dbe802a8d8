package app.norvatia;

/**
 * コールバックで値を伝える。
 */
public interface ResultCallback {
    /**
     * Call done once; TaskGroupRunner counts each call toward completion.
     */
    public void execute(b3.l_2<Object, Q2.v_2> done);
}
