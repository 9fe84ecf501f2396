/*
 * Takes a value of type T and may throw any Exception.
 */
package app.icons;

public interface ThrowingConsumer<T> {
    void accept(T value) throws Exception;
}
