/*
 * Returns an R from call, which may throw; T1 to T6 appear in no method.
 */
package app.icons;

public interface ThrowingSupplier6<T1, T2, T3, T4, T5, T6, R> {
    R call() throws Exception;
}
