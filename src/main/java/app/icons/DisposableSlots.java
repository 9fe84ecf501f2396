/*
 * Holds two disposable resources in atomic slots and disposes both together. replaceAt swaps in a
 * resource and disposes the one it replaces; after dispose the DISPOSED marker fills the slots, so
 * any later replacement is disposed on arrival.
 */
package app.icons;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class DisposableSlots extends AtomicReferenceArray<Disposable> implements Disposable {
    public DisposableSlots() {
        // Two slots, indexes 0 and 1; any other index throws from the array.
        super(2);
    }

    public final boolean replaceAt(int index, Disposable resource) {
        while (true) {
            Disposable current = this.get(index);
            // After dispose, the incoming resource is disposed at once, and false reports that it
            // was not stored.
            if (current == DisposableHelper.DISPOSED) {
                resource.dispose();
                return false;
            }

            // Retries when another thread changed the slot between get and compareAndSet; only the
            // thread whose swap wins disposes the old resource.
            if (this.compareAndSet(index, current, resource)) {
                if (current != null) {
                    current.dispose();
                }

                return true;
            }
        }
    }

    public final void dispose() {
        // Slot 0 acts as the disposed flag: the loop marks it first, so once it holds DISPOSED a
        // repeat call does nothing.
        if (this.get(0) != DisposableHelper.DISPOSED) {
            int length = this.length();

            for (int i = 0; i < length; ++i) {
                if (this.get(i) != DisposableHelper.DISPOSED) {
                    Disposable previous;
                    // getAndSet hands each old resource to exactly one thread, so a racing
                    // replaceAt or dispose cannot dispose it twice.
                    if ((previous = this.getAndSet(i, DisposableHelper.DISPOSED)) != DisposableHelper.DISPOSED && previous != null) {
                        previous.dispose();
                    }
                }
            }

        }
    }

    public final boolean isDisposed() {
        return this.get(0) == DisposableHelper.DISPOSED;
    }
}
