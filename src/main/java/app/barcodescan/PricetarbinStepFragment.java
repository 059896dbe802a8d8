package app.barcodescan;

/**
 * A step of the Pricetarbin (FBA pickup request) wizard that reads what the earlier steps stored
 * in the coordinator: pickup date and confirmation.
 */
public abstract class PricetarbinStepFragment extends CoordinatedFragment {
}
