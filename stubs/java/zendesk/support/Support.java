// Stand-in for Zendesk's Support singleton: once initialised with Zendesk it hands out the in-memory request and
// upload providers.
package zendesk.support;

import zendesk.core.Zendesk;

public enum Support {
    INSTANCE;

    private ProviderStore providerStore;

    public void init(Zendesk zendesk) {
        if (providerStore == null) providerStore = new ProviderStore(zendesk);
    }

    /** Null until init has run. */
    public ProviderStore provider() {
        return providerStore;
    }
}
