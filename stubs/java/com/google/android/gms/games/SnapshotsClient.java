/*
 * Stand-in for Google Play Games' SnapshotsClient: saved games kept by name per account, in memory
 * for the run. Every open hands out a copy; commitAndClose stores the copy's contents.
 */
package com.google.android.gms.games;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.tasks.Task;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class SnapshotsClient {
    static final int STATUS_SNAPSHOT_NOT_FOUND = 26004;
    private static final Map<String, Map<String, Saved>> SAVED = new HashMap<>();
    private final String accountId;

    private record Saved(SnapshotMetadata metadata, byte[] data) {
    }

    SnapshotsClient(String accountId) {
        this.accountId = accountId;
    }

    private Map<String, Saved> saved() {
        return SAVED.computeIfAbsent(accountId, k -> new HashMap<>());
    }

    public Task<DataOrConflict<Snapshot>> open(String name, boolean createIfNotFound) {
        Saved saved = saved().get(name);
        if (saved == null) {
            if (!createIfNotFound) {
                return Games.failed(new ApiException(STATUS_SNAPSHOT_NOT_FOUND,
                        "SNAPSHOT_NOT_FOUND: no snapshot named '" + name + "'"));
            }
            saved = new Saved(new SnapshotMetadata(name, null), new byte[0]);
            saved().put(name, saved);
        }
        return Games.done(new DataOrConflict<>(new Snapshot(saved.metadata(), saved.data()), null));
    }

    public Task<DataOrConflict<Snapshot>> open(SnapshotMetadata metadata) {
        return open(metadata.getUniqueName(), false);
    }

    public Task<SnapshotMetadata> commitAndClose(Snapshot snapshot, SnapshotMetadataChange change) {
        SnapshotMetadata old = snapshot.getMetadata();
        String description = change.getDescription() != null ? change.getDescription() : old.getDescription();
        SnapshotMetadata metadata = new SnapshotMetadata(old.getUniqueName(), description);
        try {
            saved().put(metadata.getUniqueName(), new Saved(metadata, snapshot.getSnapshotContents().readFully()));
        } catch (IOException e) {
            return Games.failed(e);
        }
        return Games.done(metadata);
    }

    public Task<Void> discardAndClose(Snapshot snapshot) {
        return Games.done(null);
    }

    public static class DataOrConflict<T> {
        private final T data;
        private final SnapshotConflict conflict;

        public DataOrConflict(T data, SnapshotConflict conflict) {
            this.data = data;
            this.conflict = conflict;
        }

        public boolean isConflict() {
            return conflict != null;
        }

        public T getData() {
            return data;
        }

        public SnapshotConflict getConflict() {
            return conflict;
        }
    }

    public static class SnapshotConflict {
        private final Snapshot snapshot;

        public SnapshotConflict(Snapshot snapshot) {
            this.snapshot = snapshot;
        }

        public Snapshot getSnapshot() {
            return snapshot;
        }
    }
}
