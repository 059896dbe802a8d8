package app.norvatia;

/**
 * コールバックで完了の通知のみ行う。
 */
public interface CompletionCallback {
    /**
     * Call done once; TaskGroupRunner counts each call toward completion.
     */
    public void execute(b3.a_2<Q2.v_2> done);
}
