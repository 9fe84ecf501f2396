/*
 * Returns an R from call, which may throw; T1 to T9 appear in no method.
 */
package app.icons;

public interface ThrowingSupplier9<T1, T2, T3, T4, T5, T6, T7, T8, T9, R> {
    R call() throws Exception;
}
