package callbacks;

// Completion handed to an app-open ad's show step.
public interface AdFinishCallback {
}
