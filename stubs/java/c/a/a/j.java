// Stand-in for Glide 4's RequestBuilder: loads through Picasso 2.5.2.
package c.a.a;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import c.a.a.g.d_2;

public class j<T> {
    private final Context context;
    private final Object model;
    private d_2 options;

    j(Context context, Object model) {
        this.context = context;
        this.model = model;
    }

    /** apply(options): the app ignores the result, so this changes the builder itself. */
    public j<T> a(d_2 options) {
        this.options = options;
        return this;
    }

    /** into(view). A null or empty URL shows only the placeholder. */
    public void a(ImageView view) {
        Picasso picasso = Picasso.with(context);
        RequestCreator request;
        if (model instanceof Integer) {
            request = picasso.load((int) (Integer) model);
        } else {
            String url = (String) model;
            request = picasso.load(url == null || url.isEmpty() ? null : url);
        }
        if (options != null && options.placeholder != 0) {
            request.placeholder(options.placeholder);
        }
        request.into(view);
    }
}
