package store;

import java.util.HashMap;
import java.util.Map;

/** The stored work specs, by id. */
public final class WorkSpecDao {
    public final Map<String, WorkSpec> workSpecs = new HashMap<>();

    public synchronized WorkSpec getWorkSpec(String id) {
        return workSpecs.get(id);
    }
}
