// Stand-in for Zendesk Support's ProviderStore: the request and upload providers, sharing one in-memory store.
package zendesk.support;

import zendesk.core.Zendesk;

public class ProviderStore {
    private final UploadProvider uploadProvider;
    private final RequestProvider requestProvider;

    ProviderStore(Zendesk zendesk) {
        uploadProvider = new UploadProvider(zendesk);
        requestProvider = new RequestProvider(zendesk, uploadProvider);
    }

    public RequestProvider requestProvider() {
        return requestProvider;
    }

    public UploadProvider uploadProvider() {
        return uploadProvider;
    }
}
