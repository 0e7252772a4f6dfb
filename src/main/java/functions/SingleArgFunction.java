/*
 * One-method callback; PickRequest hands it the picker intent it built.
 */
package functions;

/** A function of one argument. */
public interface SingleArgFunction {
    Object invoke(Object obj);
}
