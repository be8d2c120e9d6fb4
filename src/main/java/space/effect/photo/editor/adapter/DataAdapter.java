/*
 * Renders a feed of posts. Each row has an image sized to the screen width by its stored aspect
 * ratio, a like button with a count, a share button for the user's own posts and, on some rows, a
 * banner ad. Login state and the current user id come from UserSharePreferences; at bind time they
 * decide the like icon and whether share is shown. A like tap first updates the icon and count on
 * screen and then sends a like or unlike request through Retrofit, and the reply does not change
 * the row. addMore appends further posts, and getItemViewType returns the position so each row
 * keeps its own holder.
 */
package space.effect.photo.editor.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import space.effect.photo.editor.R;
import space.effect.photo.editor.interfaces.RequestInterface;
import space.effect.photo.editor.model.ImagePojo;
import space.effect.photo.editor.model.Post_list;
import space.effect.photo.editor.utils.MyConstant;
import space.effect.photo.editor.utils.ServiceGenerator;
import space.effect.photo.editor.utils.UserSharePreferences;

public class DataAdapter extends RecyclerView.Adapter<DataAdapter.ViewHolder> {
    /**
     * The caller's list is used directly, and addMore appends to it.
     */
    private ArrayList<Post_list> posts;
    Activity activity;
    UserSharePreferences usp = new UserSharePreferences();
    /**
     * The highest 1-based position that has shown an ad so far; it only grows.
     */
    int lastAdPosition = 0;
    private boolean isPause = false;
    private boolean isDestroyed = false;
    private boolean isResumed = false;

    public DataAdapter(Activity activity, ArrayList<Post_list> posts) {
        this.posts = posts;
        this.activity = activity;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.feed_items, parent, false);
        return new ViewHolder(v);
    }

    /**
     * Views for one post. The click handlers are attached once per holder and read the post at the
     * holder's current adapter position when tapped.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView feedImage, shareFeed;
        Button likeBtn;
        TextView totalLikes;
        LinearLayout linLayAdView;
        private ProgressBar progressImg;
        LinearLayout linlayIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            feedImage = (ImageView) itemView.findViewById(R.id.feedImage);
            progressImg = (ProgressBar) itemView.findViewById(R.id.progressBar);
            linlayIcon = (LinearLayout) itemView.findViewById(R.id.linlayIcons);
            totalLikes = (TextView) itemView.findViewById(R.id.totalLikes);
            likeBtn = (Button) itemView.findViewById(R.id.likeFeed);
            shareFeed = (ImageView) itemView.findViewById(R.id.shareFeed);
            linLayAdView = (LinearLayout) itemView.findViewById(R.id.linlayAdView);

            shareFeed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyConstant.showProgressDialog(activity);
                    // Takes the bitmap already shown in the row, so sharing requires the image's
                    // drawable to be a BitmapDrawable. The bitmap is then saved to the media store
                    // to get a content Uri for the share popup.
                    Bitmap bmap = ((BitmapDrawable) feedImage.getDrawable()).getBitmap();
                    Uri imageUri = getImageUri(activity, bmap);
                    // The progress dialog opened above has to be dismissed here, because the share
                    // popup is not reached.
                    if (imageUri == null) {
                        MyConstant.pdDismiss();
                        Toast.makeText(activity, "Something went wrong", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    MyConstant.share_POPUP_with_image(activity, imageUri, activity.getPackageName(), "Space Effect Photo Editor");
                }
            });
            likeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (usp.getIsLogin(activity)) {
                        // The tag is always set together with the heart drawable, so comparing it
                        // with ic_heart tells whether the post is currently shown as unliked.
                        if (likeBtn.getTag().equals(R.drawable.ic_heart)) {
                            likeBtn.setTag(R.drawable.ic_heartfill);
                            likeBtn.setBackground(activity.getResources().getDrawable(R.drawable.ic_heartfill));

                            // The count is parsed back from the TextView, so the shown text must
                            // be an integer. For example, "7" becomes 8, and the like request is
                            // sent after the screen is updated.
                            int totalLike = Integer.parseInt(totalLikes.getText().toString());
                            totalLike++;
                            totalLikes.setText(totalLike + "");
                            likeFeed(posts.get(getAdapterPosition()).getPost_id(), usp.getUserId(activity));
                        } else {
                            likeBtn.setTag(R.drawable.ic_heart);
                            likeBtn.setBackground(activity.getResources().getDrawable(R.drawable.ic_heart));
                            // For an unlike, "8" becomes 7 and the unlike request follows.
                            int totalLike = Integer.parseInt(totalLikes.getText().toString());
                            totalLike--;
                            totalLikes.setText(totalLike + "");
                            unLikeFeed(posts.get(getAdapterPosition()).getPost_id(), usp.getUserId(activity));
                        }
                    } else {
                        // When the user is not logged in, the icon and count are left unchanged.
                        Toast.makeText(activity, "Please Login First", Toast.LENGTH_SHORT).show();
                    }

                }
            });
        }

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Raises the icon bar above the image so the like and share controls are drawn on top.
        holder.linlayIcon.bringToFront();
        holder.linlayIcon.invalidate();
        // Share is made visible only for posts whose user_id matches the stored user id.
        if ((posts.get(position).getUser_id()).equals(usp.getUserId(activity))) {
            holder.shareFeed.setVisibility(View.VISIBLE);
        }
        // A logged-out user always sees the empty heart. An is_fav of "1" shows the filled heart
        // only when the user is logged in. The tag is set alongside the drawable so the click
        // handler can read the state.
        if (usp.getIsLogin(activity)) {
            if ((posts.get(position).getIs_fav()).equals("1")) {

                holder.likeBtn.setBackground(activity.getResources().getDrawable(R.drawable.ic_heartfill));
                holder.likeBtn.setTag(R.drawable.ic_heartfill);
            } else {
                holder.likeBtn.setBackground(activity.getResources().getDrawable(R.drawable.ic_heart));
                holder.likeBtn.setTag(R.drawable.ic_heart);
            }
        } else {
            holder.likeBtn.setBackground(activity.getResources().getDrawable(R.drawable.ic_heart));
            holder.likeBtn.setTag(R.drawable.ic_heart);
        }

        // show a banner ad on every third item
        if (position != 0) {
            // value is the 1-based row number. Position 2 gives 3, which divides by 3, so the ad
            // is shown and lastAdPosition becomes 3. Position 3 then fails the 3 > 3 check and is
            // left untouched. Position 4 gives 5 and hides the ad layout, and position 5 gives 6
            // and shows an ad. Rows at or below lastAdPosition skip this block entirely, so their
            // ad layout keeps whatever state the holder already has.
            if (position > lastAdPosition) {
                int value = position + 1;
                if (value % 3 == 0) {
                    lastAdPosition = value;
                    holder.linLayAdView.setVisibility(View.VISIBLE);
                    MyConstant.showBannerAd(holder.linLayAdView, activity);
                } else {
                    holder.linLayAdView.setVisibility(View.GONE);
                }
            }
        }
        int width = activity.getResources().getDisplayMetrics().widthPixels;

        int height = activity.getResources().getDisplayMetrics().heightPixels;
        int imgwidth = Integer.parseInt(posts.get(position).getImg_width());
        int imheight = Integer.parseInt(posts.get(position).getImg_height());

        // The stored image size sets the aspect ratio. A screen 1080 px wide and an 800×600 image
        // give a ratio of 1.333 and a row height of 810. A height of "0" makes the ratio infinite
        // and the row height 0. A width or height that is not numeric throws when parsed.
        float ratio = (float) imgwidth / (float) imheight;
        ViewGroup.LayoutParams layoutParams = holder.feedImage.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = (int) (width / ratio);

        // like_count is shown as text, and the like click handler later parses it back as an
        // integer.
        holder.totalLikes.setText(posts.get(position).getLike_count());

        holder.feedImage.setLayoutParams(layoutParams);
        // Shows a loading drawable while fetching and the launcher icon on failure.
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.loading);
        requestOptions.error(R.mipmap.ic_launcher);


            // Both outcomes hide the row's spinner and bring the image in front of it. Returning
            // false lets Glide still put the result or the error drawable into the ImageView.
            Glide.with(activity).load(posts.get(position).getImg())
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            holder.progressImg.setVisibility(View.GONE);
                            holder.feedImage.bringToFront();
                            holder.feedImage.invalidate();
                            return false;
                        }
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            holder.progressImg.setVisibility(View.GONE);
                            holder.feedImage.bringToFront();
                            holder.feedImage.invalidate();
                            return false;
                        }
                    }).apply(requestOptions).into(holder.feedImage);


    }

    /**
     * Sends the unlike request asynchronously. The on-screen count has already been lowered, and a
     * reply does not change it. A network failure only shows a toast.
     */
    private void unLikeFeed(String post_id, String user_id) {
        RequestInterface requestInterface = ServiceGenerator.createService(
                RequestInterface.class, "basic", "YOUR_API_PASSWORD");
        Call<ImagePojo> call = requestInterface.feedsUnLike(
                MyConstant.feed_unlike, post_id, user_id);
        call.enqueue(new Callback<ImagePojo>() {
            @Override
            public void onResponse(Call<ImagePojo> call, Response<ImagePojo> response) {
                // A response without a parsed body, such as a non-2xx reply, is ignored.
                ImagePojo imagePojo = response.body();
                if (imagePojo == null) {
                    return;
                }

                Log.d("response", imagePojo.toString());
                if (imagePojo.getStatus().equals("1")) {


                } else if (imagePojo.getStatus().equals("0")) {


                }
            }

            @Override
            public void onFailure(Call<ImagePojo> call, Throwable t) {
                Toast.makeText(activity, "Check Network Connection", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sends the like request in the same way as unLikeFeed, but also passes an extra key argument.
     * The screen has already been updated, and a network failure only shows a toast.
     */
    private void likeFeed(String post_id, String user_id) {
        RequestInterface requestInterface = ServiceGenerator.createService(
                RequestInterface.class, "basic", "YOUR_API_PASSWORD");
        Call<ImagePojo> call = requestInterface.feedsLike(
                MyConstant.feed_like, post_id, user_id, "YOUR_API_KEY");
        call.enqueue(new Callback<ImagePojo>() {
            @Override
            public void onResponse(Call<ImagePojo> call, Response<ImagePojo> response) {
                ImagePojo imagePojo = response.body();
                if (imagePojo == null) {
                    return;
                }

                Log.d("response", imagePojo.toString());
                if (imagePojo.getStatus().equals("1")) {

                } else if (imagePojo.getStatus().equals("0")) {

                }
            }

            @Override
            public void onFailure(Call<ImagePojo> call, Throwable t) {
                Toast.makeText(activity, "Check Network Connection", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The JPEG bytes written to the stream are not used; insertImage saves the Bitmap itself.
     * Returns null when the image could not be saved.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        // insertImage writes the bitmap into the shared media store with the title "Title". It
        // returns a content URI string, or null when the save fails.
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return path == null ? null : Uri.parse(path);
    }

    @Override
    public int getItemCount() {
        // One row per post.
        return posts.size();
    }

    /**
     * Appends only posts not already in the list, judged by Post_list.equals, so repeats are
     * skipped both across pages and within morePosts itself. The adapter is notified after each
     * item is checked.
     */
    public void addMore(ArrayList<Post_list> morePosts) {
        for (int i = 0; i < morePosts.size(); i++) {
            if (!posts.contains(morePosts.get(i))) {
                posts.add(morePosts.get(i));
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, and RecyclerView reuses a holder only for the same
        // view type. So a holder is rebound only at its own position, which the per-row ad and
        // share handling rely on.
        return position;
    }
}
