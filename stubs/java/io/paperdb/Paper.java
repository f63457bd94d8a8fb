// A small working replacement for Paper (io.paperdb, not served), written from this app's calls:
// init picks the store in the app's files directory; book() gives the store's Book.
package io.paperdb;

import android.content.Context;

import java.io.File;

public class Paper {
    private static File directory;

    public static void init(Context context) {
        directory = new File(context.getFilesDir(), "io.paperdb");
        directory.mkdirs();
    }

    public static Book book() {
        return new Book(directory);
    }
}
