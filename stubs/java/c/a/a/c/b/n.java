// Stand-in for Glide 4's DiskCacheStrategy: only the two constants the app names; Picasso ignores them.
package c.a.a.c.b;

public class n {
    public static final n a = new n();
    public static final n d = new n();

    private n() {
    }
}
