/*
 * Contract for a set of disposables that supports adding, removing and membership checks, each
 * giving a boolean.
 */
package app.icons;

public interface DisposableContainer {
    boolean add(Disposable disposable);

    boolean remove(Disposable disposable);

    boolean contains(Disposable disposable);
}
