/*
 * Shows a horizontal strip of effect thumbnails and reports taps to an OnItemSelectListener
 * together with the tapped position. The caller supplies the list of Data, the activity used for
 * Glide, and the listener. Each bind loads the item's image id into a round image view, and each
 * holder forwards its own clicks.
 */
package space.effect.photo.editor.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.Collections;
import java.util.List;

import space.effect.photo.editor.R;
import space.effect.photo.editor.custom.RoundImageView;
import space.effect.photo.editor.interfaces.OnItemSelectListener;
import space.effect.photo.editor.model.Data;

public class EffectsHorizontalAdapter extends RecyclerView.Adapter<EffectsHorizontalAdapter.MyViewHolder> {

    /**
     * Starts as an empty list. The constructor replaces it with the caller's list, which is kept
     * by reference.
     */
    List<Data> horizontalList = Collections.emptyList();
    Activity activity;
    OnItemSelectListener onItemSelectListener;

    public EffectsHorizontalAdapter(List<Data> horizontalList, Activity activity, OnItemSelectListener onItemSelectListener) {
        this.horizontalList = horizontalList;
        this.activity = activity;
        this.onItemSelectListener = onItemSelectListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.effects_menu, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        // Shows a loading drawable while fetching and a search icon if the load fails.
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.loading);
        requestOptions.error(R.drawable.ic_action_search);
        Glide.with(activity).load(horizontalList.get(position).getImageId()).apply(requestOptions).into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        return horizontalList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets its own view type, so RecyclerView only reuses a holder at the same
        // position.
        return position;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        RoundImageView imageView;

        public MyViewHolder(View view) {
            super(view);
            imageView = (RoundImageView) itemView.findViewById(R.id.imageview);
            imageView.setOnClickListener(this);

        }


        /**
         * Only the round image view has this listener, so taps elsewhere in the row are not
         * reported.
         */
        @Override
        public void onClick(View view) {
            // getLayoutPosition is the row's position as currently laid out, and it is passed to
            // the listener with the tapped view.
            onItemSelectListener.onClick(view, getLayoutPosition());

        }
    }
}
