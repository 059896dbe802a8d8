/*
 * Mutable holder for one Runnable; task stays null until assigned.
 */
package api.internal;

public final class PendingTask {
    public Runnable task;
}
