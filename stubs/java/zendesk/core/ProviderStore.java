// Stand-in for Zendesk's core ProviderStore: hands out the push registration provider.
package zendesk.core;

public class ProviderStore {
    private final PushRegistrationProvider pushRegistrationProvider;

    ProviderStore(Zendesk zendesk) {
        pushRegistrationProvider = new PushRegistrationProvider(zendesk);
    }

    public PushRegistrationProvider pushRegistrationProvider() {
        return pushRegistrationProvider;
    }
}
