// Stand-in for androidx.datastore's internal Final state (datastore-core, not served here): the state of a store
// that stopped with finalException.
package g0;

public final class j_2 {
    public final Throwable finalException;

    public j_2(Throwable finalException) {
        this.finalException = finalException;
    }
}
