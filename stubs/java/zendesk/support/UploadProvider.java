// Stand-in for Zendesk Support's UploadProvider: reads the file and keeps it in memory under a new token.
package zendesk.support;

import com.zendesk.logger.Logger;
import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import zendesk.core.Zendesk;

public class UploadProvider {
    private final Zendesk zendesk;
    private final Map<String, Attachment> uploads = new ConcurrentHashMap<>();

    UploadProvider(Zendesk zendesk) {
        this.zendesk = zendesk;
    }

    public void uploadAttachment(String fileName, File file, String mimeType, ZendeskCallback<UploadResponse> callback) {
        if (!zendesk.hasIdentity()) {
            callback.postError(new ErrorResponse("No identity set", "", false));
            return;
        }
        byte[] content;
        try {
            content = Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            callback.postError(new ErrorResponse("Cannot read " + file + ": " + e.getMessage(), "", false));
            return;
        }
        String token = UUID.randomUUID().toString();
        Attachment attachment = new Attachment(fileName, mimeType, content);
        uploads.put(token, attachment);
        Logger.d("Zendesk", "uploaded " + fileName + " (" + content.length + " bytes) as " + token);
        // Success is posted at once on the calling thread, whereas the real provider uploads the
        // file to Zendesk and reports back asynchronously.
        callback.postSuccess(new UploadResponse(token, attachment));
    }

    /** The upload named by a token, or null. */
    Attachment get(String token) {
        return uploads.get(token);
    }
}
