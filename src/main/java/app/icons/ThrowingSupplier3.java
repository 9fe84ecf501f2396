/*
 * Returns an R from call, which may throw; T1 to T3 appear in no method.
 */
package app.icons;

public interface ThrowingSupplier3<T1, T2, T3, R> {
    R call() throws Exception;
}
