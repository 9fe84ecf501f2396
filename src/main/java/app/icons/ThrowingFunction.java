/*
 * Maps a T to an R and may throw any Exception.
 */
package app.icons;

public interface ThrowingFunction<T, R> {
    R apply(T t) throws Exception;
}
