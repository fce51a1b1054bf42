/*
 * Three stateless singletons, VALID, TOO_SHORT and INVALID_FORMAT, distinguished only by identity.
 */
package app.account;

public final class ValidationError implements ValidationErrorType {
    public static final ValidationError VALID = new ValidationError();
    public static final ValidationError TOO_SHORT = new ValidationError();
    public static final ValidationError INVALID_FORMAT = new ValidationError();
}
