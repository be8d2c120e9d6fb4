package space.effect.photo.editor.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import space.effect.photo.editor.R;

/**
 * Shows the photo picked on the main or feeds screen ("geturi": a content: or file: Uri) in a crop
 * view; Crop writes the cropped part to the cache folder and opens the editor with its path.
 */
public class CroppingActivity extends AppCompatActivity {

    CropImageView cropImageView;
    Button btnCrop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cropping);

        cropImageView = (CropImageView) findViewById(R.id.cropImageView);
        btnCrop = (Button) findViewById(R.id.btnCrop);

        Bitmap bitmap = null;
        try {
            // openInputStream takes content: and file: Uris alike. Any failure here, including a
            // missing extra, is caught and leaves bitmap null.
            InputStream inputStream = getContentResolver().openInputStream(Uri.parse(getIntent().getStringExtra("geturi")));
            bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // decodeStream returns null for data it cannot decode. So a bad image and a failed read
        // both end here, and the screen closes with a message.
        if (bitmap == null) {
            Toast.makeText(this, "Something went wrong", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        cropImageView.setImageBitmap(bitmap);

        btnCrop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The crop goes through a file: a Bitmap extra is too big for an Intent.
                File file = new File(getCacheDir(), "cropped.png");
                try {
                    // The file name is fixed, so each crop overwrites the last one. The editor
                    // reads it once, in its onCreate.
                    FileOutputStream out = new FileOutputStream(file);
                    cropImageView.getCroppedImage().compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.close();
                } catch (Exception e) {
                    // On a failed write the crop screen stays open and the editor is not started.
                    Toast.makeText(CroppingActivity.this, "Something went wrong", Toast.LENGTH_LONG).show();
                    return;
                }
                startActivity(new Intent(CroppingActivity.this, NewEditingActivityfinal.class)
                        .putExtra("croppedPath", file.getAbsolutePath()));
            }
        });
    }
}
