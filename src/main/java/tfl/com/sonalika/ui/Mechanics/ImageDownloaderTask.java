/*
 * Downloads one image over HTTP on a background thread and shows it in an ImageView, using a
 * placeholder drawable when no bitmap results. doInBackground fetches the first URL, sending
 * basic-auth credentials read from Paper storage under "userMaster". onPostExecute then runs on
 * the UI thread and puts the result, or the placeholder, into the view. The view is held only
 * through a weak reference, so a view that has been released before the download ends is skipped.
 */
package tfl.com.sonalika.ui.Mechanics;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

import io.paperdb.Paper;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

import okhttp3.Credentials;

import tfl.com.sonalika.R;
import tfl.com.sonalika.model.LoginDetails;

public class ImageDownloaderTask extends AsyncTask<String, Void, Bitmap> {

    /**
     * Weak so that the running task does not keep the view and its context reachable; get() can
     * return null once the view is collected.
     */
    private final WeakReference<ImageView> imageViewReference;

    public ImageDownloaderTask(ImageView imageView) {
        imageViewReference = new WeakReference<ImageView>(imageView);

    }

    @Override
    protected Bitmap doInBackground(String... params) {
        // Only the first argument is used; calling execute with no URL throws
        // ArrayIndexOutOfBoundsException.
        return downloadBitmap(params[0]);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        // A cancelled task is treated like a failed download, so the placeholder is shown instead.
        if (isCancelled()) {
            bitmap = null;
        }

        if (imageViewReference != null) {
            ImageView imageView = imageViewReference.get();
            if (imageView != null) {
                if (bitmap != null) {
                    imageView.setImageBitmap(bitmap);
                } else {
                    // Reached for every null result: a status other than 200, any exception, or a
                    // stream that could not be decoded.
                    imageView.setImageDrawable(imageView.getContext().getResources().getDrawable(R.drawable.user));
                }
            }
        }
    }

    private Bitmap downloadBitmap(String url) {
        HttpURLConnection urlConnection = null;
        Bitmap bitmap;
        // Paper returns the supplied empty LoginDetails when nothing is stored under this key.
        LoginDetails userDetails = Paper.book().read("userMaster", new LoginDetails());
        try {
            URL uri = new URL(url);
            urlConnection = (HttpURLConnection) uri.openConnection();
            urlConnection.setRequestProperty("Authorization", Credentials.basic(userDetails.getName(), userDetails.getPassword()));
            // Sending the request happens here; any status other than 200, including other 2xx
            // codes such as 204, makes the method return null.
            int statusCode = urlConnection.getResponseCode();
            if (statusCode != HttpURLConnection.HTTP_OK) {
                return null;
            }

            InputStream inputStream = urlConnection.getInputStream();
            if (inputStream != null) {
                // decodeStream yields null for data it cannot decode, which onPostExecute turns
                // into the placeholder.
                bitmap = BitmapFactory.decodeStream(inputStream);
                return bitmap;
            }
        } catch (Exception e) {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
            // The exception is logged and not rethrown, so control falls through to return null.
            Log.w("ImageDownloader", "Error downloading image from " + url);
        } finally {
            // Runs on every path, including both early returns.
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return null;
    }
}
