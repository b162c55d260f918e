package c.a.a;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

/** Stand-in for an image loading library's request: the platform's BitmapFactory decodes the model. */
public class f_2 {
    /** Told when a load ends, whether the image could be shown or not. */
    public interface LoadListener {
        void onLoadEnded(boolean loaded);
    }

    private final Object model;
    private LoadListener listener;

    f_2(Object model) { this.model = model; }

    /** The library's option to show the image at once, without a fade. */
    public f_2 f() { return this; }

    public f_2 a_12(LoadListener listener) {
        this.listener = listener;
        return this;
    }

    public void a(ImageView view) {
        Bitmap bitmap = null;
        if (model instanceof byte[])
            bitmap = BitmapFactory.decodeByteArray((byte[]) model, 0, ((byte[]) model).length);
        else if (model != null)
            bitmap = BitmapFactory.decodeFile(model.toString().startsWith("file:") ? Uri.parse(model.toString()).getPath() : model.toString());
        if (bitmap != null) view.setImageBitmap(bitmap);
        if (listener != null) listener.onLoadEnded(bitmap != null);
    }
}
