package app.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.evdator.ebook.Evdator;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class ShareImageProvider {

    public static final ShareImageProvider INSTANCE = new ShareImageProvider();


    /**
     * The path must match saveViewAsPng, which writes cache/images/image.png. FileProvider
     * requires the authority "<package>.fileprovider" and a path declaration covering that
     * directory.
     */
    public Uri getImageUri(Context context){
        // set the image file name
        File imagePath = new File(context.getCacheDir(), "images");
        // The name is fixed, so each save overwrites the previously shared image.
        File newFile = new File(imagePath, "image.png");

        String packageName = Evdator.getInstance().getPackageName();
        String providerName = String.format("%s.fileprovider", Arrays.copyOf(new Object[]{packageName}, 1));
        // generate a URI for the file
        Uri uri = FileProvider.getUriForFile(context, providerName, newFile);

        Intrinsics.checkNotNullExpressionValue(uri, "uri");
        return uri;
    }

    public Bitmap captureView(View v) {
        // createBitmap throws on a zero width or height, so the view must already be laid out.
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        v.draw(c);
        return b;
    }

    public void saveViewAsPng(Context context, View v) {
        try {
            Bitmap b = captureView(v);

            File folder = new File(context.getCacheDir(), "images");
            folder.mkdirs();

            FileOutputStream out = new FileOutputStream(folder + "/image.png");
            try {
                b.compress(Bitmap.CompressFormat.PNG, 100, out);
            } finally {
                out.close();
            }
        } catch (Throwable t) {
            // Rethrows checked exceptions such as IOException unwrapped, without a throws clause.
            throw sneakyThrow(t);
        }
    }

    /** Same as saveViewAsPng: writes the view as cache/images/image.png. */
    public void saveImage(Context context, View v) {
        saveViewAsPng(context, v);
    }

    /** Writes the view as the image the share intent sends (cache/images/image.png). */
    public void prepareShareImage(Context context, View v) {
        saveViewAsPng(context, v);
    }

    public Intent createShareIntent(Context context,String text){
        Intrinsics.checkNotNullParameter(context, "context");
        Intent shareIntent = new Intent();
        // set Action. In this case, set it to send Data.
        shareIntent.setAction("android.intent.action.SEND");
        // add image to Intent with Extra Stream
        shareIntent.putExtra("android.intent.extra.STREAM", INSTANCE.getImageUri(context));
        if (text != null) {
            // add text
            shareIntent.putExtra("android.intent.extra.TEXT", text);
        }

        // Lets the receiving app open the content URI without storage permission.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // set the type
        shareIntent.setType("image/*");
        return shareIntent;
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
