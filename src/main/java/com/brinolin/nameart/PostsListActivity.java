/*
 * Shows a vertical list of posts, filled once the data for the "posts" key arrives. onCreate sets
 * up the recycler and a PostItemParser, then registers a callback on the chain that starts at g_2.
 * The success path converts every child into a PostItem and appends it to the shared posts list.
 * Only then does it attach PostAdapter, which reads that same list for its count and rows. Until
 * the callback runs the recycler has no adapter and shows nothing; the failure path only logs.
 */
package com.brinolin.nameart;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import app.editor.BaseActivity;
import app.editor.PostItem;
import app.editor.PostItemParser;

/**
 * Lists the "posts" node: each row shows a post's title and image.
 */
public class PostsListActivity extends BaseActivity {

    /**
     * Shared by the callback, which appends to it, and PostAdapter, which reads it; being final,
     * the adapter always sees this one list.
     */
    public final List<PostItem> posts = new ArrayList<>();
    public RecyclerView postsRecycler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_posts);
        postsRecycler = findViewById(R.id.rvPosts);
        postsRecycler.setLayoutManager(new LinearLayoutManager(this));
        // Created once and reused for every child that the callback converts.
        final PostItemParser parser = new PostItemParser(this);
        d.h.c.i.g_2.b().a("posts").a(new d.h.c.i.p() {
            @Override
            public void a(d.h.c.i.b_2 snapshot) {
                // Every child returned by snapshot.a() becomes one row, in the order returned. The
                // cast throws ClassCastException if parser.a returns anything but a PostItem.
                for (d.h.c.i.b_2 ds : snapshot.a()) {
                    posts.add((PostItem) parser.a(ds));
                }
                // Attached after the loop, so the first bind already sees the full list; with zero
                // children it attaches with a count of zero.
                postsRecycler.setAdapter(new PostAdapter());
            }

            @Override
            public void a(d.h.c.i.c_2 error) {
                // Logged at info level under the same tag the sheets log to; the user sees no row
                // and no message.
                Log.i("123321", "posts:" + error.b);
            }
        });
    }

    public class PostAdapter extends RecyclerView.Adapter<PostAdapter.PostHolder> {

        public class PostHolder extends RecyclerView.ViewHolder {
            public TextView title;
            public ImageView image;

            public PostHolder(View itemView) {
                super(itemView);
                title = itemView.findViewById(R.id.txtTitle);
                image = itemView.findViewById(R.id.imgPost);
            }
        }

        @Override
        public PostHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PostHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_post, parent, false));
        }

        @Override
        public void onBindViewHolder(PostHolder holder, int position) {
            // Rows map one to one onto positions in posts.
            PostItem post = posts.get(position);
            holder.title.setText(post.title);
            // Picasso loads post.image off the main thread, so the ImageView stays empty until the
            // load finishes.
            Picasso.get().load(post.image).into(holder.image);
        }

        @Override
        public int getItemCount() {
            return posts.size();
        }
    }
}
