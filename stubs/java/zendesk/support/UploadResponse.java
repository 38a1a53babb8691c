// Stand-in for Zendesk Support's UploadResponse: the token a request names an upload by, and the upload.
package zendesk.support;

public class UploadResponse {
    private final String token;
    private final Attachment attachment;

    UploadResponse(String token, Attachment attachment) {
        this.token = token;
        this.attachment = attachment;
    }

    public String getToken() { return token; }

    public Attachment getAttachment() { return attachment; }
}
