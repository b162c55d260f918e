package c.a.a;

import android.content.Context;

/** Stand-in for an image loading library's entry point: gives a loader for a context. */
public class m_2 {
    private final Context context;

    private m_2(Context context) { this.context = context; }

    public static m_2 a(Context context) { return new m_2(context); }

    public static m_2 b(Context context) { return new m_2(context); }

    /** A request for the model: a file path, a file URI or a storage URL, or the bytes of an image. */
    public f_2 a(Object model) { return new f_2(model); }
}
