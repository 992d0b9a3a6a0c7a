package app.client.core.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.util.Patterns;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Helpers shared by the screens: messages, e-mail checks, the server's date formats and image
 * loading through Universal Image Loader (set up by the application).
 */
public final class AppUtils {

    /** Server dates: yyyy-MM-dd'T'HH:mm:ss, any fraction after the seconds is ignored. */
    private static final String[] SERVER_DATE_PATTERNS = {"yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd"};

    private AppUtils() {
    }

    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public static boolean isValidEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /** The e-mail without surrounding blanks. */
    public static String normalize(String email) {
        return email.trim();
    }

    public static String formatEmail(String email) {
        return normalize(email);
    }

    /** The first address line found for the point, or "" when there is none. */
    public static String getAddress(Context context, double latitude, double longitude) throws IOException {
        List<Address> addresses = new Geocoder(context, new Locale("pt", "BR"))
                .getFromLocation(latitude, longitude, 1);
        if (addresses == null || addresses.isEmpty() || addresses.get(0).getAddressLine(0) == null) {
            return "";
        }
        return addresses.get(0).getAddressLine(0);
    }

    /** A server date as dd/MM/yyyy, the form the birthday picker reads back. */
    public static String formatBirthday(String date) {
        return format(date, "dd/MM/yyyy");
    }

    public static String twoDigits(int number) {
        return String.format(Locale.US, "%02d", number);
    }

    /** A server date as dd/MM/yyyy. */
    public static String formatDate(String date) {
        return format(date, "dd/MM/yyyy");
    }

    /** A server date as "dd/MM/yyyy HH:mm" (date and time split by one space). */
    public static String formatDateTime(String date) {
        return format(date, "dd/MM/yyyy HH:mm");
    }

    /** Text that is not a server date is returned as it is. */
    private static String format(String date, String pattern) {
        for (String serverPattern : SERVER_DATE_PATTERNS) {
            try {
                Date parsed = new SimpleDateFormat(serverPattern, Locale.US).parse(date);
                return new SimpleDateFormat(pattern, Locale.US).format(parsed);
            } catch (ParseException e) {
                // try the next pattern
            }
        }
        return date;
    }

    /** Shows the image at url in the view; the progress bar, if any, is hidden once it ends. */
    public static void loadImage(Context context, String url, final ProgressBar progressBar, ImageView imageView) {
        ImageLoader.getInstance().displayImage(url, imageView, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                hide(progressBar);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                hide(progressBar);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                hide(progressBar);
            }
        });
    }

    public static void loadPicture(Context context, String url, ProgressBar progressBar, ImageView imageView) {
        loadImage(context, url, progressBar, imageView);
    }

    public static void loadProfessionalImage(Context context, String url, ProgressBar progressBar, ImageView imageView) {
        loadImage(context, url, progressBar, imageView);
    }

    public static void loadPackageImage(Context context, String url, ProgressBar progressBar, ImageView imageView) {
        loadImage(context, url, progressBar, imageView);
    }

    public static void loadServiceImage(Context context, String url, ProgressBar progressBar, ImageView imageView) {
        loadImage(context, url, progressBar, imageView);
    }

    private static void hide(ProgressBar progressBar) {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }
}
