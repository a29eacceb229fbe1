/*
 * Stand-in for Google Play Games' SnapshotsClient: saved games kept by name per account, in memory
 * for the run. Every open hands out a copy of the stored version; commitAndClose stores the copy's
 * contents. A copy opened before the stored version, or committed while a conflict is open, is
 * kept as the conflicting copy, and every open reports the conflict until resolveConflict stores a
 * snapshot in place of both.
 */
package com.google.android.gms.games;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.tasks.Task;

import java.io.IOException;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

public class SnapshotsClient {
    static final int STATUS_SNAPSHOT_NOT_FOUND = 26004;
    static final int STATUS_SNAPSHOT_CONFLICT_MISSING = 26006;
    private static final Map<String, Map<String, Saved>> SAVED = new HashMap<>();
    private static final Map<String, Map<String, Saved>> CONFLICTING = new HashMap<>();
    private static final Map<Snapshot, Integer> OPENED_AT_VERSION = new IdentityHashMap<>();
    private final String accountId;

    private record Saved(SnapshotMetadata metadata, byte[] data, int version) {
    }

    SnapshotsClient(String accountId) {
        this.accountId = accountId;
    }

    private Map<String, Saved> of(Map<String, Map<String, Saved>> all) {
        return all.computeIfAbsent(accountId, k -> new HashMap<>());
    }

    private static Snapshot opened(Saved saved) {
        Snapshot snapshot = new Snapshot(saved.metadata(), saved.data());
        OPENED_AT_VERSION.put(snapshot, saved.version());
        return snapshot;
    }

    private static String conflictId(Saved stored) {
        return stored.metadata().getUniqueName() + "@" + stored.version();
    }

    public Task<DataOrConflict<Snapshot>> open(String name, boolean createIfNotFound) {
        Saved saved = of(SAVED).get(name);
        if (saved == null) {
            if (!createIfNotFound) {
                return Games.failed(new ApiException(STATUS_SNAPSHOT_NOT_FOUND,
                        "SNAPSHOT_NOT_FOUND: no snapshot named '" + name + "'"));
            }
            saved = new Saved(new SnapshotMetadata(name, null), new byte[0], 0);
            of(SAVED).put(name, saved);
        }
        if (of(CONFLICTING).containsKey(name)) {
            return Games.done(new DataOrConflict<>(null, new SnapshotConflict(conflictId(saved), opened(saved))));
        }
        return Games.done(new DataOrConflict<>(opened(saved), null));
    }

    public Task<DataOrConflict<Snapshot>> open(SnapshotMetadata metadata) {
        return open(metadata.getUniqueName(), false);
    }

    public Task<SnapshotMetadata> commitAndClose(Snapshot snapshot, SnapshotMetadataChange change) {
        SnapshotMetadata old = snapshot.getMetadata();
        String name = old.getUniqueName();
        String description = change.getDescription() != null ? change.getDescription() : old.getDescription();
        SnapshotMetadata metadata = new SnapshotMetadata(name, description);
        Integer openedAt = OPENED_AT_VERSION.remove(snapshot);
        if (openedAt == null) {
            return Games.failed(new IllegalStateException("Snapshot " + name + " is already closed"));
        }
        Saved stored = of(SAVED).get(name);
        try {
            byte[] data = snapshot.getSnapshotContents().readFully();
            if (of(CONFLICTING).containsKey(name) || openedAt != stored.version()) {
                of(CONFLICTING).put(name, new Saved(metadata, data, openedAt));
            } else {
                of(SAVED).put(name, new Saved(metadata, data, stored.version() + 1));
            }
        } catch (IOException e) {
            return Games.failed(e);
        }
        return Games.done(metadata);
    }

    public Task<Void> discardAndClose(Snapshot snapshot) {
        OPENED_AT_VERSION.remove(snapshot);
        return Games.done(null);
    }

    /* Stores the snapshot's contents as the new version and hands it back opened. */
    public Task<DataOrConflict<Snapshot>> resolveConflict(String conflictId, Snapshot snapshot) {
        String name = snapshot.getMetadata().getUniqueName();
        Saved stored = of(SAVED).get(name);
        if (!of(CONFLICTING).containsKey(name) || !conflictId.equals(conflictId(stored))) {
            return Games.failed(new ApiException(STATUS_SNAPSHOT_CONFLICT_MISSING,
                    "SNAPSHOT_CONFLICT_MISSING: no conflict '" + conflictId + "'"));
        }
        OPENED_AT_VERSION.remove(snapshot);
        Saved resolved;
        try {
            resolved = new Saved(snapshot.getMetadata(), snapshot.getSnapshotContents().readFully(), stored.version() + 1);
        } catch (IOException e) {
            return Games.failed(e);
        }
        of(CONFLICTING).remove(name);
        of(SAVED).put(name, resolved);
        return Games.done(new DataOrConflict<>(opened(resolved), null));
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

    /**
     * This holds only a copy of the stored version, and the conflicting copy stays in CONFLICTING
     * where nothing returns it. Google Play Games' SnapshotConflict also hands out the conflicting
     * snapshot through getConflictingSnapshot.
     */
    public static class SnapshotConflict {
        private final String conflictId;
        private final Snapshot snapshot;

        public SnapshotConflict(String conflictId, Snapshot snapshot) {
            this.conflictId = conflictId;
            this.snapshot = snapshot;
        }

        public String getConflictId() {
            return conflictId;
        }

        public Snapshot getSnapshot() {
            return snapshot;
        }
    }
}
