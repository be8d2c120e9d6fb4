/*
 * Shows saved image files as thumbnails, with actions to view, share and delete each one.
 * onBindViewHolder loads each path with Glide. The share controls build a file Uri and call
 * MyConstant.share_POPUP_with_image. The delete button asks for confirmation in a custom dialog
 * before removing the file. Tapping a thumbnail either shows the interstitial ad held statically
 * by SavedActivity or starts ImageViewActivity, depending on network state and a random draw.
 * After a successful delete, the host activity is finished and started again with its own intent,
 * so the screen is rebuilt rather than the list updated in place.
 */
package space.effect.photo.editor.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.ArrayList;

import space.effect.photo.editor.R;
import space.effect.photo.editor.activities.ImageViewActivity;
import space.effect.photo.editor.activities.SavedActivity;
import space.effect.photo.editor.interfaces.OnItemSelectListener;
import space.effect.photo.editor.utils.MyConstant;

public class SavedPhotoesAdapter extends RecyclerView.Adapter<SavedPhotoesAdapter.MyViewHolder> {

    Context activity;
    ArrayList<String> galleryImages;
    OnItemSelectListener onItemSelectListener;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        LinearLayout appLinkShare;
        Button appLinkbtnShare;
        Button dlt_button;

        public MyViewHolder(View view) {
            super(view);
            this.imageView = (ImageView) view.findViewById(R.id.thumbImage);
            this.appLinkShare = (LinearLayout) view.findViewById(R.id.appLinkShare);
            this.appLinkbtnShare = (Button) view.findViewById(R.id.appLinkbtnShare);
            this.dlt_button = (Button) view.findViewById(R.id.dlt_button);

            // The Intent started from this handler carries no extras from the row.
            this.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The ad is considered only with a network connection and when
                    // MyConstant.random() is a multiple of ADS_PAGE. For example, with ADS_PAGE 3,
                    // a draw of 9 qualifies and 10 does not. If the ad is loaded it is shown and
                    // the viewer is not started from here; in every other case the viewer starts
                    // directly.
                    if (MyConstant.isNetworkAvailable(activity)) {
                        int rand = MyConstant.random();
                        if (rand % MyConstant.ADS_PAGE == 0) {
                            if (SavedActivity.mInterstitialAd != null && SavedActivity.mInterstitialAd.isLoaded()) {
                                SavedActivity.mInterstitialAd.show();
                            }
                            else if (SavedActivity.mInterstitialAd == null || !SavedActivity.mInterstitialAd.isLoaded()) {
                                activity.startActivity(new Intent(activity, ImageViewActivity.class));
                            } else {
                                activity.startActivity(new Intent(activity, ImageViewActivity.class));
                            }
                        } else {
                            activity.startActivity(new Intent(activity, ImageViewActivity.class));
                        }
                    } else {
                        activity.startActivity(new Intent(activity, ImageViewActivity.class));
                    }

                }
            });

            this.appLinkShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Shares a file Uri built from the row's path, read at the holder's current
                    // adapter position.
                    MyConstant.share_POPUP_with_image(activity, Uri.fromFile(new File(galleryImages.get(getAdapterPosition()))), activity.getPackageName(), "Space Effect Photo Editor");
                }
            });
            this.appLinkbtnShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyConstant.share_POPUP_with_image(activity, Uri.fromFile(new File(galleryImages.get(getAdapterPosition()))), activity.getPackageName(), "Space Effect Photo Editor");
                }
            });
            this.dlt_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A fresh dialog is built on every click, so nothing carries over between
                    // delete attempts.
                    final Dialog dialog = new Dialog(activity);
                    // The transparent background lets the custom layout set the dialog's shape.
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.setContentView(R.layout.delete_alert_dialog);
                    LinearLayout btnYes = (LinearLayout) dialog.findViewById(R.id.btnYes);
                    LinearLayout btnNo = (LinearLayout) dialog.findViewById(R.id.btnNo);
                    btnYes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The dialog is closed before any file work, so it is gone before the
                            // success path finishes the activity. The path is read at the holder's
                            // position at the moment Yes is tapped.
                            dialog.dismiss();
                            File file = new File(galleryImages.get(getAdapterPosition()));
                            // If the file is already gone, no toast appears and nothing refreshes.
                            // A failed delete shows an error toast and keeps the activity open.
                            if (file.exists()) {
                                if (file.delete()) {
                                    Toast.makeText(activity, "Image Deleted Successfully", Toast.LENGTH_SHORT).show();
                                    ((Activity) activity).finish();
                                    activity.startActivity(((Activity) activity).getIntent());
                                } else {
                                    Toast.makeText(activity, "Image Can't Delete", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    });
                    btnNo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    // The animation style is set before show(), so the opening transition uses it.
                    dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                    dialog.show();


                }
            });

        }

    }

    /**
     * The list of saved image paths is shared by reference.
     */
    public SavedPhotoesAdapter(Context context, ArrayList<String> galleryImages) {

        this.activity = context;
        this.galleryImages = galleryImages;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new MyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.save_photoes, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.loading);
        requestOptions.error(R.mipmap.ic_launcher);
        // Loads the file path with the loading placeholder, and uses the launcher icon if decoding
        // fails.
        Glide.with(this.activity).load(this.galleryImages.get(position)).apply(requestOptions).into(holder.imageView);
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row a distinct view type, so holders are never
        // recycled between different positions.
        return position;
    }

    @Override
    public int getItemCount() {
        // The count follows the shared list by reference.
        return this.galleryImages.size();
    }
}
