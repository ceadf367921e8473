/* Stand-in for Cloud Storage's reference (see FirebaseStorage.java here). */
package com.google.firebase.storage;

import android.net.Uri;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class StorageReference {
    private final File root;
    private final String path;

    StorageReference(File root, String path) {
        this.root = root;
        this.path = path;
    }

    public StorageReference child(String pathString) {
        return new StorageReference(root, path.isEmpty() ? pathString : path + "/" + pathString);
    }

    public Task<Void> putFile(Uri uri) {
        try {
            File target = new File(root, path);
            target.getParentFile().mkdirs();
            // Only file Uris work, read by path; Firebase opens any Uri through the content
            // resolver.
            Files.copy(new File(uri.getPath()).toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return Tasks.forResult(null);
        } catch (IOException e) {
            return Tasks.forException(e);
        }
    }

    public Task<Void> getFile(File destinationFile) {
        File source = new File(root, path);
        if (!source.exists()) {
            // Fails with FileNotFoundException, where Firebase fails with a StorageException.
            return Tasks.forException(new FileNotFoundException("Object does not exist at location: " + path));
        }
        try {
            Files.copy(source.toPath(), destinationFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return Tasks.forResult(null);
        } catch (IOException e) {
            return Tasks.forException(e);
        }
    }
}
