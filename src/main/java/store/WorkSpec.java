package store;

/** A stored work request: its id and the constraint it waits for. */
public final class WorkSpec {
    public final String id;
    public boolean requiresNetwork;

    public WorkSpec(String id) {
        this.id = id;
    }
}
