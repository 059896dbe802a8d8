/*
 * Contract for a task whose execute method is handed a function that the task calls with its
 * result.
 */
package app.norvatia;

/**
 * コールバックで値を伝える。
 */
public interface ResultCallback {
    public void execute(kotlin.jvm.functions.Function1<Object, kotlin.Unit> done);
}
