/*
 * Shows one image, loaded by Glide from the URL given at construction, in a full-screen dialog
 * that closes on back or on a touch outside its content.
 */
package com.pelvatix.base.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.pelvatix.base.R;

public class ImageDialog extends Dialog {
    private String imageUrl = "";
    private ImageView imageView;
    private Context context;


    public ImageDialog(Context context, int dialogcss, String imageUrl) {
        super(context, dialogcss);
        this.imageUrl = imageUrl;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.imagedialogview, null);

        imageView = (ImageView) view.findViewById(R.id.imageview_head_big);

        // The request is tied to the context passed to the constructor and starts before the view
        // is attached; fitCenter scales the image to fit inside the view while keeping its aspect
        // ratio.
        Glide.with(context)
                .load(imageUrl)
                .fitCenter()
                .into(imageView);

        setContentView(view);
        super.onCreate(savedInstanceState);
        getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void show() {

        // Reapplied on every show, so earlier setCancelable calls are overridden.
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

}
