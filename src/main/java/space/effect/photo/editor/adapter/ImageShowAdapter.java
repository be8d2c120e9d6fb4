/*
 * Shows a list of saved image file paths as zoomable full images, one per row, and lets the user
 * share any row's image. The constructor keeps the caller's list and context. onBindViewHolder
 * loads the path at each position with Glide into an ImageViewTouch. Both share controls in a row
 * build a file Uri from the same list entry and pass it, with the context's package name, to
 * MyConstant.share_POPUP_with_image.
 */
package space.effect.photo.editor.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

import java.io.File;
import java.util.ArrayList;

import space.effect.photo.editor.R;
import space.effect.photo.editor.utils.MyConstant;

public class ImageShowAdapter extends RecyclerView.Adapter<ImageShowAdapter.MyViewHolder> {
    ArrayList<String> galleryImages;
    Context activity;

    /**
     * Finds the row's views once, when the holder is created. Both share listeners look up the
     * list entry only when clicked, so they stay correct after the holder is rebound to another
     * position.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageViewTouch imageView;
        LinearLayout appLinkShare;
        Button appLinkbtnShare;
        ProgressBar progressBar;

        public MyViewHolder(View view) {
            super(view);
            this.imageView = (ImageViewTouch) view.findViewById(R.id.imageView);
            this.appLinkShare = (LinearLayout) view.findViewById(R.id.appLinkShare);
            this.appLinkbtnShare = (Button) view.findViewById(R.id.appLinkbtnShare);
            this.progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
            this.appLinkShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition gives the row's current position at click time, so the
                    // shared path matches the item the holder now shows.
                    MyConstant.share_POPUP_with_image(activity, Uri.fromFile(new File(galleryImages.get(getAdapterPosition()))), activity.getPackageName(), "Space Effect Photo Editor");
                }
            });
            this.appLinkbtnShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyConstant.share_POPUP_with_image(activity, Uri.fromFile(new File(galleryImages.get(getAdapterPosition()))), activity.getPackageName(), "Space Effect Photo Editor");
                }
            });
        }
    }

    public ImageShowAdapter(Context activity, ArrayList<String> galleryImages) {
        this.galleryImages = galleryImages;
        this.activity = activity;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_image_show, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // Shows the loading drawable until the file decodes and falls back to the launcher icon on
        // failure. The image is scaled to fit inside the view, with no animation.
        RequestOptions requestOptions=new RequestOptions();
        requestOptions.placeholder(R.drawable.loading);
        requestOptions.fitCenter();
        requestOptions.dontAnimate();
        requestOptions.error(R.mipmap.ic_launcher);
        Glide.with(activity).load(this.galleryImages.get(position)).apply(requestOptions).into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        // The row count follows the shared list by reference, so a change to that list is only
        // seen after the adapter is notified.
        return this.galleryImages.size();
    }
}
