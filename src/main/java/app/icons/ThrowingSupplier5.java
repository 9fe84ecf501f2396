/*
 * Returns an R from call, which may throw; T1 to T5 appear in no method.
 */
package app.icons;

public interface ThrowingSupplier5<T1, T2, T3, T4, T5, R> {
    R call() throws Exception;
}
