package transition.compat;

/**
 * Identifies the window a view is attached to; equal values mean the same window.
 */
interface WindowIdImpl {
}
