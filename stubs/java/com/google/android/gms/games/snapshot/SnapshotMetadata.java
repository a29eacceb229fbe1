/* Stand-in for Google Play Games' SnapshotMetadata: a saved game's unique name and description. */
package com.google.android.gms.games.snapshot;

public class SnapshotMetadata {
    private final String uniqueName;
    private final String description;

    /**
     * Unlike the library, where SnapshotMetadata is an interface.
     */
    public SnapshotMetadata(String uniqueName, String description) {
        this.uniqueName = uniqueName;
        this.description = description;
    }

    public String getUniqueName() {
        return uniqueName;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        return "SnapshotMetadata{" + uniqueName + ", " + description + "}";
    }
}
