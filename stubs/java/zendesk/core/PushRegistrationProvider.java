// Stand-in for Zendesk's PushRegistrationProvider: keeps the registered device identifier in memory.
package zendesk.core;

import com.zendesk.logger.Logger;
import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;

public class PushRegistrationProvider {
    private final Zendesk zendesk;
    private String deviceIdentifier;

    PushRegistrationProvider(Zendesk zendesk) {
        this.zendesk = zendesk;
    }

    public void registerWithDeviceIdentifier(String identifier, ZendeskCallback<String> callback) {
        if (!zendesk.hasIdentity()) {
            callback.postError(new ErrorResponse("No identity set", "", false));
            return;
        }
        // Kept only in memory here, while Zendesk's provider sends the identifier to the Zendesk
        // server.
        deviceIdentifier = identifier;
        Logger.d("Zendesk", "push registered: " + identifier);
        callback.postSuccess(identifier);
    }

    public void unregisterDevice(ZendeskCallback<Void> callback) {
        if (deviceIdentifier == null) {
            callback.postError(new ErrorResponse("No device registered", "", false));
            return;
        }
        deviceIdentifier = null;
        callback.postSuccess(null);
    }
}
