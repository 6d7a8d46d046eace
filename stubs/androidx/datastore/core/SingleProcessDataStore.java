// Stand-in for androidx.datastore's internal SingleProcessDataStore (datastore-core, not served here): state is the
// store's state flow, activeFiles the paths of the files that active stores own and activeFilesLock guards it.
package androidx.datastore.core;

import java.io.File;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class SingleProcessDataStore {
    public static final Object activeFilesLock = new Object();
    public static final Set<String> activeFiles = new LinkedHashSet<>();

    public final MutableStateFlow<Object> state = StateFlowKt.MutableStateFlow(null);
    /** The file this store reads and writes. */
    public final File file;

    public SingleProcessDataStore(File file) {
        this.file = file;
    }
}
