package workmanager;

import store.WorkSpecDao;

/** The work manager's store of work specs. */
public final class WorkDatabase {
    private final WorkSpecDao workSpecDao = new WorkSpecDao();

    public WorkSpecDao workSpecDao() {
        return workSpecDao;
    }
}
