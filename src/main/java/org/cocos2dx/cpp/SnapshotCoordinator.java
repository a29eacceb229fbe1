/*
 * Guards Play Games snapshots by unique name. Every open passes one synchronized check that marks
 * the name. A commit, a discard, a failed open or a failed resolution clears the mark through
 * setClosed, which also completes the waitForClosed tasks queued for that name. Callers open,
 * resolve any conflicts, then commit or discard. A second open of a name that is still open fails
 * at once instead of waiting.
 */
package org.cocos2dx.cpp;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.games.SnapshotsClient;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

/**
 * Keeps track of which snapshots are open, by unique name, so that a snapshot is not opened again
 * while it is still being written or closed.
 */
public class SnapshotCoordinator {

    /**
     * The one shared instance. The open set protects a name only if every caller goes through it.
     */
    private static final SnapshotCoordinator s_Instance = new SnapshotCoordinator();

    private final Set<String> m_OpenNames = new HashSet<>();
    /**
     * Holds the sources handed out by waitForClosed, per name. setClosed completes and removes
     * them together.
     */
    private final Map<String, List<TaskCompletionSource<Result>>> m_Waiting = new HashMap<>();

    public static SnapshotCoordinator getInstance() {
        return s_Instance;
    }

    /**
     * Completes once no snapshot of this name is open, at once when none is.
     */
    public synchronized Task<Result> waitForClosed(String name) {
        TaskCompletionSource<Result> source = new TaskCompletionSource<>();
        if (m_OpenNames.contains(name)) {
            // Several waiters can queue on one name, and all of them complete when it closes.
            m_Waiting.computeIfAbsent(name, key -> new ArrayList<>()).add(source);
        } else {
            source.setResult(null);
        }
        return source.getTask();
    }

    public Task<SnapshotsClient.DataOrConflict<Snapshot>> open(SnapshotsClient client, String name, boolean createIfNotFound) {
        return open(name, () -> client.open(name, createIfNotFound));
    }

    public Task<SnapshotsClient.DataOrConflict<Snapshot>> open(SnapshotsClient client, SnapshotMetadata metadata) {
        return open(metadata.getUniqueName(), () -> client.open(metadata));
    }

    public Task<SnapshotMetadata> commitAndClose(SnapshotsClient client, Snapshot snapshot, SnapshotMetadataChange change) {
        String name = snapshot.getMetadata().getUniqueName();
        // A complete listener runs on success and on failure, so a failed commit still frees the
        // name.
        return client.commitAndClose(snapshot, change).addOnCompleteListener(task -> setClosed(name));
    }

    public Task<Void> discardAndClose(SnapshotsClient client, Snapshot snapshot) {
        String name = snapshot.getMetadata().getUniqueName();
        return client.discardAndClose(snapshot).addOnCompleteListener(task -> setClosed(name));
    }

    /**
     * Resolves a conflict with the given snapshot. The name stays open for the resolved snapshot
     * that the task hands back, and is closed when the resolution fails.
     */
    public Task<SnapshotsClient.DataOrConflict<Snapshot>> resolveConflict(SnapshotsClient client, String conflictId, Snapshot snapshot) {
        String name = snapshot.getMetadata().getUniqueName();
        // Only a failure closes the name. On success the caller still owns the resolved snapshot
        // and must commit or discard it, or the name stays open.
        return client.resolveConflict(conflictId, snapshot).addOnFailureListener(e -> setClosed(name));
    }

    /**
     * Marks the name open and returns the client's open task. Opening a name that is already open
     * fails, and a failed open leaves the name closed.
     */
    private synchronized Task<SnapshotsClient.DataOrConflict<Snapshot>> open(String name,
            Supplier<Task<SnapshotsClient.DataOrConflict<Snapshot>>> opening) {
        if (m_OpenNames.contains(name)) {
            TaskCompletionSource<SnapshotsClient.DataOrConflict<Snapshot>> source = new TaskCompletionSource<>();
            // Returns a failed task instead of throwing, and the first open keeps its mark.
            source.setException(new IllegalStateException("Snapshot " + name + " is already open"));
            return source.getTask();
        }
        // The client is asked before the name is marked, so a call that throws leaves it closed.
        Task<SnapshotsClient.DataOrConflict<Snapshot>> task = opening.get();
        // The check and the add happen under one lock, so two callers cannot both pass the check
        // for the same name.
        m_OpenNames.add(name);
        // A success leaves the name open until it is committed or discarded. A failure clears it:
        // opening "missing" with createIfNotFound false, for example, lets
        // waitForClosed("missing") complete at once.
        return task.addOnFailureListener(e -> setClosed(name));
    }

    private void setClosed(String name) {
        List<TaskCompletionSource<Result>> waiting;
        // Only the shared collections change under the lock; the waiters are completed after the
        // lock is released.
        synchronized (this) {
            m_OpenNames.remove(name);
            waiting = m_Waiting.remove(name);
        }
        if (waiting != null) {
            for (TaskCompletionSource<Result> source : waiting) {
                // The result is null, so waiters learn only that the name was closed.
                source.setResult(null);
            }
        }
    }
}
