/*
 * Binds a release page layout whose LinearLayout root contains a frame layout, a progress bar, an
 * image and a text. The inflate overloads produce the view tree and feed it to bind. bind requires
 * all four children to be present by id, then wraps them and the root in one holder with final
 * fields. The caller reads that holder through its public fields and getRoot.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;

public final class FragmentReleasePageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final ImageView releaseImage;

  @NonNull
  public final TextView releaseText;

  /**
   * Callers cannot construct this directly. bind is the only path, so the four view arguments are
   * always ones it found.
   */
  private FragmentReleasePageBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull ProgressBar loader,
      @NonNull ImageView releaseImage, @NonNull TextView releaseText) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.loader = loader;
    this.releaseImage = releaseImage;
    this.releaseText = releaseText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReleasePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReleasePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_release_page, parent, false);
    // With attachToParent true, a null parent makes this line throw, so that combination cannot be
    // used.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReleasePageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Ids that share a name across layouts, such as loader, resolve to the same R.id constant. The
    // search only covers rootView's tree, so a view with that id in another layout is not picked
    // up.
    missingId: {
      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.release_image;
      ImageView releaseImage = ViewBindings.findChildViewById(rootView, id);
      if (releaseImage == null) {
        break missingId;
      }

      id = R.id.release_text;
      TextView releaseText = ViewBindings.findChildViewById(rootView, id);
      if (releaseText == null) {
        break missingId;
      }

      return new FragmentReleasePageBinding((LinearLayout) rootView, frameLayout, loader,
          releaseImage, releaseText);
    }
    // id here holds whichever lookup failed, and the exception message is built from its resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
