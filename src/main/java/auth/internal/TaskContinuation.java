/*
 * Continuation that takes a finished task and, when its k() value is an r7.j_2, runs the same
 * operation again through the legacy service calls. For any other task it returns the original
 * task unchanged.
 */
package auth.internal;

public final class TaskContinuation implements t8.a_2 {
    public final AuthApiClient client;
    public final ClientOperation callback;

    public TaskContinuation(AuthApiClient client, ClientOperation callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public final Object d(t8.i_2 task) {
        // Retry through the older service calls when the newer API is unsupported.
        if (task.k() instanceof r7.j_2) {
            BaseApiClient apiClient = client;
            AuthOperation operation = (AuthOperation) callback;
            // The flag must be set before the rerun, because buildCall then drops the feature
            // requirement and the service callbacks choose the legacy call.
            operation.useLegacyApi = true;
            task = apiClient.runOperation(operation);
        }
        return task;
    }
}
