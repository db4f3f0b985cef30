/*
 * Plain stand-in for the photo picker library's own picker screen, which no registry here serves. PickConfig starts
 * it for request code 10607. It lists the picture files in the public Pictures folder; a tap on one finishes with
 * RESULT_OK and the "data" string list holding that file's absolute path, as the library returns it. Back finishes
 * with RESULT_CANCELED. It has no camera, grid or cropper.
 */
package com.wq.photo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;

public class PickActivity extends Activity {
    private final ArrayList<File> mFiles = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            if (files[i].isFile() && files[i].getName().matches("(?i).+\\.(jpe?g|png|gif|bmp|webp)")) {
                mFiles.add(files[i]);
            }
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, mFiles));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ArrayList<String> paths = new ArrayList<>();
                paths.add(mFiles.get(position).getAbsolutePath());
                setResult(RESULT_OK, new Intent().putStringArrayListExtra("data", paths));
                finish();
            }
        });
        setContentView(list);
    }
}
