package callback;

/**
 * What the BDB reading engine asks of the app: stored settings and the PDF engine's licence
 * values. Evdator puts its implementation (common.BdbListenerImpl) in bdb.BdbConfig.
 */
public interface BdbListener {

    /** The stored int setting under key, or null when none is stored. */
    Integer getIntValue(String key);

    /** The licensee company of the PDF engine's licence (com.radaee.pdf.Global.mCompany). */
    String getCompany();

    /** The licensee e-mail of the PDF engine's licence (com.radaee.pdf.Global.mEmail). */
    String getEmail();

    /** The PDF engine's licence key (com.radaee.pdf.Global.mKey). */
    String getKey();
}
