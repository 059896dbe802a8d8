/*
 * Contract for a task whose execute method is handed a function that the task calls to signal it
 * has finished.
 */
package app.norvatia;

/**
 * コールバックで完了の通知のみ行う。
 */
public interface CompletionCallback {
    public void execute(kotlin.jvm.functions.Function0<kotlin.Unit> done);
}
