// Stand-in for Firebase Cloud Storage (com.google.firebase.storage.FirebaseStorage): objects are
// files under a local folder named by the Java system property "storage.dir" (else the
// environment variable STORAGE_DIR), at the object's path; every bucket shares that folder.
package com.google.firebase.storage;

import java.io.File;

public class FirebaseStorage {
    private final String bucket;

    private FirebaseStorage(String bucket) {
        this.bucket = bucket;
    }

    /** The app's default bucket. */
    public static FirebaseStorage getInstance() {
        return new FirebaseStorage("default");
    }

    /** url: "gs://bucket" (a trailing path is ignored). */
    public static FirebaseStorage getInstance(String url) {
        String bucket = url.startsWith("gs://") ? url.substring(5) : url;
        int slash = bucket.indexOf('/');
        return new FirebaseStorage(slash >= 0 ? bucket.substring(0, slash) : bucket);
    }

    public StorageReference getReference() {
        return new StorageReference(this, "");
    }

    public StorageReference getReference(String location) {
        return getReference().child(location);
    }

    String getBucket() {
        return bucket;
    }

    /** The local folder standing for the bucket, or null when neither setting names one. */
    static File rootFolder() {
        String dir = System.getProperty("storage.dir");
        if (dir == null || dir.isEmpty()) {
            dir = System.getenv("STORAGE_DIR");
        }
        return dir == null || dir.isEmpty() ? null : new File(dir);
    }
}
