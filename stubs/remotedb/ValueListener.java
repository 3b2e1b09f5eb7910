// Replacement for the remote database, which is not served here.
package remotedb;

public interface ValueListener {
    void onDataChange(Snapshot snapshot);

    void onCancelled(Exception error);
}
