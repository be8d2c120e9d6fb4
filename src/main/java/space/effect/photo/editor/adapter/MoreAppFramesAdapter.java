/*
 * Lists other applications with an icon and a name per row, and gives each row four click targets.
 * Tapping the row's main area writes the app's id, package name and name into static fields of
 * NewEditingActivityfinal and finishes the host activity. The share area and share button send a
 * download message built from the app's name and package name through
 * MyConstant.shareOtherApplicationtext. The redirect area and redirect button open the app's store
 * page through MyConstant.redirectToPlayStore. Icons load with Glide while a per-row progress bar
 * shows until the load ends.
 */
package space.effect.photo.editor.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import space.effect.photo.editor.activities.MoreApplications;
import space.effect.photo.editor.activities.NewEditingActivityfinal;
import space.effect.photo.editor.custom.RoundImageView;
import space.effect.photo.editor.interfaces.OnItemSelectListener;
import space.effect.photo.editor.model.Application_list;
import space.effect.photo.editor.utils.MyConstant;

public class MoreAppFramesAdapter extends RecyclerView.Adapter<MoreAppFramesAdapter.MyViewHolder> {

    Activity activity;
    ArrayList<Application_list> moreAppList;
    OnItemSelectListener onItemSelectListener;

    /**
     * All views are found once, here. Every click handler reads moreAppList at the holder's
     * current adapter position when clicked, so handlers set at creation stay valid after
     * rebinding.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        RoundImageView imageView;
        TextView txtview;
        ProgressBar progressImg;

        LinearLayout fieldLinlay;
        LinearLayout appLinkShare;
        LinearLayout appRedirect;
        Button appbtnLinkShare;
        Button appbtnRedirect;

        public MyViewHolder(View view) {
            super(view);

            this.imageView = (RoundImageView) view.findViewById(R.id.appImage);
            this.progressImg = (ProgressBar) view.findViewById(R.id.progressImg);
            this.txtview = (TextView) view.findViewById(R.id.appName);
            this.fieldLinlay = (LinearLayout) view.findViewById(R.id.fieldLinlay);
            this.appLinkShare = (LinearLayout) view.findViewById(R.id.appLinkShare);
            this.appbtnLinkShare = (Button) view.findViewById(R.id.appbtnLinkShare);
            this.appRedirect = (LinearLayout) view.findViewById(R.id.appRedirect);
            this.appbtnRedirect = (Button) view.findViewById(R.id.appbtnRedirect);

            this.fieldLinlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The choice goes back through three static fields rather than an Intent
                    // result. They are written before finish(), so all three are already set when
                    // this activity closes.
                    NewEditingActivityfinal.api_Key = moreAppList.get(getAdapterPosition()).getApp_id();
                    NewEditingActivityfinal.applicationPackageName = moreAppList.get(getAdapterPosition()).getPackage_name();
                    NewEditingActivityfinal.applicationName = moreAppList.get(getAdapterPosition()).getApplication_name();
                    activity.finish();
                }
            });

            this.appLinkShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The message is the app name followed by a store details link whose id
                    // parameter is the package name. For a package named com.example.app, the link
                    // ends with id=com.example.app.
                    MyConstant.shareOtherApplicationtext(activity, moreAppList.get(getAdapterPosition()).getApplication_name(), "Hey, Download " + moreAppList.get(getAdapterPosition()).getApplication_name() + " from here : https://play.google.com/store/apps/details?id=" + moreAppList.get(getAdapterPosition()).getPackage_name());
                }
            });

            this.appbtnLinkShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same share action as the share area, on the separate button, so both targets
                    // behave alike.
                    MyConstant.shareOtherApplicationtext(activity, moreAppList.get(getAdapterPosition()).getApplication_name(), "Hey, Download " + moreAppList.get(getAdapterPosition()).getApplication_name() + " from here : https://play.google.com/store/apps/details?id=" + moreAppList.get(getAdapterPosition()).getPackage_name());
                }
            });

            this.appRedirect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the store by package name only; the app id is not used here.
                    MyConstant.redirectToPlayStore(activity, moreAppList.get(getAdapterPosition()).getPackage_name());
                }
            });
            this.appbtnRedirect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyConstant.redirectToPlayStore(activity, moreAppList.get(getAdapterPosition()).getPackage_name());
                }
            });


        }

    }

    /**
     * Accepts only a MoreApplications activity but stores it as a plain Activity. finish() in the
     * row handler closes that activity.
     */
    public MoreAppFramesAdapter(MoreApplications activity, ArrayList<Application_list> moreAppList) {
        this.moreAppList = moreAppList;
        this.activity = activity;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new MyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.app_list_frames, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // The progress bar is hidden on both failure and success. Both callbacks return false, so
        // Glide still handles the target as usual.
        Glide.with(this.activity).load(this.moreAppList.get(position).getApplication_icon()).listener(new RequestListener<Drawable>() {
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
        }).into(holder.imageView);
        // The name is set on every bind because holders are reused for other rows.
        holder.txtview.setText(this.moreAppList.get(position).getApplication_name());
    }

    @Override
    public int getItemCount() {
        return this.moreAppList.size();
    }
}
