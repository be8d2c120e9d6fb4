package space.effect.photo.editor.activities;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.FileInputStream;
import java.io.IOException;

import space.effect.photo.editor.R;
import space.effect.photo.editor.utils.MyConstant;

/**
 * Promotes one of the maker's apps, as sent by the server with the coin sync and opened by
 * DownloadImage: its banner, logo and name, an Install button to its store page and a Close button.
 */
public class InstallApplicationActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_install_application);

        ImageView ivBanner = (ImageView) findViewById(R.id.ivBanner);
        ImageView ivLogo = (ImageView) findViewById(R.id.ivLogo);
        TextView tvAppName = (TextView) findViewById(R.id.tvAppName);
        Button btnInstall = (Button) findViewById(R.id.btnInstall);
        Button btnClose = (Button) findViewById(R.id.btnClose);

        Intent intent = getIntent();
        // It is final because the Install listener reads it after onCreate returns.
        final String packageName = intent.getStringExtra("package_name");

        // The name of the file DownloadImage saved in the app's files; null when its download failed.
        String banner = intent.getStringExtra("banner");
        // Read through a stream, as the editor does: decodeFile fails in Robolectric's native graphics mode.
        if (banner != null) {
            try {
                // openFileInput looks the name up in the app's own files folder, so banner must be
                // a bare file name, not a path.
                FileInputStream in = openFileInput(banner);
                ivBanner.setImageBitmap(BitmapFactory.decodeStream(in));
                in.close();
            } catch (IOException e) {
                // No banner file: no banner.
            }
        }

        tvAppName.setText(intent.getStringExtra("app_name"));
        // The logo is a URL that Glide loads off the main thread. The loading drawable shows until
        // it arrives.
        Glide.with(this)
                .load(intent.getStringExtra("logo"))
                .apply(new RequestOptions().placeholder(R.drawable.loading))
                .into(ivLogo);

        // Each colour extra must be a string Color.parseColor accepts, such as "#FF5722" or
        // "#80FF5722". Any other string, or a missing extra, makes it throw.
        btnInstall.setBackgroundColor(Color.parseColor(intent.getStringExtra("install_btn_background_clr")));
        btnInstall.setTextColor(Color.parseColor(intent.getStringExtra("install_text_clr")));
        btnClose.setBackgroundColor(Color.parseColor(intent.getStringExtra("close_btn_background_clr")));
        btnClose.setTextColor(Color.parseColor(intent.getStringExtra("close_text_clr")));

        btnInstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This opens the store page of the promoted package, not of this app.
                MyConstant.redirectToPlayStore(InstallApplicationActivity.this, packageName);
            }
        });

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
