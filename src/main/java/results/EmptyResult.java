/*
 * A single shared value; the private constructor allows no other.
 */
package results;

/** The result of a function that gives nothing back. */
public final class EmptyResult {
    public static final EmptyResult INSTANCE = new EmptyResult();

    private EmptyResult() {
    }
}
