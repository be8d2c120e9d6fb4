/*
 * Edits one photo. The cropped image read from the "croppedPath" extra is the fixed base, and
 * every change rebuilds the shown picture from it through recompose(), which draws the picked
 * effect and then the picked frame over a fresh copy. Effects and frames from drawables fill two
 * strips. A third strip is filled from the server after the user picks another app in
 * MoreApplications, and that choice comes back through the public statics rather than a result
 * Intent. The composed bitmap, edited, is what Save writes to the saved-photos folder and what
 * Post uploads as a multipart form.
 */
package space.effect.photo.editor.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.TimeZone;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import space.effect.photo.editor.R;
import space.effect.photo.editor.adapter.EffectsHorizontalAdapter;
import space.effect.photo.editor.adapter.HorizontalAdapter;
import space.effect.photo.editor.adapter.LoadMoreFramesAdapter;
import space.effect.photo.editor.interfaces.OnItemSelectListener;
import space.effect.photo.editor.interfaces.RequestInterface;
import space.effect.photo.editor.model.Data;
import space.effect.photo.editor.model.Data2;
import space.effect.photo.editor.model.FramePojo;
import space.effect.photo.editor.model.Frame_list;
import space.effect.photo.editor.model.FramesList;
import space.effect.photo.editor.model.ImagePojo;
import space.effect.photo.editor.utils.MyConstant;
import space.effect.photo.editor.utils.ServiceGenerator;
import space.effect.photo.editor.utils.UserSharePreferences;

/**
 * The editor: the cropped photo ("croppedPath") with one effect and one frame over it, frames of
 * other apps (picked in MoreApplications), and save, post and videos.
 */
public class NewEditingActivityfinal extends AppCompatActivity {

    // Set by MoreAppFramesAdapter when a row of MoreApplications is picked.
    public static String api_Key = "";
    public static String applicationPackageName = "";
    /**
     * Shown as the title over the extra-frames strip once loadMoreFrames succeeds.
     */
    public static String applicationName = "";

    /**
     * Tags the MoreApplications launch so onActivityResult ignores results of any other request.
     */
    private static final int REQUEST_MORE_FRAMES = 11;

    ImageView imgEdit;
    RecyclerView recyclerEffects, recyclerFrames, recyclerMoreFrames;
    TextView txtMoreFrames;
    Button btnMoreFrames, btnSave, btnPost, btnVideos;

    /**
     * original is never drawn on; effect and frame stay null until picked, and edited is rebuilt
     * from original on every recompose, so a new pick replaces the old one instead of stacking on
     * it.
     */
    Bitmap original, effect, frame, edited;
    ArrayList<Data> effects = new ArrayList<Data>();
    ArrayList<Data2> frames = new ArrayList<Data2>();
    /**
     * Refilled from each server reply and cleared first, so frames of an app picked earlier do not
     * remain.
     */
    ArrayList<FramesList> moreFrames = new ArrayList<FramesList>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editing);

        imgEdit = (ImageView) findViewById(R.id.imgEdit);
        recyclerEffects = (RecyclerView) findViewById(R.id.recyclerEffects);
        recyclerFrames = (RecyclerView) findViewById(R.id.recyclerFrames);
        recyclerMoreFrames = (RecyclerView) findViewById(R.id.recyclerMoreFrames);
        txtMoreFrames = (TextView) findViewById(R.id.txtMoreFrames);
        btnMoreFrames = (Button) findViewById(R.id.btnMoreFrames);
        btnSave = (Button) findViewById(R.id.btnSave);
        btnPost = (Button) findViewById(R.id.btnPost);
        btnVideos = (Button) findViewById(R.id.btnVideos);

        // Read through a stream: decodeFile's own close fails under the Robolectric host on Java 17.
        try {
            FileInputStream in = new FileInputStream(getIntent().getStringExtra("croppedPath"));
            original = BitmapFactory.decodeStream(in);
            in.close();
        } catch (IOException e) {
            Toast.makeText(this, "Something went wrong", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        // This first call runs with effect and frame both null, so the view shows a mutable copy
        // of the plain photo, and edited is ready for Save or Post before any pick.
        recompose();

        effects.add(new Data(R.drawable.effect_1));
        effects.add(new Data(R.drawable.effect_2));
        effects.add(new Data(R.drawable.effect_3));
        recyclerEffects.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerEffects.setAdapter(new EffectsHorizontalAdapter(effects, this, new OnItemSelectListener() {
            @Override
            public void onClick(View view, int position) {
                // Decoded at the resource's own size; recompose stretches it to the photo, so
                // picking the same effect twice just rebuilds the same image.
                effect = BitmapFactory.decodeResource(getResources(), effects.get(position).getImageId());
                recompose();
            }
        }));

        frames.add(new Data2(R.drawable.frame_1));
        frames.add(new Data2(R.drawable.frame_2));
        frames.add(new Data2(R.drawable.frame_3));
        recyclerFrames.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerFrames.setAdapter(new HorizontalAdapter(frames, this, new OnItemSelectListener() {
            @Override
            public void onClick(View view, int position) {
                // This also replaces a frame loaded from the server, since both kinds of frame
                // share the frame field.
                frame = BitmapFactory.decodeResource(getResources(), frames.get(position).imageId);
                recompose();
            }
        }));

        recyclerMoreFrames.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        btnMoreFrames.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cleared so that closing MoreApplications without a pick loads nothing.
                api_Key = "";
                startActivityForResult(new Intent(NewEditingActivityfinal.this, MoreApplications.class), REQUEST_MORE_FRAMES);
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same folder that SavedActivity lists, so a saved photo shows in its grid the
                // next time that screen is created.
                File folder = SavedActivity.savedPhotosFolder();
                // mkdirs returns false when the folder already exists; its result is ignored, and
                // a real failure surfaces as an exception from FileOutputStream below.
                folder.mkdirs();
                // The current time in milliseconds keeps names distinct for saves more than a
                // millisecond apart, and the .jpg ending is one that savedPhotoPaths accepts.
                File file = new File(folder, "IMG_" + System.currentTimeMillis() + ".jpg");
                try {
                    FileOutputStream out = new FileOutputStream(file);
                    // JPEG keeps no alpha channel, so any transparent pixels in the composed image
                    // are flattened in the saved file.
                    edited.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.close();
                    Toast.makeText(NewEditingActivityfinal.this, "Image saved", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    Toast.makeText(NewEditingActivityfinal.this, "Something went wrong", Toast.LENGTH_LONG).show();
                }
            }
        });

        btnPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posting sends the stored user id, so it is allowed only once preferences record
                // a login.
                if (new UserSharePreferences().getIsLogin(NewEditingActivityfinal.this)) {
                    postFeed();
                } else {
                    Toast.makeText(NewEditingActivityfinal.this, "Please Login First", Toast.LENGTH_SHORT).show();
                }
            }
        });

        btnVideos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(NewEditingActivityfinal.this, YoutubePlayerActivity.class));
            }
        });
    }

    /**
     * The shown photo: the cropped original, the current effect blended over it and the current
     * frame on top, both scaled to the photo.
     */
    private void recompose() {
        // copy() gives a new mutable ARGB_8888 bitmap each time, because a Canvas needs a mutable
        // bitmap and the original must stay untouched for later rebuilds.
        edited = original.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(edited);
        // With a null source rect, drawBitmap scales the whole effect or frame to this rect; for
        // example, a 500x500 frame over a 1200x800 photo is stretched 2.4 times across and 1.6
        // times down.
        Rect rect = new Rect(0, 0, edited.getWidth(), edited.getHeight());
        if (effect != null) {
            Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
            // An alpha of 170 out of 255 draws the effect at about two-thirds opacity so the photo
            // shows through, while the frame below is drawn fully opaque.
            paint.setAlpha(170);
            canvas.drawBitmap(effect, null, rect, paint);
        }
        // The frame is drawn after the effect so it sits on top of it.
        if (frame != null) {
            canvas.drawBitmap(frame, null, rect, new Paint(Paint.FILTER_BITMAP_FLAG));
        }
        // The ImageView holds edited itself, so the next recompose swaps in a fresh bitmap rather
        // than changing the one on screen.
        imgEdit.setImageBitmap(edited);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // MoreApplications finishes without a result; a pick shows in the statics.
        if (requestCode == REQUEST_MORE_FRAMES && !api_Key.equals("")) {
            // Runs after each MoreApplications visit that ended with a pick, so picking again
            // reloads the strip for the newly chosen app.
            loadMoreFrames();
        }
    }

    private void loadMoreFrames() {
        RequestInterface service = ServiceGenerator.createService(RequestInterface.class, "basic", "1234");
        // api_Key is the value MoreAppFramesAdapter stored for the chosen app; it selects which
        // app's frames the server returns.
        Call<FramePojo> call = service.framesList(MyConstant.framesList, "1", api_Key);
        call.enqueue(new Callback<FramePojo>() {
            @Override
            public void onResponse(Call<FramePojo> call, Response<FramePojo> response) {
                FramePojo framePojo = response.body();
                // Status "1" means success; any other status with a body shows the server's
                // message, and a null body shows nothing.
                if (framePojo != null && framePojo.getStatus().equals("1")) {
                    moreFrames.clear();
                    for (Frame_list frameList : framePojo.getFrame_list()) {
                        moreFrames.add(new FramesList(frameList.getFrame_img()));
                    }
                    // The strip and its title stay hidden until the first successful load and then
                    // remain visible.
                    txtMoreFrames.setText(applicationName);
                    txtMoreFrames.setVisibility(View.VISIBLE);
                    recyclerMoreFrames.setVisibility(View.VISIBLE);
                    recyclerMoreFrames.setAdapter(new LoadMoreFramesAdapter(moreFrames, NewEditingActivityfinal.this, new OnItemSelectListener() {
                        @Override
                        public void onClick(View view, int position) {
                            // Each row holds only an image URL; loadFrame fetches the image again
                            // on every tap.
                            loadFrame(moreFrames.get(position).getFrame_image());
                        }
                    }));
                } else if (framePojo != null) {
                    Toast.makeText(NewEditingActivityfinal.this, framePojo.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<FramePojo> call, Throwable t) {
                MyConstant.popUpDialog(NewEditingActivityfinal.this, "No Internet", "Please turn on your data");
            }
        });
    }

    private void loadFrame(String url) {
        // A hardware bitmap could not be drawn on the photo's software canvas.
        Glide.with(this).asBitmap().load(url).apply(new RequestOptions().disallowHardwareConfig())
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // Glide delivers this on the main thread, so recompose can update the
                        // ImageView directly; a server frame replaces any drawable frame.
                        frame = resource;
                        recompose();
                    }
                });
    }

    private void postFeed() {
        UserSharePreferences userSharePreferences = new UserSharePreferences();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Uploads exactly what the view shows: the composed bitmap, encoded as JPEG at quality 100
        // into memory.
        edited.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

        RequestInterface service = ServiceGenerator.createService(RequestInterface.class, "basic", "1234");
        // Each text field goes as a text/plain part; the user id comes from preferences, which the
        // Post button has already checked for a login.
        RequestBody userId = RequestBody.create(MediaType.parse("text/plain"), userSharePreferences.getUserId(this));
        RequestBody title = RequestBody.create(MediaType.parse("text/plain"), getString(R.string.app_name));
        RequestBody apiKey = RequestBody.create(MediaType.parse("text/plain"), "YOUR_API_KEY");
        RequestBody deviceType = RequestBody.create(MediaType.parse("text/plain"), "android");
        // Sends the device's zone ID, such as Europe/London, rather than a numeric offset.
        RequestBody timeZone = RequestBody.create(MediaType.parse("text/plain"), TimeZone.getDefault().getID());
        // The file part is named "image" with file name post.jpg; no file is written locally for
        // the upload.
        MultipartBody.Part image = MultipartBody.Part.createFormData("image", "post.jpg",
                RequestBody.create(MediaType.parse("image/*"), bytes.toByteArray()));

        Call<ImagePojo> call = service.postFeed(MyConstant.postFeed, userId, title, apiKey, deviceType, timeZone, image);
        call.enqueue(new Callback<ImagePojo>() {
            @Override
            public void onResponse(Call<ImagePojo> call, Response<ImagePojo> response) {
                ImagePojo imagePojo = response.body();
                if (imagePojo != null) {
                    // Shows the server's message for both success and failure answers; a null body
                    // shows nothing.
                    Toast.makeText(NewEditingActivityfinal.this, imagePojo.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ImagePojo> call, Throwable t) {
                Toast.makeText(NewEditingActivityfinal.this, "Check Network Connection", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
