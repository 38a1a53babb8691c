// Stand-in for Zendesk's Belvedere file picker: builds the document and camera intents and turns their activity result
// into local file copies the app can upload.
package zendesk.belvedere;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

public class Belvedere {
    static final int DOCUMENT_REQUEST = 1602;
    static final int CAMERA_REQUEST = 1603;
    /** Where the camera was last asked to save its picture; the result names no file. */
    private static File pendingPhoto;

    private final Context context;

    public interface IntentBuilder {
        MediaIntent build();
    }

    private Belvedere(Context context) {
        this.context = context.getApplicationContext();
    }

    public static Belvedere from(Context context) {
        return new Belvedere(context);
    }

    private File dir() {
        File dir = new File(context.getCacheDir(), "belvedere");
        dir.mkdirs();
        return dir;
    }

    public IntentBuilder document() {
        return () -> {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                    .setType("*/*")
                    .addCategory(Intent.CATEGORY_OPENABLE)
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            return new MediaIntent(intent, DOCUMENT_REQUEST, "Documents");
        };
    }

    public IntentBuilder camera() {
        return () -> {
            File photo = new File(dir(), "camera_" + System.currentTimeMillis() + ".jpg");
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
            return new MediaIntent(intent, CAMERA_REQUEST, "Camera");
        };
    }

    static void cameraStarted(MediaIntent mediaIntent) {
        Uri output = mediaIntent.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        pendingPhoto = output == null ? null : new File(output.getPath());
    }

    /** Always answers the callback; with no files when the result is not Belvedere's or was cancelled. */
    public void getFilesFromActivityOnResult(int requestCode, int resultCode, Intent data, Callback<List<MediaResult>> callback) {
        List<MediaResult> results = new ArrayList<>();
        if (resultCode == Activity.RESULT_OK && requestCode == DOCUMENT_REQUEST && data != null) {
            List<Uri> uris = new ArrayList<>();
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
            for (Uri uri : uris) results.add(new MediaResult(copy(uri), uri));
        } else if (resultCode == Activity.RESULT_OK && requestCode == CAMERA_REQUEST && pendingPhoto != null) {
            if (pendingPhoto.length() > 0) results.add(new MediaResult(pendingPhoto, Uri.fromFile(pendingPhoto)));
            pendingPhoto = null;
        }
        callback.success(results);
    }

    /** A copy of the picked content under its display name, or null when it cannot be read. */
    private File copy(Uri uri) {
        String name = uri.getLastPathSegment();
        try (Cursor c = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (c != null && c.moveToFirst() && c.getString(0) != null) name = c.getString(0);
        } catch (RuntimeException ignored) {
            // No name from the provider: the Uri's last segment serves.
        }
        File target = new File(dir(), name == null ? "attachment" : new File(name).getName());
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) return null;
            Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return target;
        } catch (Exception e) {
            return null;
        }
    }
}
