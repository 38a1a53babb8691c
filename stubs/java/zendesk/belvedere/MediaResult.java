// Stand-in for Belvedere's MediaResult: one picked file, as a local copy (null when it could not be copied) and its Uri.
package zendesk.belvedere;

import android.net.Uri;

import java.io.File;

public class MediaResult {
    private final File file;
    private final Uri uri;

    MediaResult(File file, Uri uri) {
        this.file = file;
        this.uri = uri;
    }

    public File getFile() { return file; }

    public Uri getUri() { return uri; }
}
