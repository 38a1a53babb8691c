// Stand-in for Zendesk Support's RequestProvider: checks and keeps the user's support requests in memory.
package zendesk.support;

import com.zendesk.logger.Logger;
import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;

import java.util.ArrayList;
import java.util.List;

import zendesk.core.Zendesk;

public class RequestProvider {
    private final Zendesk zendesk;
    private final UploadProvider uploads;
    private final List<Request> requests = new ArrayList<>();

    RequestProvider(Zendesk zendesk, UploadProvider uploads) {
        this.zendesk = zendesk;
        this.uploads = uploads;
    }

    public void createRequest(CreateRequest createRequest, ZendeskCallback<Request> callback) {
        if (!zendesk.hasIdentity()) {
            callback.postError(new ErrorResponse("No identity set", "", false));
            return;
        }
        if (createRequest.getDescription() == null || createRequest.getDescription().trim().isEmpty()) {
            callback.postError(new ErrorResponse("Unprocessable Entity", "{\"error\":\"RecordInvalid\",\"details\":{\"description\":\"cannot be blank\"}}", true));
            return;
        }
        List<Attachment> attached = new ArrayList<>();
        if (createRequest.getAttachments() != null) {
            for (String token : createRequest.getAttachments()) {
                Attachment a = uploads.get(token);
                if (a == null) {
                    callback.postError(new ErrorResponse("Unprocessable Entity", "{\"error\":\"RecordInvalid\",\"details\":{\"attachments\":\"unknown token " + token + "\"}}", true));
                    return;
                }
                attached.add(a);
            }
        }
        Request request;
        synchronized (requests) {
            request = new Request(requests.size() + 1, createRequest, attached);
            requests.add(request);
        }
        Logger.d("Zendesk", "request #" + request.getId() + " created: " + request.getSubject());
        // The callback runs on the caller's thread before createRequest returns, unlike the
        // Support SDK, which sends the request to the Zendesk server and answers later.
        callback.postSuccess(request);
    }

    /** The requests made so far, oldest first. */
    public void getAllRequests(ZendeskCallback<List<Request>> callback) {
        synchronized (requests) {
            callback.postSuccess(new ArrayList<>(requests));
        }
    }
}
