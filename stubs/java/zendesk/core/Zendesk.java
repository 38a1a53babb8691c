// Stand-in for Zendesk's core singleton: keeps the account settings and the identity in memory; calls made through its
// providers are answered by the stand-ins, never by a server.
package zendesk.core;

import android.content.Context;

public enum Zendesk {
    INSTANCE;

    private Identity identity;
    private ProviderStore providerStore;

    public void init(Context context, String url, String appId, String clientId) {
        providerStore = new ProviderStore(this);
    }

    public void setIdentity(Identity identity) {
        this.identity = identity;
    }

    /** Null until init has run. */
    public ProviderStore provider() {
        return providerStore;
    }

    /** Used by the stand-ins: whether init ran and a usable identity is set. */
    public boolean hasIdentity() {
        return providerStore != null && identity instanceof JwtIdentity && ((JwtIdentity) identity).isValid();
    }
}
