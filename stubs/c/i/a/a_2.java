package c.i.a;

import android.content.ClipData;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for a media picker library: the paths of the files in the platform picker's result. */
public class a_2 {
    public static List<String> a(Intent data) {
        List<String> paths = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null)
            for (int i = 0; i < clip.getItemCount(); i++) paths.add(clip.getItemAt(i).getUri().getPath());
        else if (data.getData() != null)
            paths.add(data.getData().getPath());
        return paths;
    }
}
