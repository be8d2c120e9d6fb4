/*
 * Shows a RecyclerView of frame thumbnails and reports taps to the caller. Each row's image is
 * loaded with Glide from the frame's getFrame_image value, with a loading placeholder and the
 * launcher icon on error. Tapping the image calls the OnItemSelectListener given to the
 * constructor with the tapped view and the row's layout position. The caller then looks up the
 * frame in its own copy of the list.
 */
package space.effect.photo.editor.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;

import space.effect.photo.editor.R;
import space.effect.photo.editor.custom.RoundImageView;
import space.effect.photo.editor.interfaces.OnItemSelectListener;
import space.effect.photo.editor.model.FramesList;

public class LoadMoreFramesAdapter extends RecyclerView.Adapter<LoadMoreFramesAdapter.MyViewHolder> {

    Context activity;
    ArrayList<FramesList> framesList;
    OnItemSelectListener onItemSelectListener;

    /**
     * The holder is itself the click listener, so one object serves the row. Only the image view
     * is looked up and wired to it.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        RoundImageView imageView;
        TextView txtview;
        ProgressBar progressImg;




        public MyViewHolder(View view) {
            super(view);

            this.imageView = (RoundImageView) view.findViewById(R.id.imageview);
            this.imageView.setOnClickListener(this);


        }

        @Override
        public void onClick(View view) {
            // getLayoutPosition is the position as currently laid out, so the index passed to the
            // listener matches what the user sees on screen.
            onItemSelectListener.onClick(view, getLayoutPosition());
        }
    }

    public LoadMoreFramesAdapter(ArrayList<FramesList> framesList, Context context, OnItemSelectListener onItemSelectListener) {
        this.framesList = framesList;
        this.activity = context;
        this.onItemSelectListener = onItemSelectListener;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new MyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.loade_more_frames, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        RequestOptions requestOptions=new RequestOptions();
        requestOptions.placeholder(R.drawable.loading);
        requestOptions.error(R.mipmap.ic_launcher);
        // Both listener callbacks return false, so Glide still places the loaded drawable, or the
        // error icon, into the view itself.
        Glide.with(this.activity).load(framesList.get(position).getFrame_image()).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                return false;
            }
        }).apply(requestOptions).into(holder.imageView);
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type. RecyclerView then never hands
        // a holder made for one position to another, and onCreateViewHolder runs for each new
        // position.
        return position;
    }

    @Override
    public int getItemCount() {
        return framesList.size();
    }
}
