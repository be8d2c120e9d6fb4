/*
 * Pages through a list of image paths or URLs in a ViewPager, one zoomable image per page.
 * instantiateItem inflates a page, starts a Glide load into its ImageViewTouch, adds the page to
 * the container and returns the page view itself as the page's key object. isViewFromObject and
 * destroyItem both depend on that key being the same view.
 */
package space.effect.photo.editor.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

import java.util.ArrayList;

import space.effect.photo.editor.R;

public class CustomPagerAdapter extends PagerAdapter {

    Context activity;
    ArrayList<String> galleryImages;
    LayoutInflater mLayoutInflater;

    public CustomPagerAdapter(Context context, ArrayList<String> galleryImage) {
        this.activity = context;
        this.galleryImages = galleryImage;
        // The inflater is fetched once from the context and reused for every page.
        mLayoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        return galleryImages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A plain identity check is enough because instantiateItem returns the inflated view as
        // the page key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = mLayoutInflater.inflate(R.layout.row_image_show, container, false);

        ImageViewTouch imageView = (ImageViewTouch) itemView.findViewById(R.id.imageView);
        LinearLayout appLinkShareLayout = (LinearLayout) itemView.findViewById(R.id.appLinkShare);
        Button appLinkbtnShareBtn = (Button) itemView.findViewById(R.id.appLinkbtnShare);

        // Shows a loading drawable while fetching and the launcher icon on failure, fits the image
        // inside the view, and skips the transition animation.
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.loading);
        requestOptions.fitCenter();
        requestOptions.dontAnimate();
        requestOptions.error(R.mipmap.ic_launcher);
        Glide.with(activity).load(galleryImages.get(position)).apply(requestOptions).into(imageView);

        container.addView(itemView);
        return itemView;

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page's view when the pager drops that page.
        container.removeView((View) object);
    }

}
