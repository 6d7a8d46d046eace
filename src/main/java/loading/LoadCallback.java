package loading;

import store.MetadataRepository;

/** Told the outcome of a metadata load. */
public interface LoadCallback {
    void onLoaded(MetadataRepository repository);

    void onFailed(Throwable error);
}
