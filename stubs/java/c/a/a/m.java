// Stand-in for Glide 4's RequestManager.
package c.a.a;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class m {
    private final Context context;

    m(Context context) {
        this.context = context;
    }

    /** load(model): a URL String or a drawable id Integer. */
    public j<Drawable> a(Object model) {
        return new j<>(context, model);
    }
}
