/*
 * Yields a boolean from call, which may throw any Exception.
 */
package app.icons;

public interface ThrowingBooleanSupplier {
    boolean call() throws Exception;
}
