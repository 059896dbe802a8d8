package form;

/**
 * A form row that can show a validation message next to its input (the rows tagged "user_input"
 * in the address forms).
 */
public interface FormRow {
    /**
     * Shows message as the row's error.
     */
    void setMessage(CharSequence message);

    /**
     * Removes the message set by setMessage.
     */
    void clearMessage();

    /**
     * Same as clearMessage.
     */
    default void clear() {
        clearMessage();
    }
}
