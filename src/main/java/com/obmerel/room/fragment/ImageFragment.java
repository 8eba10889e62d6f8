/*
 * Shows one image. newInstance stores the URL in the arguments, and onCreateView loads it with
 * Glide into the layout's ImageView, showing a loading drawable until the image arrives.
 */
package com.obmerel.room.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obmerel.room.R;

/**
 * One page of the detail banner: shows the image at the "imageUrl" argument.
 */
public class ImageFragment extends Fragment {

    public static ImageFragment newInstance(String imageUrl) {
        ImageFragment fragment = new ImageFragment();
        Bundle args = new Bundle();
        args.putString("imageUrl", imageUrl);
        // Arguments are kept when the system recreates the fragment, so the URL survives where a
        // constructor parameter would not.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image, container, false);
        ImageView image = (ImageView) view.findViewById(R.id.image);
        String url = getArguments() != null ? getArguments().getString("imageUrl") : null;
        Glide.with(this).load(url).placeholder(R.drawable.ic_photo_loading)
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(image);
        return view;
    }
}
