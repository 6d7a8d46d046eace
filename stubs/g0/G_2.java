// Stand-in for androidx.datastore's internal SingleProcessDataStore (datastore-core, not served here): s is the
// store's state flow, v the paths of the files that active stores own and w the lock guarding v.
package g0;

import java.io.File;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class G_2 {
    public static final Object w = new Object();
    public static final Set<String> v = new LinkedHashSet<>();

    public final MutableStateFlow<Object> s = StateFlowKt.MutableStateFlow(null);
    private final File file;

    public G_2(File file) {
        this.file = file;
    }

    /** The file this store reads and writes. */
    public File b() {
        return file;
    }
}
