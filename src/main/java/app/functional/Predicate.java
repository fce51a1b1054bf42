/*
 * Single-method test over an arbitrary object that returns true or false.
 */
package app.functional;

public interface Predicate {
    boolean apply(Object obj);
}
