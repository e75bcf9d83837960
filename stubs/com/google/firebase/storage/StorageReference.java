// Stand-in for Firebase Cloud Storage's StorageReference: a path in the bucket, served from the
// local storage folder (see FirebaseStorage). A path with no file there fails with a
// StorageException whose code is ERROR_OBJECT_NOT_FOUND.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;

public class StorageReference {
    private final FirebaseStorage storage;
    private final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    /** pathString is relative to this reference; empty segments ("//", leading "/") are dropped. */
    public StorageReference child(String pathString) {
        StringBuilder joined = new StringBuilder();
        for (String segment : (path + "/" + pathString).split("/")) {
            if (!segment.isEmpty()) {
                joined.append(joined.length() == 0 ? "" : "/").append(segment);
            }
        }
        return new StorageReference(storage, joined.toString());
    }

    /** Fails without reading when the object is larger than maxDownloadSizeBytes. */
    public Task<byte[]> getBytes(long maxDownloadSizeBytes) {
        // In this stub the file is read on the calling thread, so the task is already finished
        // when it is returned. Firebase downloads in the background and completes the task later.
        TaskCompletionSource<byte[]> source = new TaskCompletionSource<>();
        try {
            File file = existingFile();
            if (file.length() > maxDownloadSizeBytes) {
                throw new StorageException(StorageException.ERROR_UNKNOWN, "Object " + this + " is "
                        + file.length() + " bytes, more than the allowed " + maxDownloadSizeBytes);
            }
            source.setResult(Files.readAllBytes(file.toPath()));
        } catch (StorageException e) {
            source.setException(e);
        } catch (IOException e) {
            source.setException(new StorageException(StorageException.ERROR_UNKNOWN, e.toString()));
        }
        return source.getTask();
    }

    public Task<StorageMetadata> getMetadata() {
        TaskCompletionSource<StorageMetadata> source = new TaskCompletionSource<>();
        try {
            // Only the update time is filled in this stub, taken from the file's modification
            // time. Firebase's metadata also carries the size, name, content type and other
            // fields.
            source.setResult(new StorageMetadata(existingFile().lastModified()));
        } catch (StorageException e) {
            source.setException(e);
        }
        return source.getTask();
    }

    /** The object's address: a file: URI of the local file. */
    public Task<Uri> getDownloadUrl() {
        TaskCompletionSource<Uri> source = new TaskCompletionSource<>();
        try {
            source.setResult(Uri.fromFile(existingFile()));
        } catch (StorageException e) {
            source.setException(e);
        }
        return source.getTask();
    }

    /** Copies the object to destinationFile. */
    public FileDownloadTask getFile(File destinationFile) {
        TaskCompletionSource<FileDownloadTask.TaskSnapshot> source = new TaskCompletionSource<>();
        try {
            File file = existingFile();
            File parent = destinationFile.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            long copied = 0;
            // This stub copies the whole file before getFile returns, so every listener added
            // afterwards sees a finished task. Firebase runs the download in the background.
            try (InputStream in = new FileInputStream(file); OutputStream out = new FileOutputStream(destinationFile)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                    copied += n;
                }
            }
            source.setResult(new FileDownloadTask.TaskSnapshot(copied, file.length()));
        } catch (StorageException e) {
            source.setException(e);
        } catch (IOException e) {
            source.setException(new StorageException(StorageException.ERROR_UNKNOWN, e.toString()));
        }
        return new FileDownloadTask(source.getTask());
    }

    private File existingFile() throws StorageException {
        File root = FirebaseStorage.rootFolder();
        if (root == null) {
            throw new StorageException(StorageException.ERROR_OBJECT_NOT_FOUND, "Object " + this
                    + " does not exist: no storage folder set (system property storage.dir or STORAGE_DIR)");
        }
        File file = new File(root, path);
        try {
            boolean inside = file.getCanonicalPath().startsWith(root.getCanonicalPath() + File.separator);
            if (inside && file.isFile()) {
                return file;
            }
        } catch (IOException ignored) {
            // treated as missing below
        }
        throw new StorageException(StorageException.ERROR_OBJECT_NOT_FOUND,
                "Object " + this + " does not exist at location " + file);
    }

    @Override
    public String toString() {
        return "gs://" + storage.getBucket() + "/" + path;
    }
}
