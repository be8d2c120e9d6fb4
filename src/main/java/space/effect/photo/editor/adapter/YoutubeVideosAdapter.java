/*
 * Lists videos with a thumbnail, a title and a date, and offers play, share and store actions per
 * row. Tapping the thumbnail or the name area hands the item's getYoutube_link value to
 * YoutubePlayerActivity.onClickCalled, so the context passed in must be that activity. The share
 * area sends the app name and store link through MyConstant.shareOtherApplicationtext. The store
 * area opens the item's package with MyConstant.redirectToPlayStore. Thumbnails are fetched from
 * YouTube's image host, using the same link value.
 */
package space.effect.photo.editor.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import space.effect.photo.editor.R;
import space.effect.photo.editor.activities.YoutubePlayerActivity;
import space.effect.photo.editor.model.Youtube_list;
import space.effect.photo.editor.utils.MyConstant;

public class YoutubeVideosAdapter extends RecyclerView.Adapter<YoutubeVideosAdapter.MyViewHolder> {

    Context mContext;

    ArrayList<Youtube_list> mYoutubeListArrayList;

    /**
     * Each listener reads the list at the holder's adapter position when clicked, so handlers set
     * once at creation follow whichever item the holder is bound to.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView ivThumb;
        TextView tv_titleName,tv_detail;
        LinearLayout linlay_share,linlay_playStore,linlay_vidName;


        public MyViewHolder(View view) {
            super(view);
            this.ivThumb = (ImageView) view.findViewById(R.id.ivThumb);
            this.linlay_share = (LinearLayout) view.findViewById(R.id.linlay_share);
            this.linlay_playStore = (LinearLayout) view.findViewById(R.id.linlay_playStore);
            this.linlay_vidName = (LinearLayout) view.findViewById(R.id.linlay_vidName);
             this.tv_titleName = (TextView) view.findViewById(R.id.tv_titleName);
             this.tv_detail = (TextView) view.findViewById(R.id.tv_detail);


            // The thumbnail and the name area both start playback of the same item.
            this.ivThumb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    ((YoutubePlayerActivity) mContext).onClickCalled(mYoutubeListArrayList.get(getAdapterPosition()).getYoutube_link());
                }
            });
            this.linlay_vidName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    ((YoutubePlayerActivity) mContext).onClickCalled(mYoutubeListArrayList.get(getAdapterPosition()).getYoutube_link());
                }
            });

            this.linlay_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The shared text is the stored store link unchanged, unlike the message built
                    // in the apps list.
                    MyConstant.shareOtherApplicationtext(mContext, mYoutubeListArrayList.get(getAdapterPosition()).getApp_name(), mYoutubeListArrayList.get(getAdapterPosition()).getPlaystore_link());
                }
            });

            this.linlay_playStore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the store page for the item's package name.
                    MyConstant.redirectToPlayStore(mContext, mYoutubeListArrayList.get(getAdapterPosition()).getPackage_name());
                }
            });


        }

    }

    public YoutubeVideosAdapter(Context mContext, ArrayList<Youtube_list> mYoutubeListArrayList) {
        this.mContext = mContext;
        this.mYoutubeListArrayList = mYoutubeListArrayList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new MyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.youtube_videos_row, viewGroup, false));
    }

    @SuppressLint({"ResourceType"})
    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        // Text is reset on each bind because holders are reused across items.
        holder.tv_titleName.setText(mYoutubeListArrayList.get(position).getApp_name());
        holder.tv_detail.setText(mYoutubeListArrayList.get(position).getCreate_date());
        RequestOptions requestOptions=new RequestOptions();
        // Automatic disk caching lets Glide choose what to cache for remote thumbnails.
        // Center-crop fills the view by trimming the edges.
        requestOptions.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        requestOptions.centerCrop();
        requestOptions.placeholder(R.drawable.loading);
        // The link field is used as the video id in the thumbnail path: a value abc123 gives a
        // path ending in vi/abc123/hqdefault.jpg. The field must hold only the id, not a full
        // watch address.
        String url="https://img.youtube.com/vi/"+mYoutubeListArrayList.get(position).getYoutube_link()+"/hqdefault.jpg";
        Glide.with(mContext).load(url).apply(requestOptions).into(holder.ivThumb);
    }


    @Override
    public int getItemCount() {
        // The count follows the list passed to the constructor, which is kept by reference.
        return this.mYoutubeListArrayList.size();
    }
}
