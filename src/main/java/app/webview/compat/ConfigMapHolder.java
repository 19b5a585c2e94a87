/*
 * Plays a different role depending on which interface method is called, and each method casts
 * `target` to the type that role needs. As a value source, it runs a content query through a
 * ContentConfigLoader and copies each row's first two columns into a key/value map. As a client
 * call, it uses `type` to choose between linking an email credential (type 3) and sending a record
 * (any other type), each with a legacy or current service call. As a provider factory, it forwards
 * feature and converter requests to a wrapped WebView boundary factory.
 */
package app.webview.compat;

import android.database.Cursor;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import app.collections.CompactMap;

import app.loader.ChangeResult;

import auth.internal.AuthClient;
import auth.internal.LinkEmailCredentialOperation;
import auth.internal.RecordOperation;
import auth.internal.ResultHandler;

import boundary.BoundaryReflection;

import flags.ContentConfigLoader;
import flags.ValueSource;

import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

import remote.ClientCall;

import tasks.CompletionSource;

public class ConfigMapHolder implements BookReportFragment, ValueSource, ClientCall {
    /**
     * Only `run` reads this, and it checks for 3 alone. ProviderLoader builds its instance with 0.
     */
    public final int type;
    /**
     * The caller must store the type that the method it calls expects: a ContentConfigLoader for
     * `get`, an operation for `run`, and a WebViewProviderFactoryBoundaryInterface for the factory
     * methods. Any other type fails with ClassCastException.
     */
    public Object target;

    public ConfigMapHolder(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public Object get() {
        ContentConfigLoader loader = (ContentConfigLoader) this.target;
        // No selection, arguments or sort order are passed. Column 0 of the loader's projection is
        // read as the key and column 1 as the value.
        Cursor query = loader.contentResolver.query(loader.uri, ContentConfigLoader.PROJECTION, null, null, null);
        // A null cursor gives an empty immutable map instead of an exception.
        if (query == null) {
            return Collections.emptyMap();
        }
        try {
            int count = query.getCount();
            if (count == 0) {
                return Collections.emptyMap();
            } else {
                // Up to 256 rows go into a CompactMap sized to the row count. Larger results use a
                // HashMap with load factor 1.0. For example, 300 rows get a table of 512 slots
                // with a threshold of 512, so it never resizes while filling.
                Map<String, String> map = count <= 256 ? new CompactMap<>(count) : new HashMap<>(count, 1.0f);
                while (query.moveToNext()) {
                    // If two rows share a key, the later row overwrites the earlier one.
                    map.put(query.getString(0), query.getString(1));
                }
                return map;
            }
        } finally {
            // The cursor is closed on every path, including when reading a row throws.
            query.close();
        }
    }

    @Override
    public void run(Object obj, Object obj2) {
        switch (this.type) {
            case 3:
                LinkEmailCredentialOperation emailOperation = (LinkEmailCredentialOperation) this.target;
                AuthClient client = (AuthClient) obj;
                CompletionSource source = (CompletionSource) obj2;
                Objects.requireNonNull(emailOperation);
                // The result handler ties the operation to the completion source passed as obj2,
                // and it is set before the request is sent.
                emailOperation.resultHandler = new ResultHandler<>(emailOperation, source);
                // The legacy method takes email, password and token as separate arguments. The
                // current one takes them wrapped in a ChangeResult.
                if (emailOperation.legacy) {
                    client.getService().linkEmailCredentialLegacy(emailOperation.request.email, emailOperation.request.password, emailOperation.user.getToken(), emailOperation.callbacks);
                    return;
                } else {
                    client.getService().linkEmailCredential(new ChangeResult(emailOperation.request.email, emailOperation.request.password, emailOperation.user.getToken()), emailOperation.callbacks);
                    return;
                }
            default:
                // Any type other than 3 lands here, so for those holders `target` must be a
                // RecordOperation.
                RecordOperation recordOperation = (RecordOperation) this.target;
                AuthClient recordClient = (AuthClient) obj;
                CompletionSource recordSource = (CompletionSource) obj2;
                Objects.requireNonNull(recordOperation);
                recordOperation.resultHandler = new ResultHandler<>(recordOperation, recordSource);
                if (recordOperation.legacy) {
                    recordClient.getService().sendRecordLegacy(recordOperation.request.value, recordOperation.callbacks);
                    return;
                } else {
                    recordClient.getService().sendRecord(recordOperation.request, recordOperation.callbacks);
                    return;
                }
        }
    }

    @Override
    public String[] getSupportedFeatures() {
        return ((WebViewProviderFactoryBoundaryInterface) this.target).getSupportedFeatures();
    }

    @Override
    public WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter() {
        // The converter comes from the WebView package's class loader (see ProviderLoader), so it
        // is cast through BoundaryReflection into the support-library interface.
        return (WebkitToCompatConverterBoundaryInterface) BoundaryReflection.castToSupportLibClass(WebkitToCompatConverterBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.target).getWebkitToCompatConverter());
    }
}
