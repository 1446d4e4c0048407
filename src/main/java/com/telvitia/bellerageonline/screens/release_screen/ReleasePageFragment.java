/*
 * Shows one release page, the image and description of a ReleasePageObject that must be set
 * through setupReleasePageObject before onViewCreated runs. Missing data falls back to a built-in
 * splash image and a loading-error text.
 */
package com.telvitia.bellerageonline.screens.release_screen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.databinding.FragmentReleasePageBinding;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public class ReleasePageFragment extends Fragment {

    private FragmentReleasePageBinding viewBinding;

    /**
     * Held only in this field; if it is still null when the view is created, the page shows both
     * fallbacks.
     */
    private ReleasePageObject releasePageObject;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewBinding = FragmentReleasePageBinding.inflate(inflater, container, false);
        return viewBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        String imagePath = null;
        String text = null;

        if (releasePageObject != null) {
            imagePath = releasePageObject.getImageSrc();
            text = releasePageObject.getDescription();
        }

        // Picasso loads the image asynchronously. The loader is hidden only on success; on error
        // the callback does nothing, so the loader keeps the state the layout gave it.
        if (imagePath != null) {
            Picasso.get().load(imagePath).into(viewBinding.releaseImage, new Callback() {
                @Override
                public void onSuccess() {
                    viewBinding.loader.setVisibility(View.GONE);
                }

                @Override
                public void onError(Exception e) {

                }
            });
        } else {
            // A null path skips Picasso entirely, and the loader is never touched.
            viewBinding.releaseImage.setImageResource(R.drawable.bg_splash);
        }

        if (text != null) {
            viewBinding.releaseText.setText(text);
        } else {
            viewBinding.releaseText.setText(R.string.loading_error);
        }
    }

    public void setupReleasePageObject(ReleasePageObject releasePageObject) {
        this.releasePageObject = releasePageObject;
    }

}
