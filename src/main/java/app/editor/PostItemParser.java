/*
 * Builds a PostItem from the string forms of a snapshot's title and image children.
 */
package app.editor;

import com.brinolin.nameart.PostsListActivity;

public class PostItemParser implements d.f.a.b.f_2 {

    @Override
    public Object a(Object o) {
        // Any input that is not this snapshot type fails here with a ClassCastException.
        d.h.c.i.b_2 ds=(d.h.c.i.b_2)o;
        return new PostItem(ds.a("title").c().toString(),ds.a("image").c().toString());
    }

    public PostItemParser(PostsListActivity activity) {
    }

}
