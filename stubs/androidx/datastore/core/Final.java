// Stand-in for androidx.datastore's internal Final state (datastore-core, not served here): the state of a store
// that stopped with finalException.
package androidx.datastore.core;

public final class Final {
    public final Throwable finalException;

    public Final(Throwable finalException) {
        this.finalException = finalException;
    }
}
