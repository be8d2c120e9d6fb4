/*
 * Shows a list of round image thumbnails for Data2 items, inflated from the vertical_menu layout,
 * and passes taps on an image to an OnItemSelectListener with its position. The caller's list,
 * activity and listener are kept as given. Binding only loads each item's imageId through Glide,
 * and the listener decides what a selection does.
 */
package space.effect.photo.editor.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.Collections;
import java.util.List;

import space.effect.photo.editor.R;
import space.effect.photo.editor.custom.RoundImageView;
import space.effect.photo.editor.interfaces.OnItemSelectListener;
import space.effect.photo.editor.model.Data2;

public class HorizontalAdapter extends RecyclerView.Adapter<HorizontalAdapter.MyViewHolder> {

    /**
     * Empty until the constructor stores the caller's list by reference.
     */
    List<Data2> horizontalList = Collections.emptyList();
    Activity activity;
    OnItemSelectListener onItemSelectListener;

    public HorizontalAdapter(List<Data2> horizontalList, Activity activity, OnItemSelectListener onItemSelectListener) {
        this.horizontalList = horizontalList;
        this.activity = activity;
        this.onItemSelectListener = onItemSelectListener;
    }

    /**
     * Holds one thumbnail. Only the image view gets a click listener, so taps on other parts of
     * the row are not reported.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        RoundImageView im2;
        RoundImageView imageView;
        LinearLayout borderRelLayout,lastborderRelLayout;

        public MyViewHolder(View view) {
            super(view);
            imageView = (RoundImageView) view.findViewById(R.id.imageview);
            borderRelLayout = (LinearLayout) view.findViewById(R.id.borderRelLayout);
            lastborderRelLayout = new LinearLayout(activity);
            imageView.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            // Reports the layout position, which is the row's position as laid out on screen when
            // tapped.
            onItemSelectListener.onClick(view, getLayoutPosition());

        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vertical_menu, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        // Shows a loading drawable while fetching and the launcher icon if the load fails.
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.loading);
        requestOptions.error(R.mipmap.ic_launcher);
        Glide.with(activity).load(horizontalList.get(position).imageId).apply(requestOptions).into(holder.imageView);

    }

    @Override
    public int getItemCount() {
        // Item count follows the list size, so an empty list draws nothing.
        return horizontalList.size();
    }
}
