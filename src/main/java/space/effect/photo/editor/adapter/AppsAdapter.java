/*
 * Shows a list of other apps as tiles, each with an icon loaded by Glide from the item's logo and
 * the item's app name, and opens that app's Play Store page when a tile is tapped. The adapter
 * keeps the caller's list and context by reference. onCreateViewHolder inflates a tile, the holder
 * wires its click once, and onBindViewHolder fills in the icon and name for a position. Changes
 * the owner makes to the list only show after the owner calls a notify method.
 */
package space.effect.photo.editor.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;

import space.effect.photo.editor.R;
import space.effect.photo.editor.interfaces.OnItemSelectListener;
import space.effect.photo.editor.model.More_app_list;

public class AppsAdapter extends RecyclerView.Adapter<AppsAdapter.MyViewHolder> {

    ArrayList<More_app_list> horizontalList;
    Context activity;
    OnItemSelectListener onItemSelectListener;

    /**
     * Holds one tile's views. The click handler is set once here and looks up the item when the
     * tile is tapped, so a recycled holder opens the app it currently shows.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        LinearLayout btnAppLink;
        ProgressBar progressImg;
        TextView txtview;

        public MyViewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.appIcon);
            btnAppLink = (LinearLayout) view.findViewById(R.id.btnAppLink);
            progressImg = (ProgressBar) view.findViewById(R.id.progressImg);
            txtview = (TextView) view.findViewById(R.id.appName);
            btnAppLink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition gives the holder's current place in the list. The package
                    // name is appended to the store URL, so a package "a.b" opens
                    // ".../details?id=a.b".
                    String link = horizontalList.get(getAdapterPosition()).getPackage_name();
                    // If no installed app can handle the ACTION_VIEW link, the exception is caught
                    // and the tap has no effect.
                    try {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=" + link)));
                    } catch (ActivityNotFoundException anfe) {
                    }
                }
            });
        }
    }

    public AppsAdapter(ArrayList<More_app_list> horizontalList, Context activity) {
        this.horizontalList = horizontalList;
        this.activity = activity;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent,
                                           int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.grid_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // The spinner stays visible until Glide reports an outcome, and both callbacks hide it.
        // Returning false lets Glide still place the loaded image, or apply its failure handling,
        // on the ImageView.
        Glide.with(activity).load(horizontalList.get(position).getLogo())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        holder.progressImg.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        holder.progressImg.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(holder.imageView);
        holder.txtview.setText(horizontalList.get(position).getApp_name());

    }

    @Override
    public int getItemCount() {
        // One tile per list entry, so an empty list shows nothing.
        return horizontalList.size();
    }
}
