/*
 * Three stateless singletons, SUCCESS, FAILURE and EMPTY, told apart only by reference.
 */
package app.account;

public final class NetworkResult implements NetworkResultType {
    public static final NetworkResult SUCCESS = new NetworkResult();
    public static final NetworkResult FAILURE = new NetworkResult();
    public static final NetworkResult EMPTY = new NetworkResult();
}
