// Stand-in for Firebase Cloud Storage's OnProgressListener (progress of a transfer).
package com.google.firebase.storage;

public interface OnProgressListener<ProgressT> {
    void onProgress(ProgressT snapshot);
}
